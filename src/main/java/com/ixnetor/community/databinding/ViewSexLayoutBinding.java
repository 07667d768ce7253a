/*
 * Binds the view_sex_layout layout: the root LinearLayout, exposed as rootView, and three children
 * found by id (one image view and two text views). Callers set the image and texts themselves. The
 * binding has no variables, so executeBindings only resets the dirty flag raised by invalidateAll.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YzTextView;

public class ViewSexLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 go to sex_icon, age_tv and age_unit_tv, and the constructor reads each view
        // back from its slot.
        sViewsWithIds.put(R.id.sex_icon, 1);
        sViewsWithIds.put(R.id.age_tv, 2);
        sViewsWithIds.put(R.id.age_unit_tv, 3);
    }
    @NonNull
    public final YzTextView ageTv;
    @NonNull
    public final YzTextView ageUnitTv;
    /**
     * Slot 0, the root, cast to LinearLayout; a root of another class fails that cast.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final YzImageView sexIcon;

    private long mDirtyFlags = -1L;

    public ViewSexLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 for the root and 1 to 3 for the children.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ageTv = (YzTextView) bindings[2];
        this.ageUnitTv = (YzTextView) bindings[3];
        this.rootView = (LinearLayout) bindings[0];
        // Clears the tag that bind matched before setRootTag stores this binding.
        this.rootView.setTag(null);
        this.sexIcon = (YzImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Without variables, bit 0x1 is the only flag used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored and false returned, because this layout declares no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewSexLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this string, or that has none, throws.
        if (!"layout/view_sex_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSexLayoutBinding(bindingComponent, view);
    }
}

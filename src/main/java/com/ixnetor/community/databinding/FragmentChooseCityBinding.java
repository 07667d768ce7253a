/*
 * Binds the fragment_choose_city layout, a root LinearLayout with one HFRecyclerView,
 * recyclerview. Creating it maps the two views, attaches the binding to the root and marks it
 * dirty; the rebind that follows only resets the flags, since nothing in the layout is bound to
 * data.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.HFRecyclerView;
import com.ixnetor.community.R;

public class FragmentChooseCityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // recyclerview is written to slot 1 of the array mapBindings fills.
        sViewsWithIds.put(R.id.recyclerview, 1);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final HFRecyclerView recyclerview;

    private long mDirtyFlags = -1L;

    public FragmentChooseCityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag is removed from the root after bind's check has used it.
        this.mboundView0.setTag(null);
        this.recyclerview = (HFRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single flag this binding uses before asking for a rebind.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to evaluate, so executing just marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentChooseCityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The comparison runs on the literal, so a null tag is handled and throws like any
        // mismatch.
        if (!"layout/fragment_choose_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChooseCityBinding(bindingComponent, view);
    }
}

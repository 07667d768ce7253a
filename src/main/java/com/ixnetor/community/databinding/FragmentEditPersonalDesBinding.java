/*
 * Binds the fragment_edit_personal_des layout: a root LinearLayout with the title bar yzTitleBar,
 * the YzLengthLimitEditText etEditPersonalDes and the text view tvTextLength. It has no variables;
 * the constructor maps the four views, attaches itself to the root and schedules a rebind that
 * only zeroes the dirty flags.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzLengthLimitEditText;

public class FragmentEditPersonalDesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each put fixes a view's slot: title bar 1, edit text 2, length text 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.et_edit_personal_des, 2);
        sViewsWithIds.put(R.id.tv_text_length, 3);
    }
    @NonNull
    public final YzLengthLimitEditText etEditPersonalDes;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvTextLength;
    @NonNull
    public final YZTitleBar yzTitleBar;

    private long mDirtyFlags = -1L;

    public FragmentEditPersonalDesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 4 covers the root and the three ids; the casts below read slots 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etEditPersonalDes = (YzLengthLimitEditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag bind verified.
        this.mboundView0.setTag(null);
        this.tvTextLength = (TextView) bindings[3];
        this.yzTitleBar = (YZTitleBar) bindings[1];
        setRootTag(root);
        // Runs last, after all fields are set, so the scheduled rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings.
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
        // Clearing under the lock keeps hasPendingBindings consistent across threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentEditPersonalDesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with a null or foreign tag makes this throw rather than bind.
        if (!"layout/fragment_edit_personal_des_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEditPersonalDesBinding(bindingComponent, view);
    }
}

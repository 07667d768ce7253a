/*
 * Collects typed references for the fragment_modify_password layout: the private root
 * LinearLayout, a YZTitleBar, three CenterEditText fields and two ImageViews. The constructor
 * fills all seven from a single mapBindings walk and queues the first rebind. bind() is the
 * checked factory for an existing root view. Because no variables or observable fields are
 * declared, the rebind only clears a dirty flag and never touches the views.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class FragmentModifyPasswordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow this table, not the field order: edt_old_password is 2, edt_new_password is
        // 4 and edt_new_password2 is 6, with the ImageViews at 3 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.edt_old_password, 2);
        sViewsWithIds.put(R.id.iv_see_old_pwd, 3);
        sViewsWithIds.put(R.id.edt_new_password, 4);
        sViewsWithIds.put(R.id.iv_see_new_pwd, 5);
        sViewsWithIds.put(R.id.edt_new_password2, 6);
    }
    @NonNull
    public final CenterEditText edtNewPassword;
    @NonNull
    public final CenterEditText edtNewPassword2;
    @NonNull
    public final CenterEditText edtOldPassword;
    @NonNull
    public final ImageView ivSeeNewPwd;
    @NonNull
    public final ImageView ivSeeOldPwd;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YZTitleBar yzTitleBar;

    private long mDirtyFlags = -1L;

    public FragmentModifyPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover the root at 0 and the six mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each cast assumes the view under that id has the named type. A mismatch throws
        // ClassCastException here, during construction.
        this.edtNewPassword = (CenterEditText) bindings[4];
        this.edtNewPassword2 = (CenterEditText) bindings[6];
        this.edtOldPassword = (CenterEditText) bindings[2];
        this.ivSeeNewPwd = (ImageView) bindings[5];
        this.ivSeeOldPwd = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.yzTitleBar = (YZTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks everything dirty under the lock, then asks the base class to schedule a rebind that
     * ends in executeBindings.
     */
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Rejects a view whose tag is not layout/fragment_modify_password_0. After construction the
     * root's tag is null, so repeat calls on the same root throw.
     */
    @NonNull
    public static FragmentModifyPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_modify_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentModifyPasswordBinding(bindingComponent, view);
    }
}

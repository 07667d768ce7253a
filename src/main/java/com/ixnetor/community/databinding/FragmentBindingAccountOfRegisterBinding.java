/*
 * Binds the fragment_binding_account_of_register layout: a root LinearLayout with the title bar
 * yzTitleBar, the text views tvUserId and tvSure and the two CenterEditText fields edtPwd and
 * edtSurePwd. No variables or expressions exist, so after mapping the six views the binding only
 * tracks whether a rebind is pending, and that rebind just clears the flags.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentBindingAccountOfRegisterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 5; each cast in the constructor must match the view type at its
        // slot or a ClassCastException follows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.tv_user_id, 2);
        sViewsWithIds.put(R.id.edt_pwd, 3);
        sViewsWithIds.put(R.id.edt_sure_pwd, 4);
        sViewsWithIds.put(R.id.tv_sure, 5);
    }
    @NonNull
    public final CenterEditText edtPwd;
    @NonNull
    public final CenterEditText edtSurePwd;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YzTextView tvSure;
    @NonNull
    public final YzTextView tvUserId;
    @NonNull
    public final YZTitleBar yzTitleBar;

    private long mDirtyFlags = -1L;

    public FragmentBindingAccountOfRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.edtPwd = (CenterEditText) bindings[3];
        this.edtSurePwd = (CenterEditText) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that bind checked.
        this.mboundView0.setTag(null);
        this.tvSure = (YzTextView) bindings[5];
        this.tvUserId = (YzTextView) bindings[2];
        this.yzTitleBar = (YZTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One flag bit marks the whole binding stale; requestRebind then asks the base class
            // to run executeBindings later.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes, so a reset in executeBindings is seen.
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

    @NonNull
    public static FragmentBindingAccountOfRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check guards against binding a view inflated from a different layout.
        if (!"layout/fragment_binding_account_of_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBindingAccountOfRegisterBinding(bindingComponent, view);
    }
}

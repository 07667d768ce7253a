/*
 * Exposes the views of a phone-verification form as final fields so callers can wire up input,
 * SMS-code and password handling themselves. The views are looked up once in the constructor, from
 * ids for eight of them and from the binding tag for the root. Nothing is bound: setVariable
 * rejects every id and executeBindings only resets the dirty flags, so a rebind changes no view.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YzTextView;

public class VerifyMobileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id is paired with its slot in the bindings array, from 1 to 8; slot 0 is the root
     * LinearLayout found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edt_phone_number, 1);
        sViewsWithIds.put(R.id.edt_sms_code, 2);
        sViewsWithIds.put(R.id.btn_get_sms_code, 3);
        sViewsWithIds.put(R.id.edt_password, 4);
        sViewsWithIds.put(R.id.iv_see_pwd, 5);
        sViewsWithIds.put(R.id.line_pwd1, 6);
        sViewsWithIds.put(R.id.line_pwd2, 7);
        sViewsWithIds.put(R.id.btn_confirm, 8);
    }

    // views
    public final YzTextView btnConfirm;
    public final Button btnGetSmsCode;
    public final com.ixnetor.community.ui.widget.CenterEditText edtPassword;
    public final com.ixnetor.community.ui.widget.CenterEditText edtPhoneNumber;
    public final EditText edtSmsCode;
    public final ImageView ivSeePwd;
    public final ImageView linePwd1;
    public final ImageView linePwd2;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public VerifyMobileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, the root plus the eight ids; the casts below rely on these slot numbers,
        // e.g. edt_password at 4 gives bindings[4].
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnConfirm = (YzTextView) bindings[8];
        this.btnGetSmsCode = (Button) bindings[3];
        this.edtPassword = (com.ixnetor.community.ui.widget.CenterEditText) bindings[4];
        this.edtPhoneNumber = (com.ixnetor.community.ui.widget.CenterEditText) bindings[1];
        this.edtSmsCode = (EditText) bindings[2];
        this.ivSeePwd = (ImageView) bindings[5];
        this.linePwd1 = (ImageView) bindings[6];
        this.linePwd2 = (ImageView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared because it was found by tag; the id-mapped views are left
        // untouched.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag 0x1 marks a pending pass, which has nothing to write but still
            // reports as pending until it runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variable ids exist for this layout, so the call always returns false.
        switch (variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this always answers that nothing needs rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The pass only swaps the flags to zero under the lock; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static VerifyMobileBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws, so the casts in the constructor only run on the
        // matching view tree.
        if (!"layout/verify_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VerifyMobileBinding(bindingComponent, view);
    }
}

/*
 * Gives typed references to the views of the credit form layout. The layout has no variables and
 * no expressions, so the constructor does all the work. It maps nine views, clears the root's tag
 * and calls invalidateAll. The resulting executeBindings only clears the dirty flags, and
 * setVariable rejects every id. Any behaviour for these views must be wired by the code holding
 * this binding, through its public fields.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class FragmentCreditBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // None of the views in slots 1 to 8 has an expression, so each is mapped by its id; slot 0
        // is the root.
        sViewsWithIds.put(com.ixnetor.community.R.id.yzTitleBar, 1);
        sViewsWithIds.put(com.ixnetor.community.R.id.edt_credit_name, 2);
        sViewsWithIds.put(com.ixnetor.community.R.id.edt_credit_id_card, 3);
        sViewsWithIds.put(com.ixnetor.community.R.id.edt_credit_phone, 4);
        sViewsWithIds.put(com.ixnetor.community.R.id.ll_code, 5);
        sViewsWithIds.put(com.ixnetor.community.R.id.edt_credit_code, 6);
        sViewsWithIds.put(com.ixnetor.community.R.id.btn_get_sms_code, 7);
        sViewsWithIds.put(com.ixnetor.community.R.id.btn_confirm, 8);
    }

    // views
    public final com.ixnetor.community.ui.widget.YzTextView btnConfirm;
    public final android.widget.Button btnGetSmsCode;
    public final com.ixnetor.community.ui.widget.CenterEditText edtCreditCode;
    public final com.ixnetor.community.ui.widget.CenterEditText edtCreditIdCard;
    public final com.ixnetor.community.ui.widget.CenterEditText edtCreditName;
    public final com.ixnetor.community.ui.widget.CenterEditText edtCreditPhone;
    public final android.widget.LinearLayout llCode;
    private final android.widget.ScrollView rootScrollView;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;

    public FragmentCreditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 slots, 0 to 8. Each cast below must match the layout's view type at that index, or the
        // constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnConfirm = (com.ixnetor.community.ui.widget.YzTextView) bindings[8];
        this.btnGetSmsCode = (android.widget.Button) bindings[7];
        this.edtCreditCode = (com.ixnetor.community.ui.widget.CenterEditText) bindings[6];
        this.edtCreditIdCard = (com.ixnetor.community.ui.widget.CenterEditText) bindings[3];
        this.edtCreditName = (com.ixnetor.community.ui.widget.CenterEditText) bindings[2];
        this.edtCreditPhone = (com.ixnetor.community.ui.widget.CenterEditText) bindings[4];
        this.llCode = (android.widget.LinearLayout) bindings[5];
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Only the root came from a tag, so only its tag is cleared; the views mapped by id keep
        // theirs.
        this.rootScrollView.setTag(null);
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        // Links this binding to root, so a later lookup from the view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; it just makes hasPendingBindings true until the next pass
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first bind pass, because the field starts
            // as all ones and invalidateAll then sets 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No case exists, so every variable id returns false and nothing is stored.
        switch (variableId) {
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass; afterwards hasPendingBindings reports false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static FragmentCreditBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's tag string; any other tag throws a
        // RuntimeException that shows the tag found.
        if (!"layout/fragment_credit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCreditBinding(bindingComponent, view);
    }
}

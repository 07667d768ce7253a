/*
 * Holds typed references to the forget-password layout's views and binds no data. The constructor
 * fills 14 slots through mapBindings. Slot 0 is the root, and slots 1 to 13 are looked up through
 * sViewsWithIds. It then clears the root's tag and calls invalidateAll. That schedules a single
 * rebind pass, whose executeBindings only resets the dirty flags. Input handling, such as reading
 * the phone number, SMS code and passwords, is left to whatever code holds this binding and uses
 * its public fields.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentForgetPwdBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirteen layout ids map to slots 1 to 13, and the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, meaning every bit is set, and becomes 0x1 once the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public final YzTextView btnConfirm;
    /**
     * the password of user
     */
    public final CenterEditText edtPassword;
    /**
     * the password of user
     */
    public final CenterEditText edtPassword2;
    /**
     * the phone number of user
     */
    public final CenterEditText edtPhoneNumber;
    public final CenterEditText etSmscode;
    public final ImageView ivSeePwd;
    /**
     * show password
     */
    public final ImageView ivSeePwd2;
    public final ImageView linePwd1;
    /**
     * the dividing line
     */
    public final ImageView linePwd2;
    /**
     * choose country
     */
    public final LinearLayout llChooseCountry;
    private final LinearLayout rootLayout;
    public final TextView tvCurrentCountry;
    public final TextView tvGetsmscode;
    public final YzTextView yztvCountrycode;

    static {
        sViewsWithIds.put(R.id.ll_choose_country, 1);
        sViewsWithIds.put(R.id.tv_current_country, 2);
        sViewsWithIds.put(R.id.yztv_countrycode, 3);
        sViewsWithIds.put(R.id.edtPhoneNumber, 4);
        sViewsWithIds.put(R.id.tv_getsmscode, 5);
        sViewsWithIds.put(R.id.et_smscode, 6);
        sViewsWithIds.put(R.id.edt_password, 7);
        sViewsWithIds.put(R.id.iv_see_pwd, 8);
        sViewsWithIds.put(R.id.line_pwd1, 9);
        sViewsWithIds.put(R.id.edt_password_2, 10);
        sViewsWithIds.put(R.id.iv_see_pwd_2, 11);
        sViewsWithIds.put(R.id.line_pwd2, 12);
        sViewsWithIds.put(R.id.btn_confirm, 13);
    }
    public FragmentForgetPwdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 is the highest slot (13) plus one, so every index read below exists.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnConfirm = (YzTextView) bindings[13];
        this.edtPassword = (CenterEditText) bindings[7];
        this.edtPassword2 = (CenterEditText) bindings[10];
        this.edtPhoneNumber = (CenterEditText) bindings[4];
        this.etSmscode = (CenterEditText) bindings[6];
        this.ivSeePwd = (ImageView) bindings[8];
        this.ivSeePwd2 = (ImageView) bindings[11];
        this.linePwd1 = (ImageView) bindings[9];
        this.linePwd2 = (ImageView) bindings[12];
        this.llChooseCountry = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root has its tag cleared here. The id-mapped views keep their tags.
        this.rootLayout.setTag(null);
        this.tvCurrentCountry = (TextView) bindings[2];
        this.tvGetsmscode = (TextView) bindings[5];
        this.yztvCountrycode = (YzTextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind pass, which here changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id and ignores the value, because this layout declares no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared while holding this object's lock. Nothing else is done,
        // so after the pass hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
        public static FragmentForgetPwdBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry the tag layout/fragment_forget_pwd_0. Any other tag, including null,
        // makes bind throw a RuntimeException that names the tag it found.
        if (!"layout/fragment_forget_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentForgetPwdBinding(bindingComponent, view);
    }

}

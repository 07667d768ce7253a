/*
 * Binds the phone-registration layout: it keeps typed view references and runs two-way text
 * binding between the phone and SMS-code fields and the account and password strings. The country
 * name and code labels are filled from a RegisterBean. Each setter stores its value, ORs in a
 * dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock, then
 * writes only the views whose mask matches. Text typed by the user comes back through the two
 * inverse listeners, which call the same setters, so the field and the variable stay equal. The
 * bit flag 0x10 marks a full pass; it runs every block, including the one-time watcher setup.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.ui.biz.login.contract.RegisterInputPhoneContract;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentRegisterInputPhoneBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views without binding expressions are listed here, in slots 5 to 9; slots 1 to 4 are
     * found by mapBindings through their own tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.yzTitleBar, 5);
        sViewsWithIds.put(R.id.ll_choose_country, 6);
        sViewsWithIds.put(R.id.tv_getsmscode, 7);
        sViewsWithIds.put(R.id.btn_next, 8);
        sViewsWithIds.put(R.id.tv_to_login, 9);
    }

    // views
    public final YzTextView btnNext;
    public final CenterEditText edtPhoneNumber;
    public final CenterEditText etSmscode;
    public final LinearLayout llChooseCountry;
    private final LinearLayout mboundView0;
    public final TextView tvCurrentCountry;
    public final TextView tvGetsmscode;
    public final TextView tvToLogin;
    public final YZTitleBar yzTitleBar;
    public final YzTextView yztvCountrycode;
    // variables
    private String mAccount;
    /**
     * SMS-code text kept two-way with etSmscode; a change sets dirty bit 0x4.
     */
    private String mPassword;
    /**
     * Source of the country name and code labels; a change sets bit 0x8, and null makes both
     * labels show null text.
     */
    private RegisterBean mRegisterBean;
    private RegisterInputPhoneContract.Presenter mPresenter;
    // Inverse Binding Event Handlers
    private InverseBindingListener edtPhoneNumberandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the phone field's text changes: it reads the current text and passes it to
        // setAccount, which sets bit 0x2 and requests a rebind. The pass then writes the same
        // string back through TextViewBindingAdapter.setText, which skips text whose contents are
        // unchanged, so no loop starts.
        @Override
        public void onChange() {
            // Inverse of mAccount
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(edtPhoneNumber);
            java.lang.String mAccount = FragmentRegisterInputPhoneBinding.this.mAccount;


            if (FragmentRegisterInputPhoneBinding.this != null) {
                FragmentRegisterInputPhoneBinding.this.setAccount(callbackArg_0);
            }
        }
    };
    private InverseBindingListener etSmscodeandroidTextAttrChanged = new InverseBindingListener() {
        // Same round trip for the SMS-code field: its text goes to setPassword, which sets bit
        // 0x4.
        @Override
        public void onChange() {
            // Inverse of mPassword
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etSmscode);
            java.lang.String mPassword = FragmentRegisterInputPhoneBinding.this.mPassword;


            if (FragmentRegisterInputPhoneBinding.this != null) {
                FragmentRegisterInputPhoneBinding.this.setPassword(callbackArg_0);
            }
        }
    };

    public FragmentRegisterInputPhoneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots: root 0, views with expressions 1 to 4, views with ids 5 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnNext = (YzTextView) bindings[8];
        this.edtPhoneNumber = (CenterEditText) bindings[3];
        this.edtPhoneNumber.setTag(null);
        this.etSmscode = (CenterEditText) bindings[4];
        this.etSmscode.setTag(null);
        this.llChooseCountry = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCurrentCountry = (TextView) bindings[1];
        this.tvCurrentCountry.setTag(null);
        this.tvGetsmscode = (TextView) bindings[7];
        this.tvToLogin = (TextView) bindings[9];
        this.yzTitleBar = (YZTitleBar) bindings[5];
        this.yztvCountrycode = (YzTextView) bindings[2];
        this.yztvCountrycode.setTag(null);
        setRootTag(root);
        // After this the flags hold only 0x10, so the first pass fills every view and attaches the
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is included in every mask in executeBindings, so this value makes all four
            // blocks run.
            mDirtyFlags = 0x10L;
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
        // Each variable id goes to its setter, which keeps the dirty bits the same as a direct
        // call would; an unknown id returns false and stores nothing.
        switch (variableId) {
            case 22:
                setPresenter((RegisterInputPhoneContract.Presenter) variable);
                break;
            case 1:
                setAccount((String) variable);
                break;
            case 18:
                setPassword((String) variable);
                break;
            case 23:
                setRegisterBean((RegisterBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(RegisterInputPhoneContract.Presenter Presenter) {
        this.mPresenter = Presenter;
    }

    public void setAccount(String Account) {
        // The field is assigned before the bit is set, so a pass that sees 0x2 reads the new
        // value.
        this.mAccount = Account;
        synchronized (this) {
            // OR keeps other pending bits: setAccount then setPassword before a pass leaves 0x6,
            // and one pass updates both fields.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners with the same id that setVariable routes to setAccount.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPassword(String Password) {
        this.mPassword = Password;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setRegisterBean(RegisterBean RegisterBean) {
        this.mRegisterBean = RegisterBean;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals stay null unless the bean block runs with a non-null bean, and the labels
        // are written only under the same mask.
        java.lang.String registerBeanCountryCode = null;
        java.lang.String mAccount = this.mAccount;
        java.lang.String registerBeanCountryName = null;
        com.ixnetor.community.entity.biz.RegisterBean registerBean = this.mRegisterBean;
        java.lang.String mPassword = this.mPassword;

        // Mask 0x18 is the bean bit 0x8 or the full-pass bit 0x10. Example: flags 0x2 from
        // setAccount give 0x2 & 0x18 = 0, so the bean is not read.
        if ((dirtyFlags & 0x18L) != 0) {


            if (registerBean != null) {
                // read registerBean.countryCode
                registerBeanCountryCode = registerBean.countryCode;
                // read registerBean.countryName
                registerBeanCountryName = registerBean.countryName;
            }
        }
        // Mask 0x12 is the account bit or a full pass; for flags 0x2, 0x2 & 0x12 = 0x2, so the
        // phone text is written.
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.edtPhoneNumber, mAccount);
        }
        // Watchers are attached only on a full pass; the inverse listeners are fields, so the same
        // instances stay attached across later passes.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.edtPhoneNumber, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, edtPhoneNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etSmscode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etSmscodeandroidTextAttrChanged);
        }
        // Mask 0x14 is the password bit or a full pass.
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.etSmscode, mPassword);
        }
        // This mask equals the one that read the bean above, so both labels get the values read in
        // this pass.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.tvCurrentCountry, registerBeanCountryName);
            TextViewBindingAdapter.setText(this.yztvCountrycode, registerBeanCountryCode);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): Account
        flag 2 (0x4L): Password
        flag 3 (0x8L): registerBean
        flag 4 (0x10L): null
    flag mapping end*/

    public static FragmentRegisterInputPhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag throws before any binding object is made.
        if (!"layout/fragment_register_input_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterInputPhoneBinding(bindingComponent, view);
    }
}

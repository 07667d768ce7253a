/*
 * Two-way binds the account and password strings of a phone login screen to two CenterEditText
 * fields. It also exposes the title bar, the country picker views and the register,
 * forgot-password and login views. Model to view: setAccount or setPassword stores the value, sets
 * a dirty bit, notifies the property id and requests a rebind, after which executeBindings writes
 * whichever text changed. View to model: text watchers installed on a full rebind call the inverse
 * listeners, which read the field's current text and feed it to the same setters. Dirty bits are
 * 0x1 for account, 0x2 for password and 0x4 for everything.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentUserPhoneLoginBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 9 are mapped by id. Slots 1 and 2, the two edit fields, are not listed here
        // and have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.yz_title_bar_phone_login, 3);
        sViewsWithIds.put(R.id.ll_select_country, 4);
        sViewsWithIds.put(R.id.tv_country_name, 5);
        sViewsWithIds.put(R.id.yztv_country_code, 6);
        sViewsWithIds.put(R.id.yztv_forget_pwd, 7);
        sViewsWithIds.put(R.id.yztv_register, 8);
        sViewsWithIds.put(R.id.btn_login, 9);
    }
    // views
    @NonNull
    public final YzTextView btnLogin;
    @NonNull
    public final CenterEditText etAccount;
    @NonNull
    public final CenterEditText etSmscode;
    @NonNull
    public final LinearLayout llSelectCountry;
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCountryName;
    @NonNull
    public final YZTitleBar yzTitleBarPhoneLogin;
    @NonNull
    public final YzTextView yztvCountryCode;
    @NonNull
    public final YzTextView yztvForgetPwd;
    @NonNull
    public final YzTextView yztvRegister;
    // variables
    private String mAccount;
    private String mPassword;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.account
            //         is viewModel.setAccount((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etAccount);
            // localize variables for thread safety
            // viewModel.account
            String viewModelAccount = mAccount;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FragmentUserPhoneLoginBinding viewModel = FragmentUserPhoneLoginBinding.this;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // setAccount also sets bit 0x1, so the next pass calls setText on etAccount with
                // this same string.
                viewModel.setAccount(callbackArg_0);
            }
        }
    };
    /**
     * Mirror of the account listener for etSmscode. Its text is kept as the password and goes
     * through setPassword, which sets bit 0x2.
     */
    private InverseBindingListener etSmscodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            //         is viewModel.setPassword((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etSmscode);
            // localize variables for thread safety
            // viewModel.password
            String viewModelPassword = mPassword;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FragmentUserPhoneLoginBinding viewModel = FragmentUserPhoneLoginBinding.this;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPassword(callbackArg_0);
            }
        }
    };

    // runtime

    private long mDirtyFlags = -1;
    public FragmentUserPhoneLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: 0 is the root LinearLayout, 1 and 2 are the edit fields, and 3 to 9 are the
        // views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnLogin = (YzTextView) bindings[9];
        this.etAccount = (CenterEditText) bindings[1];
        this.etAccount.setTag(null);
        this.etSmscode = (CenterEditText) bindings[2];
        this.etSmscode.setTag(null);
        this.llSelectCountry = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCountryName = (TextView) bindings[5];
        this.yzTitleBarPhoneLogin = (YZTitleBar) bindings[3];
        this.yztvCountryCode = (YzTextView) bindings[6];
        this.yztvForgetPwd = (YzTextView) bindings[7];
        this.yztvRegister = (YzTextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is the full-rebind bit. It is the only case in which executeBindings
                // attaches the text watchers, so they are installed after construction and again
                // on each later invalidateAll.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 1 maps to account and id 18 to password, the same ids the setters pass to
            // notifyPropertyChanged. Any other id returns false.
            if (1 == variableId) {
                setAccount((String) variable);
            }
            else if (18 == variableId) {
                setPassword((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setAccount(@Nullable String Account) {
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public String getAccount() {
        return mAccount;
    }
    public void setPassword(@Nullable String Password) {
        this.mPassword = Password;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public String getPassword() {
        return mPassword;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock. A setter that runs while the views
            // are being updated sets its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String account = mAccount;
        String password = mPassword;
        // 0x5 means account bit 0x1 or full bit 0x4. For example, after setPassword only 0x2 is
        // set, and 0x2 & 0x5 = 0, so etAccount is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.etAccount, account);
        }
        // Watchers are attached only on a full rebind, not on ordinary value changes. The before,
        // on and after callbacks are passed as null; only the inverse listener is given.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etAccount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etSmscode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSmscodeandroidTextAttrChanged);
        }
        // 0x6 means password bit 0x2 or full bit 0x4. With flags 0x2, 0x2 & 0x6 = 2, so etSmscode
        // receives the password.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.etSmscode, password);
        }
    }
    @NonNull
    public static FragmentUserPhoneLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's marker. Anything else throws with the tag
        // that was found.
        if (!"layout/fragment_user_phone_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserPhoneLoginBinding(bindingComponent, view);
    }
}

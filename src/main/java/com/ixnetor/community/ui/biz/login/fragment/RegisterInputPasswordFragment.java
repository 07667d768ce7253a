/*
 * Collects the password as a registration step, using the RegisterBean handed over by start and
 * read back in initExtra. A text watcher caps the field at sixteen and enables the register button
 * only from six upward, both measured with StringUtils.getStringLength. Tapping the button stores
 * the trimmed password in the bean and asks the presenter to check it together with the bean's
 * country code and phone. The presenter answers through pwdInvalid with a toast, or through
 * checkPwdValid, which passes the same bean to RegisterSexNicknameFragment.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRegisterInputPwdBinding;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.helper.StatisticsHelper;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.biz.login.contract.RegisterInputPasswordContract;
import com.ixnetor.community.ui.biz.login.model.RegisterInputPasswordModel;
import com.ixnetor.community.ui.biz.login.presenter.RegisterInputPasswordPresenter;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

public class RegisterInputPasswordFragment extends YzBaseFragment<FragmentRegisterInputPwdBinding, RegisterInputPasswordModel, RegisterInputPasswordPresenter> implements View.OnClickListener, RegisterInputPasswordContract.View {

    /**
     * Bounds applied in afterTextChanged; both are compared against StringUtils.getStringLength,
     * not String.length().
     */
    private final int PASSWORD_MAX_LENGTH = 16;
    private final int PASSWORD_MIN_LENGTH = 6;
    EditText edt_pwd;
    YzTextView yztv_start_register;
    /**
     * Filled in initExtra from the EXTRA_REGISTER key that start writes; startRegister adds pwd to
     * this same object before it is passed on.
     */
    RegisterBean             extra_registerBean;//从上一页传递过来的注册信息（手机号，验证码等）

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_input_pwd;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        edt_pwd = binding.edtPwd;
        yztv_start_register = binding.tvStartRegister;
        binding.tvStartRegister.setOnClickListener(this);
        // Must run after edt_pwd is assigned above, since initData attaches the watcher to it.
        initData();
    }

    /**
     * The bean goes under EXTRA_REGISTER, the key initExtra reads on the new fragment.
     */
    public static void start(BaseView view, RegisterBean registerBean) {
        FragmentIntent fragmentIntent = new FragmentIntent(RegisterInputPasswordFragment.class);
        fragmentIntent.putSerializable("EXTRA_REGISTER", registerBean);
        view.startFragment(fragmentIntent);
    }

    @Override
    protected void initExtra(FragmentIntent extraIntent) {
        super.initExtra(extraIntent);
        extra_registerBean = (RegisterBean) extraIntent.getSerializable("EXTRA_REGISTER");
    }

    protected void initData() {
        StatisticsHelper.Instance.saveStartData(6, 0);
        initEvent();
        edt_pwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void initEvent() {
        edt_pwd.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                String passwordStr = s.toString();
                if (StringUtils.getStringLength(passwordStr) > PASSWORD_MAX_LENGTH) {
                    // Replacing the text fires afterTextChanged again with the shortened value,
                    // which is then within the cap; the cursor is put at index 16.
                    edt_pwd.setText(StringUtils.getLimitSubString(passwordStr, PASSWORD_MAX_LENGTH));
                    edt_pwd.setSelection(PASSWORD_MAX_LENGTH);
                }
                // Still tests the pre-truncation passwordStr, so an over-long entry counts as long
                // enough and enables the button.
                if (StringUtils.getStringLength(passwordStr) < PASSWORD_MIN_LENGTH) {
                    binding.tvStartRegister.setEnabled(false);
                } else {
                    binding.tvStartRegister.setEnabled(true);
                }
            }
        });
    }

    private void startRegister() {
        // Stored before checking so that checkPwdValid can compare the field with the value that
        // was sent.
        extra_registerBean.pwd = edt_pwd.getText().toString().trim();
        // Blank or whitespace-only input shows a toast and sends no check.
        if (StringUtils.isEmpty(extra_registerBean.pwd)) {
            YzToastUtils.show(getResString(R.string.please_input_password));
        } else {
            checkPassword();
        }
    }

    private void checkPassword() {
        presenter.checkPwd(extra_registerBean.countryCode, extra_registerBean.phone, edt_pwd.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_register:
                startRegister();
                break;
        }
    }

    @Override
    public void pwdInvalid(String msg) {
        YzToastUtils.show(msg);
    }

    @Override
    public void checkPwdValid() {
        // Read again after the asynchronous check, because the field may have been edited while
        // the check was running. An edited password is checked again before moving on.
        String currentPwd = binding.edtPwd.getText().toString().trim();
        if (!currentPwd.equals(extra_registerBean.pwd)) {
            startRegister();
            return;
        }
        // The bean now carries the phone data from the earlier step plus pwd.
        RegisterSexNicknameFragment.start(this, extra_registerBean);
    }
}

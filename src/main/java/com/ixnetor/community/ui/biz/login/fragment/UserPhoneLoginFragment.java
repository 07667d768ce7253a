/*
 * Phone-and-password login screen: it fills the country name, code and phone number from the saved
 * defaults, caps the length of the phone and password input, and turns the login button on only
 * while both fields are non-empty. Tapping login passes the displayed country, phone and password
 * to the presenter, which answers through onLoginResult: success opens MainFragment and failure
 * shows a toast. Choosing a country starts CountryCodeSelectActivity with request code 1001, and
 * onActivityResult saves the choice as the new default and recomputes the phone length limit.
 * Other links open the forgot-password and registration fragments.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentUserPhoneLoginBinding;
import com.ixnetor.community.entity.base.YzException;
import com.ixnetor.community.firebase.analytics.FALogEvenHelper;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.StatisticsHelper;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.biz.login.activity.CountryCodeSelectActivity;
import com.ixnetor.community.ui.biz.login.contract.UserLoginContract;
import com.ixnetor.community.ui.biz.login.model.UserLoginModel;
import com.ixnetor.community.ui.biz.login.presenter.UserLoginPresenter;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.CountryPhoneNumberDigitUtils;
import com.ixnetor.community.util.DefaultAccountUtils;
import com.ixnetor.community.util.YzToastUtils;

public class UserPhoneLoginFragment extends YzBaseFragment<FragmentUserPhoneLoginBinding, UserLoginModel, UserLoginPresenter>
        implements View.OnClickListener
        , UserLoginContract.View {


    private EditText yzeditPhoneNumber;
    private EditText yzeditPassword;
    private YzTextView btnLogin;
    private YZTitleBar yzTitleBarPhoneLogin;
    /**
     * Saved default phone; when present it prefills the account field through data binding, and
     * focus goes to the password field instead.
     */
    private String phoneNubmer;
    public int DEFAULT_COUNTRY_PHONE_NUMBER_MAX_LENGTH = 18;//默认的手机号码最大长度设定为18个字符
    private int PHONENUMBER_MAX_LENGTH = DEFAULT_COUNTRY_PHONE_NUMBER_MAX_LENGTH;//当前选择的国家的手机号最大长度
    /**
     * Password cap used by the password watcher; unlike the phone cap it does not change with the
     * country.
     */
    private int PASSWORD_MAX_LENGTH = 16;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_phone_login;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        yzeditPhoneNumber = binding.etAccount;
        yzeditPassword = binding.etSmscode;
        btnLogin = binding.btnLogin;
        yzTitleBarPhoneLogin = binding.yzTitleBarPhoneLogin;

        //加载当前国家的名称和区号
        binding.tvCountryName.setText(DefaultAccountUtils.getDefaultCountryName());
        binding.yztvCountryCode.setText(DefaultAccountUtils.getDefaultCountryCode());

        binding.llSelectCountry.setOnClickListener(this);
        phoneNubmer = DefaultAccountUtils.getDefaultPhone();
        // The phone limit follows the default country code, with the 18-character default passed
        // in; onActivityResult recalculates it when the country changes.
        PHONENUMBER_MAX_LENGTH = CountryPhoneNumberDigitUtils.getPhoneNumberDigit(DefaultAccountUtils.getDefaultCountryCode(), DEFAULT_COUNTRY_PHONE_NUMBER_MAX_LENGTH);
        if (StringUtils.isNotEmpty(phoneNubmer)) {//默认的手机号码
            binding.setAccount(phoneNubmer);
            // Focus goes to the field that still needs input: the password if a phone was
            // prefilled, otherwise the phone.
            yzeditPassword.requestFocus();
        } else {
            yzeditPhoneNumber.requestFocus();
        }
        //立刻 登录
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.Instance.saveStartData(3, 0);
                // Country name and code are read from the views, so they reflect the last choice
                // applied in onActivityResult.
                String countryCode = binding.yztvCountryCode.getText().toString();
                String countryName = binding.tvCountryName.getText().toString();
                String phone = binding.getAccount();
                presenter.login(countryName, countryCode, phone, binding.getPassword(), UserPhoneLoginFragment.this);
                //隐藏输入键盘
                SystemTool.hideKeyBoard(activity);
            }
        });
        binding.yztvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//忘记密码
                FragmentIntent intent = new FragmentIntent(ForgetPasswordFragment.class);
                startFragment(intent);
            }
        });
        //注册
        binding.yztvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentIntent intent = new FragmentIntent(RegisterInputPhoneFragment.class);
                startFragment(intent);
            }
        });
        binding.yztvRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.yzTitleBarPhoneLogin.setOnTitlebarClickListener(new YZTitleBar.OnTitlebarClickListener() {
            @Override
            public void onTitlebarClick(View view, int clickId) {
                // Only click id 3 is handled, and it opens the same phone registration screen as
                // the register link.
                switch (clickId) {
                    case 3:
                        startFragment(RegisterInputPhoneFragment.class);
                        break;
                }
            }
        });

        addTextChangeListener();
    }


    /**
     * 添加输入框的文本改变监听
     */
    private void addTextChangeListener() {
        // Sets the starting button state for text already present before the watchers are
        // attached, since the watchers only react to later edits.
        if (presenter.getEditTextString(yzeditPhoneNumber).length() > 0 && presenter.getEditTextString(yzeditPassword).length() > 0) {
            btnLogin.setSelected(true);
            btnLogin.setEnabled(true);
        }
        yzeditPhoneNumber.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rechecked on every edit of either field, so clearing one field turns the button
                // off again.
                setLoginBtnEnabled(presenter.getEditTextString(yzeditPhoneNumber).length() > 0 && presenter.getEditTextString(yzeditPassword).length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNumber = s.toString();
                // Text longer than the country limit is cut down and the cursor is placed at the
                // limit; setText runs the watchers again, and this check decides whether the cut
                // repeats.
                if (StringUtils.getStringLength(phoneNumber) > PHONENUMBER_MAX_LENGTH) {
                    phoneNumber = StringUtils.getLimitSubString(phoneNumber, PHONENUMBER_MAX_LENGTH);//计算之后，按照截取的项目设置
                    yzeditPhoneNumber.setText(phoneNumber);
                    yzeditPhoneNumber.setSelection(PHONENUMBER_MAX_LENGTH);
                }
            }
        });
        yzeditPassword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setLoginBtnEnabled(presenter.getEditTextString(yzeditPhoneNumber).length() > 0
                        && presenter.getEditTextString(yzeditPassword).length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                // Same trimming as the phone field: if getStringLength reports 20 for the
                // password, it is cut to the 16 limit and the cursor moved to position 16.
                if (StringUtils.getStringLength(password) > PASSWORD_MAX_LENGTH) {
                    password = StringUtils.getLimitSubString(password, PASSWORD_MAX_LENGTH);//计算之后，按照截取的项目设置
                    yzeditPassword.setText(password);
                    yzeditPassword.setSelection(PASSWORD_MAX_LENGTH);
                }
            }
        });
    }

    /**
     * 设置登录按钮的状态
     */
    private void setLoginBtnEnabled(boolean isEnabled) {
        // Selected and enabled are always set together, so the button's look and its clickability
        // match.
        btnLogin.setSelected(isEnabled);
        btnLogin.setEnabled(isEnabled);
    }

    @Override
    public void onLoginResult(boolean success, Throwable msg) {
        // On success the login event is logged with the current uid, and MainFragment is opened
        // with 40 passed to FragmentIntent.
        if (success) {
            FALogEvenHelper.logLoginEvent(getContext(), "phone", AccountInfoUtils.getCurrentUid());
            startFragment(new FragmentIntent(MainFragment.class, 40));
        } else {
            // A YzException carries a server message to show; any other error, including null,
            // falls back to the generic network-error toast.
            if (msg != null && msg instanceof YzException) {
                YzToastUtils.show(((YzException) msg).getMsg());
            } else {
                YzToastUtils.showNetWorkError();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {//地区选择页面回来的
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String countryCode = bundle.getString("selectCountryCode");
                String country = bundle.getString("selectCountryName");
                if (StringUtils.isNotEmpty(country) && StringUtils.isNotEmpty(countryCode)) {//都不为空才进行赋值
                    DefaultAccountUtils.setDefaultCountryCode(countryCode);
                    DefaultAccountUtils.setDefaultCountryName(country);
                    binding.tvCountryName.setText(country);
                    binding.yztvCountryCode.setText(countryCode);
                    // The new limit takes effect on the next edit of the phone field; text already
                    // entered is not cut here.
                    PHONENUMBER_MAX_LENGTH = CountryPhoneNumberDigitUtils.getPhoneNumberDigit(countryCode, DEFAULT_COUNTRY_PHONE_NUMBER_MAX_LENGTH);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_country://选择国家集合
                // Request code 1001 must match the check in onActivityResult.
                startActivityForResult(new Intent(getContext(), CountryCodeSelectActivity.class), 1001);
                break;
        }
    }
}

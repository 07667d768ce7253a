/*
 * Presenter for the registration phone step: getSmsCode validates the number, requests an SMS code
 * through HttpUtils and reports the result to the view, and goLogin switches to the phone login
 * fragment.
 */
package com.ixnetor.community.ui.biz.login.presenter;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.login.contract.RegisterInputPhoneContract;
import com.ixnetor.community.ui.biz.login.fragment.UserPhoneLoginFragment;
import com.ixnetor.community.util.TextTools;
import com.ixnetor.community.util.YzToastUtils;

public class RegisterInputPhonePresenter extends RegisterInputPhoneContract.Presenter {

    public void goLogin() {
        view.startFragment(UserPhoneLoginFragment.class);
    }

    public void getSmsCode(String countryCode, String phoneNumber) {
            // phoneNumber must be non-null. An empty number goes to the view with code 0; a number
            // failing TextTools.isPhoneNumber is rejected only for a code that
            // TextTools.chineseCountryCode accepts, and that case shows a toast instead of calling
            // the view.
            if (phoneNumber.length() == 0) {
                view.onGetSmsCodeFailed(0, ResourceUtils.getString(R.string.tips_please_input_phone_number));
            } else if (TextTools.chineseCountryCode(countryCode) && !TextTools.isPhoneNumber(phoneNumber)) {
                YzToastUtils.show(ResourceUtils.getString(R.string.plz_enter_valid_phone_number));
            } else {
                view.showLoading();
                // The subscription is added to manage, and loading is hidden in onComplete.
                manage.add(HttpUtils.requestSmsCode(countryCode, phoneNumber)
                        .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean bean) {
                                if (bean.httpRequestSuccess()) {
                                    view.onGetSmsCodeSuccess(bean);
                                } else {
                                    // A server-side failure passes on the response's code and
                                    // detail.
                                    view.onGetSmsCodeFailed(bean.code, bean.getDetail());
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                view.hideLoading();
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                super.onFailed(e);
                                // -999 is the code used when the request itself fails, which keeps
                                // it apart from server codes and the 0 used for empty input.
                                view.onGetSmsCodeFailed(-999, ResourceUtils.getString(R.string.net_error));
                            }
                        }));
            }

    }
}

/*
 * Builds its form by inflating the layout itself in onCreateView and wiring up the back arrow, the
 * title and the confirm button. Confirm passes the three trimmed fields to AliVerifyHelper's Zhima
 * check. The listener's verifying callback stores the business id. Each later onResume asks for
 * the result using that id and the same fields. On success the page toasts and closes; failures
 * and a missing Alipay client only toast.
 */
package com.ixnetor.community.ui.biz.verify.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.helper.AliVerifyHelper;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Credit verification through Zhima: name, ID number and phone go to the Alipay client; back in
 * the app the result is asked for with the returned business id.
 */
public class VerifyCreditFragment extends YzBaseFragment<ViewDataBinding, NullModel, NullPresenter> {

    private EditText name, idNumber, phone;
    /**
     * Null until verifying runs, which keeps onResume from checking before any verification has
     * started.
     */
    private String buzzId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_credit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setViewModePresent(savedInstanceState);
        View root = inflater.inflate(getLayoutId(), container, false);
        root.findViewById(R.id.iv_plain_back).setOnClickListener(v -> finish());
        ((TextView) root.findViewById(R.id.tv_plain_title)).setText(R.string.live_approve_zhima);
        name = root.findViewById(R.id.et_credit_name);
        idNumber = root.findViewById(R.id.et_credit_id);
        phone = root.findViewById(R.id.et_credit_phone);
        root.findViewById(R.id.tv_credit_confirm).setOnClickListener(v -> {
            // The fields are trimmed, so a field made only of spaces counts as empty.
            if (TextUtils.isEmpty(text(name)) || TextUtils.isEmpty(text(idNumber)) || TextUtils.isEmpty(text(phone))) {
                YzToastUtils.show(R.string.verify_credit_fill_all);
            } else {
                // The arguments here are in the order name, phone, ID number, which differs from
                // the form's order; checkZhimaResult takes them in the same order.
                AliVerifyHelper.getInstance().doZhimaVerify(getActivity(), "alicallback://alicallback/alicallback", listener,
                        text(name), text(phone), text(idNumber));
            }
        });
        return root;
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check is skipped while this fragment is hidden. buzzId stays set after a failure, so
        // every later resume asks again.
        if (!TextUtils.isEmpty(buzzId) && !isHidden()) {
            AliVerifyHelper.getInstance().checkZhimaResult(buzzId, listener, text(name), text(phone), text(idNumber));
        }
    }

    /**
     * The listener is created by a field initializer, so it already exists when onCreateView or
     * onResume first uses it.
     */
    private final AliVerifyHelper.ZhimaVerifyListener listener = new AliVerifyHelper.ZhimaVerifyListener() {
        @Override
        public void verifying(String id) {
            buzzId = id;
        }

        @Override
        public void success() {
            YzToastUtils.show(R.string.live_approve_success);
            finish();
        }

        @Override
        public void fail(String message) {
            YzToastUtils.show(message);
        }

        @Override
        public void noAliPayClient() {
            YzToastUtils.show(R.string.live_approve_install_alipay);
        }
    };
}

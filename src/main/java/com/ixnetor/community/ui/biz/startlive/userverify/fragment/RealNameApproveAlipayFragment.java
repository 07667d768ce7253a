/*
 * Drives the third-party real-name verification step, either Alipay login or Zhima credit
 * verification, which is chosen by the verify type from the parent fragment. The parent must
 * implement VerifyCallBack, which supplies name, ID number, phone and verify info, and moves
 * between sibling fragments by tag. After a successful flow, verifyState is set to 1 and the
 * parent switches to the result fragment. In the Zhima flow the business id from the verifying
 * callback is stored, and when the fragment resumes, that id is checked for a result. A link in
 * the text switches to manual upload, and back returns to the submit-info fragment.
 */
package com.ixnetor.community.ui.biz.startlive.userverify.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRealNameApproveAlipayBinding;
import com.ixnetor.community.helper.AliVerifyHelper;
import com.ixnetor.community.ui.biz.startlive.userverify.callback.VerifyCallBack;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 阿里支付、芝麻信用认证
 */

public class RealNameApproveAlipayFragment extends YzBaseFragment<FragmentRealNameApproveAlipayBinding, NullModel, NullPresenter> implements View.OnClickListener {

    /**
     * Set only in onAttach when the parent fragment implements VerifyCallBack; every later step
     * calls it without a null check, so that parent is required.
     */
    private VerifyCallBack callBack;

    /**
     * 1 selects Alipay login and 2 selects Zhima; any other value leaves the default texts and
     * makes the button do nothing.
     */
    private int thirdApproveType;

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        initData();
    }

    /**
     * Empty until the Zhima flow reports verifying; a non-empty value makes onResume query the
     * result.
     */
    private String buzzId = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof VerifyCallBack)
            callBack = (VerifyCallBack) getParentFragment();
    }

    /**
     * viewInit and initThirdRealNameApproveType read callBack, so they run after onAttach has set
     * it.
     */
    protected void initData() {
        viewInit();
        onClickHandmadeRealNameApprove();
        initThirdRealNameApproveType();
        // Keeps this instance, and with it buzzId and thirdApproveType, across activity recreation
        // while the user is away in the Alipay flow.
        setRetainInstance(true);
        initEvent();
    }

    private void initEvent() {
        binding.btnLiveAlipayApprove.setOnClickListener(this);
        binding.yzTitleBar.setOnBackClickListener(onBackPress);

    }

    private YZTitleBar.OnBackPressListener onBackPress = new YZTitleBar.OnBackPressListener() {
        @Override
        public boolean onBackClick() {
            // Consumes the back click and returns to the info submission fragment instead of the
            // default back action.
            callBack.switchFragment("FRAGMENT_TAG_SUBMIT_INFO");
            return true;
        }
    };

    private void viewInit() {
        String userName = callBack.getRealName();
        String userIdNumber = callBack.getIdCardId();
        String userPhoneNumber = callBack.getPhoneNumber();
        binding.yztvUserName.setText(userName);
        binding.yztvUserIdnumber.setText(userIdNumber);
        binding.yztvWithdrawPhoneNumber.setText(userPhoneNumber);
    }

    private void initThirdRealNameApproveType() {
        thirdApproveType = callBack.getVerifyInfo().verifyType;
        if (thirdApproveType == 1) {
            binding.yztvSecondStep.setText(getString(R.string.live_approve_alipay));
            binding.btnLiveAlipayApprove.setText(getString(R.string.live_approve_alipay));
        } else if (thirdApproveType == 2) {
            binding.yztvSecondStep.setText(getString(R.string.live_approve_zhima));
            binding.btnLiveAlipayApprove.setText(getString(R.string.live_approve_zhima));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reads the user values from callBack again each time the fragment is shown, so edits
            // made in sibling fragments appear here.
            viewInit();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_real_name_approve_alipay;
    }


    @Override
    public void onClick(View v) {
        if (thirdApproveType == 1) {
            AliVerifyHelper.getInstance().aliPayLogin(getActivity(), new AliVerifyHelper.AliPayLoginListener() {
                @Override
                public void success() {
                    // Marks the shared verify info as passed before the result fragment is shown,
                    // so the result fragment can read the new state.
                    callBack.getVerifyInfo().verifyState = 1;
                    callBack.switchFragment("FRAGMENT_TAG_RESULT_FRAGMENT");
                }

                @Override
                public void fail(String errorStr) {
                    YzToastUtils.show(errorStr);
                }
            }, callBack.getRealName(), callBack.getPhoneNumber(),callBack.getIdCardId());
        } else if (thirdApproveType == 2) {
            // The Zhima flow gets a callback URI to return to the app; the outcome comes back
            // through getListener, which builds a new listener on each call.
            AliVerifyHelper.getInstance().doZhimaVerify(getActivity(), "alicallback://alicallback/alicallback", getListener(), callBack.getRealName(), callBack.getPhoneNumber(), callBack.getIdCardId());
        }
    }

    @NonNull
    private AliVerifyHelper.ZhimaVerifyListener getListener() {
        return new AliVerifyHelper.ZhimaVerifyListener() {
            @Override
            public void verifying(String buzzId) {
                RealNameApproveAlipayFragment.this.buzzId = buzzId;
            }

            @Override
            public void fail(String errorStr) {
                YzToastUtils.show(errorStr);
            }

            @Override
            public void success() {
                callBack.getVerifyInfo().verifyState = 1;
                callBack.switchFragment("FRAGMENT_TAG_RESULT_FRAGMENT");
            }

            @Override
            public void noAliPayClient() {
                YzToastUtils.show(getResString(R.string.live_approve_install_alipay));
            }
        };
    }

    /**
     * 设置手工认证
     */
    private void onClickHandmadeRealNameApprove() {
        String handmadeRealNameApprove = getString(R.string.broadcast_live_approve_alipay_handwork);
        SpannableString handmadeRealNameApproveSpan = new SpannableString(handmadeRealNameApprove);
        // The clickable part runs from the handwork substring to the end of the text; the
        // substring must occur in the full string, or the -1 start makes setSpan throw.
        int handmadeApproveStartIndex = handmadeRealNameApproveSpan.toString().indexOf(getString(R.string.live_approve_handwork));
        int handmadeApproveEndIndex = handmadeRealNameApproveSpan.toString().length();
        handmadeRealNameApproveSpan.setSpan(new RealNameApproveHandmadeClickable(), handmadeApproveStartIndex, handmadeApproveEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.yztvNotAlipayApprove.setText(handmadeRealNameApproveSpan);
        binding.yztvNotAlipayApprove.setMovementMethod(LinkMovementMethod.getInstance());
        binding.yztvNotAlipayApprove.setHighlightColor(getResColor(R.color.transparent));// 设置点击后的颜色为透明，否则会一直出现高亮
    }

    @Override
    public void onResume() {
        super.onResume();
        // A check runs only after the Zhima flow has produced a business id and only while this
        // fragment is visible, which covers returning from the Alipay app.
        if (StringUtils.isNotEmpty(buzzId) && !isHidden())
            AliVerifyHelper.getInstance().checkZhimaResult(buzzId, getListener(), callBack.getRealName(), callBack.getPhoneNumber(), callBack.getIdCardId());
    }

    private class RealNameApproveHandmadeClickable extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResColor(R.color.orange_text_color));
        }

        @Override
        public void onClick(View widget) {
            // Leaves the automatic flow for the manual upload fragment.
            callBack.switchFragment("FRAGMENT_TAG_UPLOAD_BY_USER");
        }
    }
}

/*
 * Shows the user's verification list and routes a tap on each row to that row's flow. initView
 * opens a loading dialog and sets up the adapter. The presenter's loadVerifyMsg result arrives in
 * onLoadVerifyMsgResult, which fills the list and closes that dialog. A row whose state is 1
 * ignores taps; any other row starts a fragment, asks the presenter for an auth check, or shows a
 * confirm dialog before a third-party bind. The list reloads after a successful bind, payment or
 * passed identity check, and whenever the fragment becomes visible again.
 */
package com.ixnetor.community.ui.biz.verify.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentVerifyBinding;
import com.ixnetor.community.entity.net.VerifyBean;
import com.ixnetor.community.pay.inter.IPay;
import com.ixnetor.community.ui.biz.startlive.userverify.fragment.VerifySuccessFragment;
import com.ixnetor.community.ui.biz.verify.adapter.VerifyAdapter;
import com.ixnetor.community.ui.biz.verify.contract.PersonVerifyContact;
import com.ixnetor.community.ui.biz.verify.model.PersonVerifyModel;
import com.ixnetor.community.ui.biz.verify.presenter.PersonVerifyPresenter;
import com.ixnetor.community.ui.widget.pay.AutoRotateImageView;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.VerifyUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

public class PersonVerifyFragment extends YzBaseFragment<FragmentVerifyBinding, PersonVerifyModel, PersonVerifyPresenter> implements IPay, PersonVerifyContact.View {

    private VerifyAdapter mVerifyAdapter;
    View llSafeShield;
    AutoRotateImageView autoRotateImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //加载对话框(菊花)
        showDialog(CustomDialogUtils.showCommonLoadingDialog(getContext(), ResourceUtils.getString(R.string.loading)), DialogID.LOADING);

        // A vertical, non-reversed layout keeps the rows in the order VerifyUtils.formatData
        // returns.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mVerifyAdapter = new VerifyAdapter(activity, binding.recyclerView);
        binding.recyclerView.setAdapter(mVerifyAdapter);

        mVerifyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the key and state from the tapped item. Each branch first calls
                // judgeState, so a row already in state 1 returns without any action.
                String key = mVerifyAdapter.getItem(position).getKey();
                int state = mVerifyAdapter.getItem(position).getState();
                if (key.equals("phoneState")) {
                    if (judgeState(state))
                        return;
                    startFragment(VerifyMobileFragment.class);
                }
                if (key.equals("identityState")) {
                    if (judgeState(state))
                        return;
                    // The identity row does not open a screen directly. The presenter first checks
                    // the auth state, and onCheckAuthStateBeforeIndentityResult chooses between a
                    // toast, the success page and VerifyIdentityFragment.
                    presenter.checkAuthStateBeforeIndentity();
                }
                if (key.equals("alipayState")) {
                    if (judgeState(state))
                        return;
                    // The dialog is registered under VERIFY_INDENTITY, and its confirm action
                    // cancels that same id.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelDialog(DialogID.VERIFY_INDENTITY);
                        }
                    };
                    showDialog(CustomDialogUtils.showVerifyDialog(activity, activity.getString(R.string.verify_alipay_reminder),
                            activity.getString(R.string.cancel), activity.getString(R.string.verify_approve), listener), DialogID.VERIFY_INDENTITY);
                }
                if (key.equals("weChatState")) {
                    if (judgeState(state))
                        return;
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelDialog(DialogID.VERIFY_WECHAT);
                            // Type 2 is passed for the WeChat row, and the outcome returns through
                            // onThirdPartyResult.
                            presenter.thirdParty(2);
                        }
                    };
                    showDialog(CustomDialogUtils.showVerifyDialog(activity, activity.getString(R.string.verify_wechat_reminder),
                            activity.getString(R.string.cancel), activity.getString(R.string.verify_approve), listener), DialogID.VERIFY_WECHAT);
                }
                if (key.equals("sinaState")) {
                    if (judgeState(state))
                        return;
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelDialog(DialogID.VERIFY_WEIBO);
                            // Type 3 is passed for the Weibo row, and its result is handled the
                            // same way as WeChat.
                            presenter.thirdParty(3);
                        }
                    };
                    showDialog(CustomDialogUtils.showVerifyDialog(activity, activity.getString(R.string.verify_weibo_reminder),
                            activity.getString(R.string.cancel), activity.getString(R.string.verify_approve), listener), DialogID.VERIFY_WEIBO);
                }
                if (key.equals("creditState")) {
                    if (judgeState(state))
                        return;
                    // The credit row also needs an auth check first, and the outcome arrives in
                    // onCheckAuthStateResult.
                    presenter.checkAuthState();
                }
            }
        });

        llSafeShield = binding.llSafeShield;
        // The rotating image is found inside the llSafeShield view taken from the binding, not
        // through a binding field of its own.
        autoRotateImageView = (AutoRotateImageView) llSafeShield.findViewById(R.id.iv_auto_rotate_ImageView);
    }

    @Override
    public void onLoadVerifyMsgResult(List<VerifyBean.ResultBean> resultBeen) {
        // A null list keeps the current rows. The loading dialog is still cancelled in that case,
        // so it does not stay up once a response arrives.
        if (resultBeen != null) {
            // Items pass through VerifyUtils.formatData before they reach the adapter, and
            // notifyDataSetChanged then rebinds every row.
            mVerifyAdapter.setData(VerifyUtils.formatData(resultBeen));
            mVerifyAdapter.notifyDataSetChanged();
        }
        cancelDialog(DialogID.LOADING);
    }

    @Override
    public void onCheckAuthStateResult(boolean success) {
        if (success) {
            startFragment(VerifyCreditFragment.class);
        } else {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog(DialogID.VERIFY_CREDIT);
                    presenter.checkAuthStateBeforeIndentity();
                }
            };
            showDialog(CustomDialogUtils.showVerifyDialog(activity, activity.getString(R.string.verify_credit_reminder),
                    activity.getString(R.string.cancel), activity.getString(R.string.broadcast_live_identity_approve),
                    listener), DialogID.VERIFY_CREDIT);
        }
    }

    @Override
    public void onThirdPartyResult(boolean success, int type) {
        if (success) {
            // Only success is handled; a failed bind leaves the list as it is. On success the list
            // is reloaded, so the bound row can show its new state.
            YzToastUtils.show(getContext().getString(R.string.live_approve_success));
            presenter.loadVerifyMsg();
        }
    }

    @Override
    public void onCheckAuthStateBeforeIndentityResult(int success) {
        // Code 1 means identity already passes, so a toast is shown and the list reloaded. Code
        // -62 opens VerifySuccessFragment with state 1. Any other code starts identity
        // verification.
        if(success == 1){
            YzToastUtils.show(getContext().getResources().getString(R.string.verify_indentity_pass_reminder));
            presenter.loadVerifyMsg();
        } else if(success == -62){
            FragmentIntent fragmentIntent = new FragmentIntent(VerifySuccessFragment.class);
            fragmentIntent.putInt("state", 1);
            startFragment(fragmentIntent);
        } else {// 进入身份认证流程
            startFragment(VerifyIdentityFragment.class);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check guards the reload when no presenter is set. Each time the fragment is
        // shown again the list reloads, which picks up results from fragments started from here.
        if(!hidden && presenter != null){
            presenter.loadVerifyMsg();
        }
    }

    /**
     * Returns true for state 1, the same state the adapter shows as verified with the arrow
     * hidden. The click handler uses it to ignore such rows.
     */
    private boolean judgeState(int state) {
        if (state == 1)
            return true;
        return false;
    }

    @Override
    public void onStartPay() {
    }

    @Override
    public void loadAlipayConfigSuccess() {
    }

    /**
     * Both config failures show the same pay-info failure toast.
     */
    @Override
    public void loadAlipayConfigFail() {
        YzToastUtils.show(R.string.get_pay_info_fail);
    }

    @Override
    public void loadWeChatConfigSuccess() {
    }

    @Override
    public void loadWeChatConfigFail() {
        YzToastUtils.show(R.string.get_pay_info_fail);
    }

    @Override
    public void onPayOrderSuccess(String orderNumber, String payInfo) {
        submitRechargeReferrer();
    }

    @Override
    public void onPayOrderFail(String msg) {
        YzToastUtils.show(msg);
    }

    @Override
    public void onPaySuccess() {
        // A completed payment reloads the verification list so the row states reflect it.
        presenter.loadVerifyMsg();
    }

    @Override
    public void onPayFail(String msg) {
    }

    @Override
    public void onPayProcessing() {
    }


    private void submitRechargeReferrer() {
    }

}

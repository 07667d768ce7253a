/*
 * Shows the signed-in user's bond, money and active-bond totals, and refreshes them from
 * AccountInfoUtils after each sync started on resume. Three buttons lead to withdrawal, a web
 * bond-exchange page and the diamond exchange screen. Withdrawal first fetches third-party bind
 * info behind a loading dialog. The isBindWX flag, written by both the response subscriber and the
 * bind callback, then decides between the bind prompt and the copy-number dialog. Binding from the
 * prompt goes through ThirdBindHelper with login type 2 and, on success, enters the same
 * copy-number flow, which copies a public account number and offers to launch WeChat.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.ClickUtil;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentMyIncomeBinding;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.ThirdAccountBindBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.helper.ThirdBindHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

public class MyIncomeFragment extends YzBaseFragment<FragmentMyIncomeBinding, NullModel, NullPresenter> {

    /**
     * ButterKnife-injected views; they stay null until initView binds them, so nothing may touch
     * them earlier.
     */
    @BindView(R.id.my_zone_titlebar)
    YZTitleBar yzTitleBar;
    @BindView(R.id.zhai_tickets_count)
    TextView mZhaiTicketCount;
    @BindView(R.id.available_income_count)
    TextView mAvailableIncomeCountTv;
    @BindView(R.id.ytv_avaliable_bounds_count)
    TextView ytv_avaliable_bounds_count;

    /**
     * The dialogs are kept in fields so their own button listeners can dismiss them; each show
     * call replaces the previous reference.
     */
    private CustomDialog loadingDialog, bindWxDialog, copyNumdialog;
    /**
     * Whether the user has a WeChat binding; onComplete reads it to choose between the bind prompt
     * and nothing further.
     */
    private boolean isBindWX;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_income;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Binding must come before the setText calls below, which would otherwise hit null fields.
        ButterKnife.bind(this, binding.getRoot());
        // Prefixing with "" makes the argument a String whatever the field's type, so the text
        // overload of setText is used.
        mZhaiTicketCount.setText("" + AccountInfoUtils.getCurrentUser().bonds);
        // The yuan string resource is appended as a suffix, so a money value of 12.5 shows as
        // "12.5" followed by that suffix.
        mAvailableIncomeCountTv.setText(AccountInfoUtils.getCurrentUser().money + ResourceUtils.getString(R.string.yuan));
        ytv_avaliable_bounds_count.setText("" + AccountInfoUtils.getCurrentUser().activebonds);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The subscription is added to manage together with the fragment's other requests; a sync
        // runs on every resume, not only the first.
        manage.add(SyncInfoUtils.syncMyInfo().subscribeUiHttpRequest(new RxCallbackSubscriber<RespSyncMe>() {
            @Override
            public void onSuccess(RespSyncMe bean) {
                // The response bean is not read; the labels are refreshed from
                // AccountInfoUtils.getCurrentUser() instead.
                updateAccount();
            }
        }));

    }

    /**
     * Repeats the three setText calls of initView so fresh account values replace the ones shown
     * at creation.
     */
    private void updateAccount() {
        mZhaiTicketCount.setText("" + AccountInfoUtils.getCurrentUser().bonds);
        mAvailableIncomeCountTv.setText(AccountInfoUtils.getCurrentUser().money + ResourceUtils.getString(R.string.yuan));
        ytv_avaliable_bounds_count.setText("" + AccountInfoUtils.getCurrentUser().activebonds);
    }

    /**
     * One handler serves the three bound ids; any other id reaches the default branch and does
     * nothing.
     */
    @OnClick({R.id.withdraw_to_weichat, R.id.exchange_zhai_ticket, R.id.yztv_exchange_diamond})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_to_weichat://微信提现
                // Withdrawal does not open a dialog directly; it first asks the server which
                // third-party accounts are bound.
                requestGetThirdAccountBindInfo();
                break;
            case R.id.exchange_zhai_ticket:
//             兑换宅券
                String url = HttpUrls.URL_EXCHANGE_ZHAIBOND;
                GoWebHelper.getInstance().goWebDefault(MyIncomeFragment.this, url, true);
                break;
            case R.id.yztv_exchange_diamond://兑换钻石
                startFragment(MyZhaiQuanExchangeFragment.class);
                break;
            default:

                break;
        }
    }


    private void openWechat() {//打开微信的方法
        // Targets the launcher activity of package com.tencent.mm explicitly, so no chooser is
        // shown.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets the other app start in its own task rather than this app's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);

    }

    /**
     * ClipData and setPrimaryClip on android.content.ClipboardManager need API 11, hence the
     * HONEYCOMB target.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void copyWeichatPublicNum() {// 复制公众号到剪贴板
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is null and the text comes from a string resource; the new clip replaces
        // whatever was on the clipboard.
        cmb.setPrimaryClip(ClipData.newPlainText(null, getResString(R.string.wechat_public_platform_num)));
    }



    /**
     * 第三方登录绑定
     *
     * @param loginType 第三方登录类型（2 为微信）
     */
    private void bindThirdLoginAccount(final int loginType) {

        // Rapid repeated taps are ignored, so only one bind flow starts per burst of clicks.
        if (!ClickUtil.isFastDoubleClick()) {
            YzToastUtils.show(R.string.binding_);
            ThirdBindHelper.getInstance().bindThirdLoginAccount(loginType, this, new ThirdBindHelper.ThirdBindCallBack() {
                @Override
                public void onBindSuccess(ThirdUserInfoBean thirdUserInfoBean) {
                    YzToastUtils.show(R.string.binding_succ);
                    // Setting the flag here records the bind until the next successful bind-info
                    // response sets it again.
                    isBindWX = true;
                    showCopyNumDialog();
                }

                @Override
                public void onBindFailed(String failedMsg) {
                    // The helper's failure text is shown unchanged; isBindWX keeps its previous
                    // value.
                    YzToastUtils.show(failedMsg);
                }
            });
        }
    }

    /**
     * The loading dialog is shown before the request and is dismissed only in the subscriber's
     * onComplete.
     */
    private void requestGetThirdAccountBindInfo() {
        loadingDialog = CustomDialogUtils.showCommonLoadingDialog(getActivity());
        loadingDialog.show();
        manage.add(HttpUtils.requestThirdAccountBindInfo().subscribeUiHttpRequest(new ThirdAccountInfoSubscriber()));
    }

    /**
     * A non-static inner class, so it can read and write isBindWX and loadingDialog on the
     * fragment.
     */
    class ThirdAccountInfoSubscriber extends RxCallbackSubscriber<ThirdAccountBindBean> {

        @Override
        public void onSuccess(ThirdAccountBindBean result) {
            isBindWX = false;
            // Both a data flag and a non-empty account list are needed; otherwise isBindWX stays
            // false and onComplete shows the bind prompt.
            if (result.httpRequestHasData() && CollectionsUtils.isNotEmpty(result.getAccount())) {
                for (ThirdAccountBindBean.AccountBean accountEntity : result.getAccount()) {
                    // Open type 2 is the same login type that the bind prompt passes to
                    // bindThirdLoginAccount.
                    if (accountEntity.getOpenType() == 2) {
                        // The flag is cleared at the start of each successful response, so only
                        // a WeChat entry in this response sets it.
                        isBindWX = true;
                        showCopyNumDialog();
                    }
                }
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            // A failed request counts as unbound, which leads onComplete to show the bind prompt.
            isBindWX = false;
        }

        @Override
        public void onComplete() {
            // The loading dialog is dismissed first so the dialog opened next is not stacked under
            // it.
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (!isBindWX) {
                showBindWxDialog();
            }
        }

        @Override
        public void onException(Throwable e) {
            // Only a network-error toast is shown here.
            YzToastUtils.showNetWorkError();
        }

    }

    /**
     * Cancel only dismisses the dialog; the orange color goes to the middle of three color
     * arguments, with -1 in the other two.
     */
    private void showBindWxDialog() {
        bindWxDialog = CustomDialogUtils.showTextTwoButtonDialog(getActivity(), getResString(R.string.bind_platform_title), getString
                (R.string.bind_platform_tips), getResString(R.string.cancel), getResString(R.string.go_to_bind), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindWxDialog.dismiss();

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind flow starts before the prompt is dismissed, and with the same open type
                // 2 that the bind-info check looks for.
                bindThirdLoginAccount(2);
                bindWxDialog.dismiss();
            }
        }, -1, getResColor(R.color.orange_text_color), -1);
    }

    /**
     * The number is copied to the clipboard before the dialog appears, so it is already copied
     * whichever button the user presses.
     */
    private void showCopyNumDialog() {
        copyWeichatPublicNum();

        copyNumdialog = CustomDialogUtils.showTextTwoButtonDialog(getActivity(), getResString(R.string.ixnetor_public_platform_withdraw), getResString(R
                .string.like_public_platform_tips), getResString(R.string.cancel), getResString(R.string.open_wechat), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyNumdialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat is launched first and the dialog is then closed.
                openWechat();
                copyNumdialog.dismiss();
            }
        }, -1, getResColor(R.color.orange_text_color), -1);
    }


}

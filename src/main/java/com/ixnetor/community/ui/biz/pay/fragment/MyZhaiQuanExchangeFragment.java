/*
 * Lets the user trade active bonds for diamonds. Each child of the exchange list reports its
 * diamond and bond amounts through downClickListener, which opens a confirm dialog. Confirming
 * sends the exchange request; on success the account is updated from the result, both counters are
 * redrawn, UpdateAccountEvent(603) is posted on the bus and a success dialog is shown. The
 * fragment registers on the event bus in initView and redraws both counters after a sync on every
 * resume. Dialogs are shown and cancelled through DialogID keys, so the request callbacks can
 * close the confirm dialog.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentZhaiquanExchangeBinding;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.net.AccountChangeBean;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.pay.MyZhQuanExchanDiamItemView;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 宅券兑换钻石
 */
public class MyZhaiQuanExchangeFragment extends YzBaseFragment<FragmentZhaiquanExchangeBinding, NullModel, NullPresenter> implements
        MyZhQuanExchanDiamItemView.DownClickListener {

    private LinearLayout exchangeDiamondList;
    /**
     * Captured once in initView; every exchange request sends this uid.
     */
    private int myUid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhaiquan_exchange;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Registration lets the @Subscribe method below receive UpdateAccountEvent posts.
        EventBus.get().register(this);
        myUid = AccountInfoUtils.getCurrentUser().uid;
        exchangeDiamondList = binding.linearExchangeDiamondList;

        String warmHint = getResString(R.string.buy_diamond_reminder_tips);
        // The hint text is drawn with the listed substring colored orange.
        binding.yztvBuyDiamondWarm.setText(StringUtils.processColor(warmHint, getResColor(R.color.orange_text_color), new String[]{"YaboLive"}));
        initExchangeDiamondList();
        showMyDiamondAndZhaiQuan();
    }

    @Override
    public void onResume() {
        super.onResume();
        syncMyIncome();
    }

    private void showMyDiamondAndZhaiQuan() {
        // The bond counter here shows activebonds, not bonds.
        binding.yztvMyOrangeDiamondNum.setText("" + AccountInfoUtils.getCurrentUser().diamond);
        binding.yztvMyZhaiquanNum.setText("" +AccountInfoUtils.getCurrentUser().activebonds);
    }

    @Subscribe
    public void onEventMainThread(final UpdateAccountEvent update) {
        // 603 is the account change that exchanges, rewards and gifts post.
        switch (update.eventType) {
            case 603:
                // Only the diamond label changes here, read through getCurrentDiamondCount; the
                // bond label is left as it is.
                binding.yztvMyOrangeDiamondNum.setText(AccountInfoUtils.getCurrentDiamondCount());
                break;
            default:
                break;
        }
    }

    private void initExchangeDiamondList() {
        // Every child of the list layout is cast to MyZhQuanExchanDiamItemView, so the layout must
        // contain only those views or the cast throws.
        int itemCount = binding.linearExchangeDiamondList.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            MyZhQuanExchanDiamItemView child = (MyZhQuanExchanDiamItemView) binding.linearExchangeDiamondList.getChildAt(i);
            child.setDownClickListener(this);
        }
    }

    /**
     * 点击兑换项，弹出兑换确认对话框
     */
    @Override
    public void downClickListener(final int diamondNum, final int zhaiquanNum) {
        // The placeholders are replaced literally: with zhaiquanNum 100 and diamondNum 10, "xx"
        // becomes "100" and "yy" becomes "10".
        String exchangeHint = getResString(R.string.zhaiquan_exchange_diamond_hit).replace("xx", "" + zhaiquanNum).replace("yy", "" + diamondNum);
        // The confirm dialog is registered under ZHAIQUAN_EXCHAN_DIAM_DIALOG so that every request
        // callback can cancel it by that key.
        showDialog(CustomDialogUtils.showZhaiQuanExchangeDiamondAffirmDialog(getActivity(), exchangeHint,
                        getResString(R.string.zhaiquan_exchange_diamond_cancel),
                        getResString(R.string.zhaiquan_exchange_diamond_affirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goBondsExchangeDiamond(diamondNum, zhaiquanNum);
                            }
                        }, getResColor(R.color.orange_text_color)

                ),
                DialogID.ZHAIQUAN_EXCHAN_DIAM_DIALOG);
    }

    /**
     * 执行兑换操作
     */
    private void goBondsExchangeDiamond(final int diamondNum, int zhaiquanNum) {
        // The request carries the uid and the diamond amount.
        HttpUtils.bondsExchangeDiamond(myUid, diamondNum).subscribeUiHttpRequest(new RxCallbackSubscriber<AccountChangeBean>() {
            @Override
            public void onSuccess(AccountChangeBean result) {

                // The confirm dialog is closed on success, failure and exception alike.
                cancelDialog(DialogID.ZHAIQUAN_EXCHAN_DIAM_DIALOG);
                if (result.httpRequestHasData()) {
                    // The account store is updated before the counters are read, so they show the
                    // post-exchange values.
                    AccountInfoUtils.updateAccount(result);
                    binding.yztvMyOrangeDiamondNum.setText("" + AccountInfoUtils.getCurrentUser().diamond);
                    binding.yztvMyZhaiquanNum.setText("" +AccountInfoUtils.getCurrentUser().activebonds);
                    // Other screens learn of the change through the bus; this fragment's own
                    // handler also receives the event while it is registered.
                    EventBus.get().post(new UpdateAccountEvent(603));
                    showExchangeSucceedDialog();
                } else {
                    toastDetail(result.code, result.msg);
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                cancelDialog(DialogID.ZHAIQUAN_EXCHAN_DIAM_DIALOG);
                // Code -104 gets a dedicated dialog built from the zhaiquan_notenough and
                // buy_diamond strings; any other code goes to toastDetail.
                if (code == -104) {
                    CustomDialogUtils.showZhaiQuanNotEnoughDialog(getActivity(), null, getResString(R.string.zhaiquan_notenough),
                            getResString(R.string.buy_diamond));
                } else {
                    toastDetail(code, msg);
                }

            }

            @Override
            public void onException(Throwable e) {
                cancelDialog(DialogID.ZHAIQUAN_EXCHAN_DIAM_DIALOG);
                YzToastUtils.show(getResString(R.string.exchange_diamond_fail));
            }
        });
    }

    private void showExchangeSucceedDialog() {
        CustomDialog customDialog = CustomDialogUtils.showZhQuanExchangeDiamondSucceedDialog(getActivity(), getResString(R.string.exchange_diamond_succeed),
                getResString(R.string.zhaiquan_exchange_diamond_affirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog(DialogID.ZHAIQUAN_EXCHAN_DIAM_SUCCEED_DIALOG);
                    }
                });
        // The success dialog can also be dismissed with the back key, not only through its button.
        customDialog.setCancelable(true);
        showDialog(customDialog, DialogID.ZHAIQUAN_EXCHAN_DIAM_SUCCEED_DIALOG);
    }

    /**
     * Runs on every resume, so counts changed on other screens appear when the user returns here.
     */
    private void syncMyIncome() {
        //更新宅券、钻石等
        SyncInfoUtils.syncMyInfo().subscribeUiHttpRequest(new RxCallbackSubscriber<RespSyncMe>() {
            @Override
            public void onSuccess(RespSyncMe bean) {
                showMyDiamondAndZhaiQuan();
            }
        });
    }
}

/*
 * Sends a diamond red packet into a room after checking the total and the packet count, with a
 * loading indicator during the request. On code 1 it deducts the total from the cached account,
 * saves it, posts an account update and closes. On code -100 it opens a not-enough-diamonds
 * dialog, and any other code shows the bean's detail. The room id arrives as a long argument.
 */
package com.ixnetor.community.ui.biz.hongbao.fragment;

import android.os.Bundle;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentDiamondHongbaoBinding;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.net.room.RespHongbaoConfig;
import com.ixnetor.community.entity.net.room.RespSendDiamondHongbao;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Sends a diamond red packet into the live room: total diamonds, number of packets (each gets at
 * least one diamond) and whether it is announced in every room (type 2) or only here (type 1).
 */
public class DiamondHongbaoFragment extends YzBaseFragment<FragmentDiamondHongbaoBinding, NullModel, NullPresenter> {

    /**
     * Read from "room_id" in initView, 0 when the argument or the key is absent.
     */
    private long roomId;

    /**
     * Opened once the room's red-packet config is known to be on.
     */
    public static void startFragment(BaseView view, int roomId, RespHongbaoConfig.HongbaoConfig config) {
        FragmentIntent intent = new FragmentIntent(DiamondHongbaoFragment.class);
        // The int room id is widened and stored as a long; only the room id goes into the intent.
        intent.putLong("room_id", roomId);
        view.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diamond_hongbao;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        roomId = getArguments() == null ? 0 : getArguments().getLong("room_id", 0);
        binding.setViewModel(this);
    }

    public void onTitleBarClick(View view, int id) {
        if (id == 0) {
            finish();
        }
    }

    public void onSendBtnClick(View view) {
        int diamond = StringUtils.toInt(binding.etDiamondCount.getText().toString());
        int num = StringUtils.toInt(binding.etDiamondNumber.getText().toString());
        // At least one packet and at least one diamond per packet: 10 diamonds for 3 packets
        // passes, 2 for 3 fails, and 0 packets fails.
        if (num <= 0 || diamond < num) {
            YzToastUtils.show(R.string.hongbao_input_invalid);
            return;
        }
        // The deduction after success uses this entered total, not a balance returned by the
        // server.
        final int cost = diamond;
        showLoading();
        // The global checkbox selects type 2, otherwise 1; the title is always the default
        // red-packet title string.
        manage.add(HttpUtils.requestSendRedPacket(roomId, getString(R.string.hongbao_default_title), num, diamond,
                binding.cbDiamondGlobal.isChecked() ? 2 : 1).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendDiamondHongbao>() {
            @Override
            public void onSuccess(RespSendDiamondHongbao bean) {
                switch (bean.code) {
                    case 1:
                        // The cached balance is reduced by the total and saved: 500 with 120 sent
                        // leaves 480.
                        AccountInfoUtils.getCurrentUser().diamond -= cost;
                        AccountInfoUtils.saveChange();
                        EventBus.get().post(new UpdateAccountEvent(603));
                        YzToastUtils.show(R.string.hongbao_send_success);
                        finish();
                        break;
                    case -100:
                        // The dialog's button only cancels it by its id, and the page stays open
                        // with its input.
                        showDialog(CustomDialogUtils.showDiamondNotEnoughDialog(getBaseActivity(), v -> cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG),
                                getString(R.string.hongbao_diamond_not_enough)), DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                        break;
                    default:
                        bean.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                // The page stays open, so the user can send again.
                YzToastUtils.showNetWorkError();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The loading indicator shown before the request is hidden here.
                hideLoading();
            }
        }));
    }
}

package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.EnterRoomResult;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.entity.ranklist.HeatRankListBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;

/**
 * The room heat card opened from the heat label: the anchor, the live viewer count, and a fresh
 * heat ranking whose arrival refreshes the room header.
 */
public class HeatDegreeDialogFragment extends DialogFragment {
    private String roomId;
    private EnterRoomResult room;
    private LiveContentTopCallBack callBack;
    private TextView viewers;

    public interface LiveContentTopCallBack {
        void updateHeatResult(HeatRank heatRank);
    }

    public static HeatDegreeDialogFragment newInstance(String roomId, BaseView baseView, BaseLiveContract.BaseLivePresent present,
                                                       boolean isAnchor, EnterRoomResult room, LiveContentTopCallBack callBack) {
        HeatDegreeDialogFragment fragment = new HeatDegreeDialogFragment();
        fragment.roomId = roomId;
        fragment.room = room;
        fragment.callBack = callBack;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (room == null) {
            // Room, room id and callback are kept in fields only, so a card the system recreates
            // has none of them: it closes instead of showing.
            dismissAllowingStateLoss();
            return null;
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(getContext());
        name.setText(room.nickname);
        root.addView(name);
        viewers = new TextView(getContext());
        root.addView(viewers);
        updateAnchorCircusNum(room.num);
        TextView rank = new TextView(getContext());
        root.addView(rank);
        HttpUtils.getHeatRankList(roomId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<HeatRankListBean>() {
            @Override
            public void onSuccess(HeatRankListBean bean) {
                if (!isAdded()) {
                    return;
                }
                if (bean.httpRequestSuccess()) {
                    rank.setText(getString(R.string.room_heat_rank, bean.hotResult.heat, bean.rank));
                    callBack.updateHeatResult(bean.hotResult);
                } else {
                    bean.toastDetail();
                }
            }
        });
        return root;
    }

    /**
     * Hides the card's window (without closing it) while other room panels take the screen.
     */
    public void manualSetDiaLogState(boolean show) {
        if (getDialog() != null) {
            if (show) {
                getDialog().show();
            } else {
                getDialog().hide();
            }
        }
    }

    /** Closing the room also closes the card, which may have gone with the room's fragments already. */
    @Override
    public void dismiss() {
        if (isAdded()) {
            super.dismiss();
        }
    }

    public void updateAnchorCircusNum(int num) {
        if (viewers != null) {
            viewers.setText(getString(R.string.room_viewer_count, num));
        }
    }
}

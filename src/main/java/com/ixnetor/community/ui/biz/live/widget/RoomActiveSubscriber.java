/*
 * Applies a room-activity response to the RoomActiveView in roomActiveView, which must be assigned
 * before the request completes because both callbacks dereference it. onSuccess makes three
 * separate choices in turn: whether the widget shows, whether the icon shows with a countdown
 * reload, and whether the red-bag progress row shows.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.view.View;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.net.RespRoomActiveEntity;
import com.ixnetor.community.util.UiTool;

class RoomActiveSubscriber extends RxCallbackSubscriber<RespRoomActiveEntity>{

    RoomActiveView roomActiveView;

    @Override
    public void onSuccess(RespRoomActiveEntity result) {
        // The widget counts as active when processcode is 1 or the response has data, yet stays
        // hidden during a private live.
        if (result.processcode == 1||result.httpRequestHasData()) {
            roomActiveView.mHasRoomActive = true;
            if (!roomActiveView.present.isPrivateLive()) {
                roomActiveView.setVisibility(View.VISIBLE);
            }
        } else {
            roomActiveView.mHasRoomActive = false;
            roomActiveView.setVisibility(View.GONE);
        }
        if (result.httpRequestHasData()) {
            roomActiveView.countdownTime = result.countdown;
            roomActiveView.webUrl = result.url;
            roomActiveView.changeIcon(result.icon);
            // A countdown of -1 means no reload; otherwise it is seconds, so 20 posts the reload
            // after 20000 ms.
            if (roomActiveView.countdownTime != -1) {
                roomActiveView.getHandler().postDelayed(roomActiveView.mCountDownRunnable, roomActiveView.countdownTime * 1000);
            }
            roomActiveView.iv_act_pic.setVisibility(View.VISIBLE);
        } else {
            roomActiveView.iv_act_pic.setVisibility(View.GONE);
        }
        if (result.processcode == 1&&result.act!=null) {
            roomActiveView.ll_progress_container.setVisibility(View.VISIBLE);
            LogUtils.i("获取图片");
            roomActiveView.hongbaoTitle =  result.act.title;

            roomActiveView.act_progressbar.setVisibility(View.VISIBLE);
            // The icon is set with progress 1 first; setProcess then overwrites the progress with
            // the real value.
            roomActiveView.act_progressbar.setBitmapProgress(UiTool.getSrcPic(result.act.icon), 1);
            roomActiveView.setProcess( result.act.total, result.act.num, result.act.complete);
        } else {
            roomActiveView.ll_progress_container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        super.onFailed(code, msg);
        roomActiveView.setVisibility(View.GONE);
    }
}

/*
 * Shows one friend application as a row, with the applicant's nickname and reason on two lines and
 * a confirm label. Tapping confirm sends the accept request through HttpUtils. On success the
 * bound list position and the applicant's uid go to the OnAddFriendsListener; on failure the
 * server message is shown as a toast.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespFriendApplyList;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * A friend application: who asks, and a button to accept.
 */
public class FriendApplyListItemView extends LinearLayout {
    private final TextView nameView;
    private final TextView acceptView;
    private OnAddFriendsListener onAddFriendsListener;

    public FriendApplyListItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dip2px(context, 15);
        setPadding(padding, padding, padding, padding);
        nameView = new TextView(context);
        nameView.setTextColor(Color.BLACK);
        // Zero width with weight 1 lets the text fill the space left of the confirm label.
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        acceptView = new TextView(context);
        acceptView.setText(R.string.confirm);
        acceptView.setTextColor(getResources().getColor(R.color.primary_color));
        addView(acceptView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(final RespFriendApplyList.DataEntity data, final int position) {
        nameView.setText(data.nickname + "\n" + data.reason);
        // Each call replaces the click listener, so a reused row always acts on the data of its
        // latest binding.
        acceptView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUtils.handleRequestOfAddFriend(String.valueOf(data.uid), "1", "", "0")
                        .subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean bean) {
                                // The listener is read when the response arrives, so it may be set
                                // after setData; without one, a success changes nothing on screen.
                                if (onAddFriendsListener != null) {
                                    onAddFriendsListener.onAddFriendSucess(position, data.uid);
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                YzToastUtils.show(msg);
                            }
                        });
            }
        });
    }

    public void setOnAddFriendsListener(OnAddFriendsListener listener) {
        onAddFriendsListener = listener;
    }

    public interface OnAddFriendsListener {
        /**
         * position is the index passed to setData, and fid is the accepted applicant's uid.
         */
        void onAddFriendSucess(int position, int fid);
    }
}

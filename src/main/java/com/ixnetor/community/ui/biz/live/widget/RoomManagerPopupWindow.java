/*
 * Builds a bottom-anchored list of five text rows, each using this dialog as its click listener.
 * setData must run before any tap: it stores the target user and the room view, hides the two
 * anchor-only rows unless managerLevel is 2, and disables gag for a user already gagged. A tap
 * dismisses first, then either sends a presenter request whose success is toasted, or hands over
 * to the room view's remove dialog or manager settings.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;

/**
 * Room management actions on a user, from the name card: make manager (anchor only, level 2),
 * gag, remove from the room, the manager list (anchor only). Shown as a bottom sheet.
 */
public class RoomManagerPopupWindow extends Dialog implements View.OnClickListener {
    private final LinearLayout root;
    private final TextView setManager;
    private final TextView gag;
    private final TextView kick;
    private final TextView managerList;
    private RespRoomUserInfo userInfo;
    private BaseLiveViewImpl liveView;

    public RoomManagerPopupWindow(Context context, int style) {
        // Style 1 selects the slide-from-bottom animation; any other value passes theme 0, the
        // default dialog theme.
        super(context, style == 1 ? R.style.animation_from_bottom_dialog : 0);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Rows appear in creation order: set manager, gag, remove, manager list, cancel.
        setManager = addRow(context.getString(R.string.room_set_manager));
        gag = addRow(context.getString(R.string.room_gag));
        kick = addRow(context.getString(R.string.tips_remove_confirm));
        managerList = addRow(context.getString(R.string.room_manager_list));
        // The cancel row has no field, so its tap matches no branch and only dismisses.
        addRow(context.getString(R.string.cancel));
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private TextView addRow(String text) {
        TextView row = new TextView(getContext());
        // 14dp in pixels on all four sides.
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.DKGRAY);
        row.setText(text);
        row.setOnClickListener(this);
        root.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void setData(RespRoomUserInfo userInfo, int managerLevel, BaseLiveViewImpl liveView) {
        this.userInfo = userInfo;
        this.liveView = liveView;
        // Only level 2 shows these two rows; level 1, for example, hides both.
        setManager.setVisibility(managerLevel == 2 ? View.VISIBLE : View.GONE);
        managerList.setVisibility(managerLevel == 2 ? View.VISIBLE : View.GONE);
        // A disabled row ignores taps, so a gagged user cannot be gagged again from here.
        gag.setEnabled(!userInfo.gag);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before acting, so the sheet closes even while a request is still running.
        dismiss();
        int uid = userInfo.user.uid;
        if (v == setManager) {
            report(liveView.getRealPresent().setBeManager(uid));
        } else if (v == gag) {
            report(liveView.getRealPresent().gag(uid));
        } else if (v == kick) {
            liveView.showRemoveUserFromRoomDialog(userInfo);
        } else if (v == managerList) {
            liveView.goRoomManagerSetting();
        }
    }

    @SuppressWarnings("unchecked")
    private void report(ObservableWrapper<BaseBean> request) {
        // Only success is handled here; failure falls to the subscriber's own behaviour.
        request.subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                bean.toastSuccessOrDetails();
            }
        });
    }
}

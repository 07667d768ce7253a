/*
 * Builds the red packet dialog entirely in code: one vertical, centred LinearLayout, made in the
 * constructor and set as the content view in onCreate, is emptied and refilled by each of the two
 * setters. setGetHongbaoData fills it with the sender's face, name and a status line, and
 * setHongbaoListData fills it with a title, a hint and one tappable row per packet. Tapping a row
 * closes the dialog and hands that packet to the presenter's toGetHongbao, so the presenter
 * carries out the grab itself.
 */
package com.ixnetor.community.ui.widget.diamondhongbao;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespHongbaoList;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.util.UiTool;

/**
 * The diamond red packet dialog of a room: either the result of grabbing one (sender, and the diamonds
 * got or why none), or the list of packets waiting in the room, each of which can be grabbed.
 */
public class DiamondHongbaoDialog extends Dialog {
    /** Grab status: got diamonds. */
    private static final int STATUS_GOT = -1;
    /** Grab status: all taken already. */
    private static final int STATUS_EMPTY = 4;
    /**
     * Held only so the list rows' click handlers can pass a tapped packet on.
     */
    private final BaseLiveContract.BaseLivePresent present;
    /**
     * The one container both setters rebuild; it exists from the constructor on, so a setter can
     * fill it before or after onCreate.
     */
    private final LinearLayout content;

    public DiamondHongbaoDialog(BaseLiveContract.BaseLiveView view, BaseLiveContract.BaseLivePresent present) {
        super(view.getContext());
        this.present = present;
        content = new LinearLayout(view.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(0xFFE53935);
        // Padding and minimum width are given in dp and converted to pixels for the screen's
        // density.
        int padding = DensityUtil.dip2px(view.getContext(), 20);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth(DensityUtil.dip2px(view.getContext(), 240));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because the window refuses
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
    }

    /** Shows the result of a grab: the sender and, by status, the diamonds got or that none were left. */
    public void setGetHongbaoData(String nickname, String face, int num, String key, int status) {
        // Clears whatever an earlier call added, so one dialog can show a result after a list or
        // the other way round.
        content.removeAllViews();
        addFace(face);
        addText(nickname, 16);
        // Any status other than STATUS_GOT shows no number. STATUS_EMPTY gives the all-taken text
        // and every other value gives the missed text. For example, status -1 with num 5 shows the
        // plural text for 5, status 4 shows all taken, and status 2 shows missed.
        if (status == STATUS_GOT) {
            // The first num picks the locale's plural form and the second fills the format
            // argument.
            addText(getContext().getResources().getQuantityString(R.plurals.hongbao_grab_got, num, num), 28);
        } else {
            addText(getContext().getString(status == STATUS_EMPTY ? R.string.hongbao_grab_all_taken : R.string.hongbao_grab_missed), 16);
        }
    }

    /** Shows the packets waiting in the room; tapping one grabs it. */
    public void setHongbaoListData(RespHongbaoList list) {
        content.removeAllViews();
        // A null list leaves the dialog blank, with no title or hint. An empty list shows the
        // title and hint with no rows.
        if (list.list == null) {
            return;
        }
        addText(getContext().getString(R.string.hongbao_list_title), 18);
        addText(getContext().getString(R.string.hongbao_list_hint), 13);
        // Rows are added in list order, and each shows only the sender's nickname.
        for (final RespHongbaoList.ListBean bean : list.list) {
            TextView row = addText(bean.nickname, 16);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first. Then the packet, converted by transToPushHongbao,
                    // goes to the presenter with true as the first argument.
                    dismiss();
                    present.toGetHongbao(true, bean.transToPushHongbao());
                }
            });
        }
    }

    /**
     * Adds a 60 dp square image and loads the sender's face into it through the shared image
     * loader, after passing the value through UiTool.getSrcPic.
     */
    private void addFace(String face) {
        ImageView faceView = new ImageView(getContext());
        int size = DensityUtil.dip2px(getContext(), 60);
        content.addView(faceView, new LinearLayout.LayoutParams(size, size));
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(face), faceView);
    }

    /**
     * Appends a full-width, centred white label with 6 dp of vertical padding. It returns the
     * label so callers can attach click handlers, as the list rows do. setTextSize reads sizeSp as
     * scaled pixels.
     */
    private TextView addText(String text, int sizeSp) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(sizeSp);
        textView.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(getContext(), 6);
        textView.setPadding(0, padding, 0, padding);
        content.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }
}

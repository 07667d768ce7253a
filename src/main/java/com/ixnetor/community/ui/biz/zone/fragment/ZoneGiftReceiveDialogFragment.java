/*
 * Builds the dialog content in code as a white four-column GridLayout. A ZoneGiftModel request for
 * the "user_id" argument fills it with one cell per received gift when it succeeds. Each cell
 * stacks a 56dp gift image, loaded by Glide, above an "x" count. onDestroyView clears the grid
 * reference, which the success callback checks.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.entity.net.ZoneGiftListEntity;
import com.ixnetor.community.ui.biz.zone.model.ZoneGiftModel;
import com.ixnetor.community.util.UiTool;

/**
 * The gifts a user has received: each gift picture with how many times it was received.
 */
public class ZoneGiftReceiveDialogFragment extends DialogFragment {
    private GridLayout grid;

    /**
     * The user id travels in the arguments Bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static ZoneGiftReceiveDialogFragment newInstance(String userId) {
        ZoneGiftReceiveDialogFragment fragment = new ZoneGiftReceiveDialogFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The grid is returned empty straight away; its cells arrive later from the asynchronous
        // request.
        grid = new GridLayout(getContext());
        grid.setColumnCount(4);
        grid.setBackgroundColor(Color.WHITE);
        new ZoneGiftModel().requestGiftData(getArguments().getString("user_id"))
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<ZoneGiftListEntity>() {
                    @Override
                    public void onSuccess(ZoneGiftListEntity bean) {
                        // A null grid means the reply came after onDestroyView. A failed response
                        // code or null data leaves the grid empty and shows no message.
                        if (bean.httpRequestSuccess() && bean.getData() != null && grid != null) {
                            for (ZoneGiftListEntity.DataEntity gift : bean.getData()) {
                                grid.addView(giftCell(gift));
                            }
                        }
                    }
                });
        return grid;
    }

    private View giftCell(ZoneGiftListEntity.DataEntity gift) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // Converts 56dp to pixels; for example, at density 2.0 the image is 112 px on each side.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(getContext());
        cell.addView(image, new LinearLayout.LayoutParams(size, size));
        Glide.with(this).load(UiTool.getSrcPic(gift.getSubimg())).into(image);
        TextView num = new TextView(getContext());
        // For example, a num of 3 shows as "x3".
        num.setText("x" + gift.getNum());
        cell.addView(num);
        return cell;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        grid = null;
    }
}

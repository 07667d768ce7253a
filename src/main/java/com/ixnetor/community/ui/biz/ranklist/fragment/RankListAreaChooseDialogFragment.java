/*
 * Shows one tappable row for the whole country, ticked when it matches the name given to setData,
 * and reports a tap to the listener before closing. currentName and the listener live only in
 * fields. So setData and setOnAreaSelectedListener must run before the view is built, and a dialog
 * the system recreates loses both.
 */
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

import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListAreaBean;

/**
 * Picks the region a rank list covers; the current choice is ticked.
 */
public class RankListAreaChooseDialogFragment extends DialogFragment {
    /**
     * Name of the area now in use, compared with the localized nationwide label.
     */
    private String currentName;
    private OnAreaSelectedListener onAreaSelectedListener;

    public interface OnAreaSelectedListener {
        void onAreaSelected(int areaId, String areaName);
    }

    public static RankListAreaChooseDialogFragment newInstance(String uid) {
        RankListAreaChooseDialogFragment fragment = new RankListAreaChooseDialogFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The area list carries no regions yet, so only the whole country (id -1) is offered.
     */
    public void setData(RankListAreaBean areaBean, String currentName) {
        this.currentName = currentName;
    }

    /**
     * May be left unset; a tap then only closes the dialog.
     */
    public void setOnAreaSelectedListener(OnAreaSelectedListener onAreaSelectedListener) {
        this.onAreaSelectedListener = onAreaSelectedListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        final String nationwide = getString(R.string.rank_area_nationwide);
        TextView row = new TextView(getContext());
        // 14dp in pixels; at density 2.0 this is 28.
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Ticked only on an exact match with the localized label; a null currentName leaves the
        // row unticked.
        row.setText(nationwide.equals(currentName) ? "\u2713 " + nationwide : nationwide);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAreaSelectedListener != null) {
                    // The listener hears of the choice before the dialog is dismissed.
                    onAreaSelectedListener.onAreaSelected(-1, nationwide);
                }
                dismiss();
            }
        });
        root.addView(row);
        return root;
    }
}

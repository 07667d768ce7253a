/*
 * Builds the result page in code: a centered message chosen by the state argument, and a finish
 * text that closes the hosting fragment. State 1 shows verify_submitted_waiting. Any other value,
 * or missing arguments, shows live_approve_success.
 */
package com.ixnetor.community.ui.biz.startlive.userverify.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.fragmentstack.RootFragment;
import com.ixnetor.community.R;

/**
 * Result of a real-name verification request ("state" 1: submitted, under review).
 */
public class VerifySuccessFragment extends RootFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        // The root is clickable, so touches on the white page are consumed instead of reaching
        // views beneath it.
        root.setClickable(true);
        TextView text = new TextView(getContext());
        text.setText(getArguments() != null && getArguments().getInt("state") == 1 ? R.string.verify_submitted_waiting : R.string.live_approve_success);
        root.addView(text);
        TextView ok = new TextView(getContext());
        // Converts 16 dp to pixels; at a density of 2.0 that is 32.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        ok.setPadding(pad, pad, pad, pad);
        ok.setText(R.string.finish);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside UserVerifyFragment this closes the whole verification flow; otherwise it
                // closes only this page.
                if (getParentFragment() instanceof RootFragment) {
                    ((RootFragment) getParentFragment()).finish();
                } else {
                    finish();
                }
            }
        });
        root.addView(ok);
        return root;
    }
}

package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;

import com.ixnetor.community.ui.biz.livelist.fragment.CareAboutLiveFragment;

/**
 * Rooms followed by the user given as USER_ID, opened from a zone or info page.
 */
public class TakeCareContainerFragment extends CareAboutLiveFragment {
    public static final String USER_ID = "userId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getArguments().putBoolean("flag", true);
        super.onCreate(savedInstanceState);
    }
}

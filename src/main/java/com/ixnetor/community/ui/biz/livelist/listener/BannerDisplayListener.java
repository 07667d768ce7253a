package com.ixnetor.community.ui.biz.livelist.listener;

import android.view.View;

/**
 * Receives the banner view once it is built.
 */
public interface BannerDisplayListener {
    void onAddBanner(View view);
}

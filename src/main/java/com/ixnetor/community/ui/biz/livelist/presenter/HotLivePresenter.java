/*
 * Adds a banner header on top of the common paged hot-room list. All banner work goes to one
 * BannerGenerateUtils owned by this presenter: building the header with the context and listeners,
 * starting and stopping auto-scroll, marking the selected dot and handling page clicks.
 */
package com.ixnetor.community.ui.biz.livelist.presenter;

import android.support.v4.view.ViewPager;

import com.allen.fragmentstack.RootFragment;
import com.ixnetor.community.ui.biz.livelist.contract.HotLiveContract;
import com.ixnetor.community.ui.biz.livelist.listener.BannerDisplayListener;
import com.ixnetor.community.util.BannerGenerateUtils;

import me.zaldenor.autoscrollviewpager.AutoScrollViewPager;

/**
 * Hot rooms plus the banner header above them.
 */
public class HotLivePresenter extends CommonPresenter<HotLiveContract.Model, HotLiveContract.View> {
    /**
     * One instance for the presenter's life, so the header built in generateBannerHeader is the
     * same one that the scroll, dot and click calls act on.
     */
    private final BannerGenerateUtils bannerUtils = new BannerGenerateUtils();

    public void generateBannerHeader(BannerDisplayListener listener, ViewPager.OnPageChangeListener pageChangeListener,
                                     AutoScrollViewPager.OnPageClickListener pageClickListener) {
        bannerUtils.generateBannerHeader(getContext(), listener, pageChangeListener, pageClickListener);
    }

    public void startAutoScroll() {
        bannerUtils.startAutoScroll();
    }

    public void stopAutoScroll() {
        bannerUtils.stopAutoScroll();
    }

    public void setBannerDotLayoutViewSelection(int position) {
        bannerUtils.setBannerDotLayoutViewSelection(position);
    }

    public void onPageClick(int position, RootFragment fragment) {
        // Passes the presenter's view along so the helper can act on the click through it.
        bannerUtils.onPageClick(view, position, fragment);
    }
}

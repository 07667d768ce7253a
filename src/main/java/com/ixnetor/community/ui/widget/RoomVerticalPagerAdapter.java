package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.widget.LivePanelView;

import java.util.List;

/**
 * Pages of the room swipe list: every page shows the anchor's picture; the page in view also carries
 * the room's panel, which moves along when the user swipes to the room above or below.
 */
public class RoomVerticalPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private static final int PAGE_COUNT = 40001;
    private final Context context;
    private final RoomVerticalViewPager viewPager;
    private final SparseArray<FrameLayout> pages = new SparseArray<>();
    private LivePanelView livePanelView;
    private int currentPosition;
    private String preFaceUrl;
    private String nextFaceUrl;
    private OnVerticalPageSelectedListener listener;

    public RoomVerticalPagerAdapter(Context context, List<RoomLiveEntity> rooms, RoomVerticalViewPager viewPager) {
        this.context = context;
        this.viewPager = viewPager;
    }

    /** Hands in the room's view, presenter and model; the panel they drive is set separately. */
    public void ready(BaseLiveContract.BaseLiveView view, BaseLiveContract.BaseLivePresent present,
                      BaseLiveContract.BaseLiveModel model) {
        viewPager.setOffscreenPageLimit(1);
    }

    public void setCurrentLivePanelView(int position, LivePanelView panel) {
        currentPosition = position;
        livePanelView = panel;
        attachPanel();
    }

    public void setVerticalPageSelectedListener(OnVerticalPageSelectedListener listener) {
        this.listener = listener;
    }

    public void setScrollable(boolean scrollable) {
        viewPager.setScrollable(scrollable);
    }

    /** Shows the anchors above and below on their pages before they are swiped in. */
    public void preloadOffscreenAnchorAvatar(String preUrl, String nextUrl) {
        preFaceUrl = preUrl;
        nextFaceUrl = nextUrl;
        loadFace(currentPosition - 1, preFaceUrl);
        loadFace(currentPosition + 1, nextFaceUrl);
    }

    private void loadFace(int position, String url) {
        FrameLayout page = pages.get(position);
        if (page != null && url != null) {
            ImageLoaderHelper.getInstance().showBigImage(url, (ImageView) page.getChildAt(0));
        }
    }

    private void attachPanel() {
        FrameLayout page = pages.get(currentPosition);
        if (livePanelView == null || page == null || livePanelView.getParent() == page) {
            return;
        }
        if (livePanelView.getParent() != null) {
            ((ViewGroup) livePanelView.getParent()).removeView(livePanelView);
        }
        page.addView(livePanelView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(context);
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(page);
        pages.put(position, page);
        if (position == currentPosition) {
            attachPanel();
        } else {
            loadFace(position, position < currentPosition ? preFaceUrl : nextFaceUrl);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pages.remove(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == currentPosition) {
            return;
        }
        boolean toNext = position > currentPosition;
        currentPosition = position;
        attachPanel();
        if (listener != null) {
            listener.onVerticalPageSelected(position, toNext);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Told when the user swiped to another room. */
    public interface OnVerticalPageSelectedListener {
        /** @param toNext true for the room below (next in the list), false for the one above */
        void onVerticalPageSelected(int position, boolean toNext);
    }
}

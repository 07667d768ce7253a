/*
 * Fetches banner hot data from HotDataUpdateHelper, keeps entries whose time window covers now and
 * whose os is not "ios", pads short lists so the pager can loop, and hands the caller's
 * BannerDisplayListener either an empty placeholder view or an auto-scrolling pager with dots.
 * createBannerView stores the pager and dot view in fields, so startAutoScroll, stopAutoScroll and
 * setBannerDotLayoutViewSelection act on the last header built and do nothing before one exists.
 * mData is shared with onPageClick, which maps a clicked page back to an entry and acts on its
 * open type.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootFragment;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.BannerHotData;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.ui.biz.livelist.adapter.BannerAdapter;
import com.ixnetor.community.ui.biz.livelist.listener.BannerDisplayListener;
import com.ixnetor.community.ui.biz.webview.fragment.WebViewFragment;
import com.ixnetor.community.ui.widget.HomePageBannerDotLayoutView;

import java.util.ArrayList;
import java.util.List;

import me.zaldenor.autoscrollviewpager.AutoScrollViewPager;
import me.zaldenor.autoscrollviewpager.DepthPageTransformer;

public class BannerGenerateUtils {
    private AutoScrollViewPager autoScrollViewPager;
    private HomePageBannerDotLayoutView homePageBannerDotLayoutView;
    /**
     * Entries whose os equals this value are dropped by filterDataByTime.
     */
    private String PLATFORM = "ios";
    private BannerHotData bannerHotData = null;
    /**
     * Filtered and padded banner list, passed to the adapter and read by onPageClick; each
     * successful load refills it in place rather than replacing it.
     */
    private List<BannerHotData.BannerData> mData = new ArrayList<>();
    /**
     * Auto-scroll delay in milliseconds, used both when the header is built and by
     * startAutoScroll.
     */
    private final int INTERVAL_TIME = 3000;
    /**
     * Open-type codes compared with getOpentype() in onPageClick; any other value makes a click do
     * nothing.
     */
    private final int ENTER_ROOM = 1;//进房间
    private final int ENTER_ZONE = 2;//进他人主页
    private final int ENTER_WEBSITE = 3;//跳转到web界面

    /**
     * Asynchronous: the listener is called from the hot-data callback, and only when the result
     * and its data list are non-null; fail() is empty, so a failed load adds no view.
     */
    public void generateBannerHeader(final Context context, final BannerDisplayListener bannerDisplayListener, final
    ViewPager.OnPageChangeListener onPageChangeListener, final AutoScrollViewPager.OnPageClickListener
                                             onPageClickListener) {
        LogUtils.debug("----------generateBannerHeader------------" + bannerHotData);
        HotDataUpdateHelper.HotDataCallback<BannerHotData> callback = new HotDataUpdateHelper.HotDataCallback
                <BannerHotData>() {
            @Override
            public void success(BannerHotData result) {
                if (result != null && result.getData() != null) {
                    bannerHotData = result;
                    LogUtils.i("---------获取热数据成功---------" + bannerHotData.getData().size());
                    // Clearing first makes a repeated load replace earlier entries instead of
                    // appending to them.
                    mData.clear();
                    mData.addAll(filterDataByTime(bannerHotData.getData()));
                    // If every entry was filtered out, a placeholder layout is added instead of a
                    // pager.
                    if (mData == null || mData.size() == 0) {
                        View view = LayoutInflater.from(context).inflate(R.layout
                                .view_hot_page_empty_banner_layout, null);
                        bannerDisplayListener.onAddBanner(view);
                    } else {
                        View view = createBannerView(context, mData, onPageChangeListener, onPageClickListener);
                        bannerDisplayListener.onAddBanner(view);
                    }
                }
            }

            @Override
            public void fail() {

            }
        };
        HotDataUpdateHelper.getInstance().getHotDataObjByType(BannerHotData.class, HotDataUpdateHelper
                .HotDataType.BANNER_DATA, callback);
    }

    /**
     * The mData parameter shadows the field; the only caller passes the field itself.
     */
    private View createBannerView(Context context, List<BannerHotData.BannerData> mData, ViewPager.OnPageChangeListener
            onPageChangeListener, AutoScrollViewPager.OnPageClickListener onPageClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_list_layout, null, false);

        homePageBannerDotLayoutView = (HomePageBannerDotLayoutView) view.findViewById(R.id.select_dot_layout);
        autoScrollViewPager = (AutoScrollViewPager) view.findViewById(R.id.adver_viewpager);
        // Keeps up to two pages on each side attached, which the depth transformer and the child
        // scaling below then act on.
        autoScrollViewPager.setOffscreenPageLimit(2);
        autoScrollViewPager.setPageMargin(20);
        autoScrollViewPager.setPageTransformer(false, new DepthPageTransformer());
        // Every page view starts at 80% vertical scale and alpha when it is added to the pager.
        autoScrollViewPager.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                child.setScaleY(0.8f);
                child.setAlpha(0.8f);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
        // The cast requires the pager's parent in view_banner_list_layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) autoScrollViewPager.getLayoutParams();
        int width = ScreenUtils.getScreenWidth(context);
        params.width = width;
        // Height is a third of the width left after margins, e.g. a 1080px screen with 30px
        // margins on each side gives (1080 - 60) / 3 = 340px; params is the pager's own
        // LayoutParams object, so the change takes effect at layout.
        params.height = (width - params.leftMargin - params.rightMargin) / 3;
        //初始化下标
        homePageBannerDotLayoutView.initDot(mData.size());
        PagerAdapter adapter = new BannerAdapter(mData, context);
        autoScrollViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        autoScrollViewPager.startAutoScroll(INTERVAL_TIME);
        autoScrollViewPager.setOnPageChangeListener(onPageChangeListener);
        autoScrollViewPager.setOnPageClickListener(onPageClickListener);
        return view;
    }

    /**
     * Keeps entries with stime <= now <= etime, both bounds inclusive, and an os other than
     * PLATFORM, in their original order; null or empty input yields an empty list.
     */
    private List<BannerHotData.BannerData> filterDataByTime(List<BannerHotData.BannerData> dataList) {
        List<BannerHotData.BannerData> data = new ArrayList<>();
        if (dataList == null || dataList.size() == 0) {
            return data;
        }
        for (int i = 0; i < dataList.size(); i++) {
            BannerHotData.BannerData value = dataList.get(i);
            // The time is read again for each entry, so it can advance slightly during the loop.
            long currentTime = System.currentTimeMillis();
            if (currentTime >= value.getStime() && value.getEtime() >= currentTime) {
                //去除所有的ios平台下发的banner
                if (!PLATFORM.equals(value.getOs())) {
                    data.add(value);
                }
            }
        }
        // 特殊处理，如果使用autoscroLView，如果少于一条数据，没办法自动轮播
        if (data.size() == 2) {
            data.addAll(new ArrayList<>(data));
        } else if (data.size() == 1) {
            BannerHotData.BannerData temp = data.get(0);
            data.add(temp);
            data.add(temp);
        }
        return data;
    }

    /**
     * Restarts the pager built by createBannerView; no-op until one exists.
     */
    public void startAutoScroll() {
        if (autoScrollViewPager != null) {
            autoScrollViewPager.startAutoScroll(INTERVAL_TIME);
        }
    }

    public void stopAutoScroll() {
        if (autoScrollViewPager != null) {
            autoScrollViewPager.stopAutoScroll();
        }
    }

    /**
     * Passes the position unchanged to the dot view; does nothing before a header exists.
     */
    public void setBannerDotLayoutViewSelection(int position) {
        if (homePageBannerDotLayoutView != null) {
            homePageBannerDotLayoutView.selectDot(position);
        }
    }

    /**
     * Wraps the pager position onto mData, e.g. position 5 with 4 entries selects index 1.
     */
    public void onPageClick(BaseView view, int position, RootFragment fragment) {
        int index = position % mData.size();
        BannerHotData.BannerData bannerData = mData.get(index);
        int openType = bannerData.getOpentype();
        if (ENTER_ROOM == openType) {
            try {
                // For a room, the url must parse as an integer room id; otherwise the exception is
                // printed and nothing opens.
                int roomID = Integer.parseInt(bannerData.getUrl());
                BusinessHelper.getInstance().goNormalRoom(view, new RoomLiveEntity.Builder().roomId(roomID).build(),
                        null, null, null, 0, false);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } else if (ENTER_ZONE == openType) {
            String uid = bannerData.getUrl();
            BusinessHelper.getInstance().goOtherZone(view, uid);
        } else if (ENTER_WEBSITE == openType) {
            if (!StringUtils.isEmpty(bannerData.getUrl())) {
                try {
                    FragmentIntent intent = new FragmentIntent(WebViewFragment.class);
                    // Non-empty urls open in WebViewFragment with auth required and share type 7.
                    intent.putBoolean("extra_need_auth", true);
                    intent.putString("extra_url", bannerData.getUrl());
                    intent.putInt("extra_share_type", 7);
                    fragment.startFragment(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}

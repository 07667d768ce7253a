/*
 * Shows room activity banners in a ViewPager that loops, with a dot indicator. With two or more
 * items, getCount reports Integer.MAX_VALUE and getInListPos maps each pager page back to a list
 * index, relative to the page stored in mOffset. setData needs the ViewPager from setViewPager,
 * because it takes the current page as the new offset so the visible page shows the first item.
 * Each page is an image that opens the item's url when tapped.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.RespRoomActivities;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.ui.biz.live.widget.RoomActIndicator;
import com.ixnetor.community.util.UiTool;

import java.util.List;

public class RoomActivitiesAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private List<RespRoomActivities.ActivitysBean> mList;
    /**
     * List size cached when the list is set; getInListPos uses it as the modulus.
     */
    private int mActualSize;
    private RoomActIndicator mRoomActIndicator;
    private int mOffset = 0;// 对应列表第一项的ViewPager页码
    private ViewPager mViewPager;
    private Context mContext;
    private BaseView mBaseView;

    public RoomActivitiesAdapter(List<RespRoomActivities.ActivitysBean> list, BaseView baseView) {
        mList = list;
        mActualSize = mList != null ? mList.size() : 0;
        mBaseView = baseView;
        mContext = baseView.getContext();
    }

    /**
     * Returning POSITION_NONE makes the ViewPager drop and recreate every page on
     * notifyDataSetChanged, so new data replaces the old images.
     */
    @Override
    public int getItemPosition(Object object) {
        // 这是ViewPager适配器的特殊性 , 别的不用写
        return PagerAdapter.POSITION_NONE;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    /**
     * Dots are shown only for two or more items, with the first dot selected. A single banner or
     * none hides the indicator.
     */
    public void setRoomActIndicator(RoomActIndicator roomActIndicator) {
        mRoomActIndicator = roomActIndicator;
        if (mActualSize > 1) {
            mRoomActIndicator.makePoints(mActualSize, DensityUtil.dip2px(YzApplication.context, 3), DensityUtil.dip2px(YzApplication.context, 5));
            mRoomActIndicator.onPageSelected(0);
            mRoomActIndicator.setVisibility(View.VISIBLE);
        } else {
            mRoomActIndicator.setVisibility(View.GONE);
        }
    }

    public void setData(List<RespRoomActivities.ActivitysBean> list) {
        mList = list;
        mActualSize = mList == null ? 0 : mList.size();
        // The current page becomes item 0, which matches the indicator being reset to 0 below.
        mOffset = mViewPager.getCurrentItem();
        LogUtils.debug("devlog, roomActivity -> setData : " + (mOffset));
        if (mRoomActIndicator != null) {
            if (mActualSize > 1) {
                mRoomActIndicator.makePoints(mActualSize, DensityUtil.dip2px(YzApplication.context, 3), DensityUtil.dip2px(YzApplication.context, 5));
                mRoomActIndicator.onPageSelected(0);
                mRoomActIndicator.setVisibility(View.VISIBLE);
            } else {
                mRoomActIndicator.setVisibility(View.GONE);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * An empty or null list gives no pages and one item gives a single fixed page. Two or more
     * items give an effectively endless count so that swiping can go on in both directions.
     */
    @Override
    public int getCount() {
        if (mList == null || mList.isEmpty()) {
            return 0;
        } else if (mList.size() == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        long start = System.currentTimeMillis();
        int truePos = getInListPos(position);
        YzImageView imageView = new YzImageView(mContext);
        // The url is kept as the view's tag and read back in the click listener.
        imageView.setTag(mList.get(truePos).url);
        imageView.setOnClickListener(v -> {
            String url = (String) v.getTag();
            if (StringUtils.isNotEmpty(url)) {
                GoWebHelper.getInstance().goWebWithShare(mBaseView, UiTool.fixCommonUrl(url), 8, true);
            }
        });
        ImageLoaderHelper.showGifImage(imageView, UiTool.getSrcPic(mList.get(truePos).icon), -1, true);
        container.addView(imageView);
        LogUtils.debug("devlog, roomActivity -> instantiateItem costTime : " + (System.currentTimeMillis() - start));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtils.debug("devlog, roomActivity -> destroyItem : " + position);
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.debug("devlog, roomActivity -> onPageSelected : " + position);
        if (mRoomActIndicator != null) {
            mRoomActIndicator.onPageSelected(getInListPos(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Maps a pager position to a list index. With mOffset 1000 and 3 items, page 1001 gives 1, and
     * page 998 gives -2, which the correction turns into 1.
     */
    private int getInListPos(int pagerPos) {
        int truePos = (pagerPos - mOffset) % mActualSize;
        if (truePos < 0) {
            truePos = truePos + mActualSize;
        }
        return truePos;
    }

    /**
     * A null list makes getCount return 0, and POSITION_NONE removes every page.
     */
    public void clear() {
        mList = null;
        notifyDataSetChanged();
    }
}

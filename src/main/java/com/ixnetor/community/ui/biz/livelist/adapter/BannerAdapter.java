/*
 * Pages through banner images in a pager that appears to loop, by reporting 2000 times as many
 * pages as there are banners and mapping each page position back to a banner with a modulo. Each
 * page inflates an item layout and sizes its image to the screen width minus 30dp on each side, at
 * a 3:1 ratio. It then asks ImageLoaderHelper to load that banner's image URL into the image.
 * Pages are removed in destroyItem, and returning POSITION_NONE makes the pager rebuild every page
 * after a data change.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixnetor.common.base.IBitmapListener;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.BannerHotData;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private List<BannerHotData.BannerData> mData = new ArrayList<>();
    private Context context;
    private int mWidth;

    public BannerAdapter(List<BannerHotData.BannerData> mData, Context context) {
        this.mData = mData;
        this.context = context;
        // The screen width is read once, at construction; later page sizes and image requests all
        // reuse this value.
        mWidth = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public int getCount() {
        // For example, 3 banners report 6000 pages, and a null list reports 0. An empty list also
        // gives 0, which keeps instantiateItem from running its modulo by zero.
        return mData == null ? 0 : mData.size() * 2000;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // With 3 banners, page 4 maps to banner 1 and page 5 maps to banner 2, so every page shows
        // a real banner.
        final int index = position % mData.size();
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_listview_item_view, null);
        YzImageView yzImageView = (YzImageView) view.findViewById(R.id.banner_item_pic_iv);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) yzImageView.getLayoutParams();
        // For example, on a 1080px screen at 3x density, 30dp is 90px, so the width is 1080 − 180
        // = 900 and the height is 300.
        params.width = mWidth - 2 * DensityUtil.dip2px(container.getContext(), 30);
        params.height = params.width / 3;
        loadPicResources(index, yzImageView);
        container.addView(view);
        return view;
    }


    private void loadPicResources(final int position, final YzImageView yzImageView) {
        LogUtils.debug("--------loadPicResources-----------out = " + Thread.currentThread().getName());
        // The requested image size is the full screen width by width/3, not the margin-reduced
        // view size. The listener only logs and takes no other action.
        ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(mData.get(position).getImgurl()), yzImageView, mWidth, mWidth/3, -1, new IBitmapListener() {
            @Override
            public void getOriginalBitmap(Bitmap bitmap) {
                LogUtils.debug("--------onAddBanner-----------posiotn = "+ position);
            }

            @Override
            public void getBlurBitmap(Bitmap blur) {

            }

            @Override
            public void onUiThreadFinish(Drawable resource) {
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned from instantiateItem, so matching is by
        // identity.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page
        // instead of keeping the existing ones.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Shared base for the live-room list adapters. It binds a RoomEntity, its position and the
 * presenter into each item's data binding, then loads the room's face image as a small bitmap and
 * sets it as another binding variable. Decoded bitmaps are kept by URL in mBitmapMap, so repeat
 * binds reuse them without a new load. mBoundUrls records which URL each binding last asked for,
 * so a load that finishes after its view has been rebound to another room is ignored.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLiveAdapter extends BaseBindingAdapter {
    /**
     * Entries are never removed here, so the map grows by one bitmap for each distinct face URL
     * loaded.
     */
    protected Map<String,Bitmap> mBitmapMap = new HashMap<>();
    protected List<RoomEntity> mRoomList =new ArrayList<>();
    protected CommonPresenter presenter;
    /**
     * The face image URL each binding was last bound with, so a late load for an earlier item is dropped.
     */
    protected final Map<ViewDataBinding,String> mBoundUrls = new HashMap<>();
    public BaseLiveAdapter(CommonPresenter presenter, List<RoomEntity> mRoomList) {
        this.presenter = presenter;
        this.mRoomList = mRoomList;
    }
    @Override
    public void onBindView(final ViewDataBinding binding, int position) {
        binding.setVariable(25, mRoomList.get(position));
        binding.setVariable(21, position);
        binding.setVariable(22, presenter);
        final String url = UiTool.getSrcPic(mRoomList.get(position).getFaceimg());
        // The URL must be recorded before bindBitmap runs, because a cache hit calls back right
        // away and the check inside the callback needs this entry.
        mBoundUrls.put(binding, url);
        bindBitmap(YzApplication.context, url, new BindCallBack() {
            @Override
            public void loadSuc(Bitmap bitmap) {
                // The check compares references, not contents, so only the exact String instance
                // stored on this bind passes. A load for an earlier position whose binding has
                // since been rebound with another URL is dropped.
                if (mBoundUrls.get(binding) == url) {
                    binding.setVariable(6, bitmap);
                }
            }
        });
    }


    protected void bindBitmap(final Context context,final String url,final BindCallBack callBack){
        // On a cache hit, the callback runs immediately on the calling thread, before this method
        // returns.
        if(mBitmapMap.get(url) != null){//内存中bitmap存在
            callBack.loadSuc(mBitmapMap.get(url));
        }else{
            ImageLoaderHelper.getInstance().loadImageView(context,url, -1, new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    try {
                        // The drawable is converted to a 100×100 ARGB_4444 bitmap before caching.
                        // If the conversion throws, nothing is cached and the callback is never
                        // called.
                        Bitmap blurBitmap = ImageUtil.drawableToBitmap(resource, 100, 100,Bitmap.Config.ARGB_4444);
                        mBitmapMap.put(url,blurBitmap);
                        callBack.loadSuc(blurBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100, 100);
        }
    }

    public interface BindCallBack{
        void loadSuc(Bitmap bitmap);
    }
}

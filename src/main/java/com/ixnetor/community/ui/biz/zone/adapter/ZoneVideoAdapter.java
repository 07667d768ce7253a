/*
 * Shows video entries in a 3-column data-binding grid whose cell height keeps the aspect ratio of
 * the add-video icon. A null entry stands for the add slot: it shows the add-video icon, hides the
 * check icon and cannot be long-clicked. A non-null entry binds the bean and its full cover URL,
 * and reports long clicks. Both kinds report clicks by position to an optional
 * ViewItemClickListener. refreshData swaps in a new list and redraws every row.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ItemZoneVideosLayoutBinding;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.net.HttpUrls;

import java.util.List;

public class ZoneVideoAdapter extends BaseBindingAdapter {
    private List<RespVideoAudioEntity.VideosBean> mVideoData;
    private ViewItemClickListener viewItemClickListener;
    private final int mColumnCount = 3;

    public ZoneVideoAdapter(List<RespVideoAudioEntity.VideosBean> mVideoData, Context mContext) {
        this.mVideoData = mVideoData;
    }

    public void setViewItemClickListener(ViewItemClickListener viewItemClickListener) {
        this.viewItemClickListener = viewItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        //用于控制分割之后中间的空隙正好能显示出分割线，防止分割线被覆盖，分割之后所有视图显示正好
        int dividerWidth = ResourceUtils.getDrawable(R.drawable.item_recyclerview_divider_newest_white).getIntrinsicWidth();
        // The literal 3 matches mColumnCount. For a 1080px screen and a 12px divider, the width is
        // (1080 - 48) / 3 = 344px.
        int width = (ScreenUtils.getScreenWidth(parent.getContext()) - (dividerWidth * (mColumnCount + 1))) / 3;
        //这个是根据添加的视图决定比例
        Drawable drawable = ResourceUtils.getDrawable(R.mipmap.icon_add_video);
        // Multiplying by 1.0f forces float division. For example, a 200x260 icon gives a factor of
        // 1.3.
        float factor = ((drawable.getIntrinsicHeight()) * 1.0f / (drawable.getIntrinsicWidth())) * 1.0f;
        // Continuing the example, 344 × 1.3 gives a cell height of 447px once the cast drops the
        // fraction.
        viewHolder.binding.getRoot().getLayoutParams().height = (int) (width * factor);
        return viewHolder;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_zone_videos_layout;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The check-icon visibility is set after the superclass bind has run.
        super.onBindViewHolder(holder, position);
        RespVideoAudioEntity.VideosBean videosBean = mVideoData.get(position);
        //添加视频的条目不显示选中图标
        if (videosBean == null) {
            ((ItemZoneVideosLayoutBinding) holder.binding).iconCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        ItemZoneVideosLayoutBinding tempBinding = (ItemZoneVideosLayoutBinding) binding;
        RespVideoAudioEntity.VideosBean videosBean = mVideoData.get(position);
        // Null entries in the list stand for the add-video slot, not for missing data.
        if (videosBean != null) {
            // data binding variable ids: video bean, cover url
            binding.setVariable(10, mVideoData.get(position));
            // The cover path is stored relative to the server, so the server address is added in
            // front before binding.
            binding.setVariable(28, HttpUrls.ALI_SERVER_ADDRESS + mVideoData.get(position).getCoverImgUrl());
            LogUtils.debug("------onBindView------" + HttpUrls.ALI_SERVER_ADDRESS + mVideoData.get(position).getCoverImgUrl());


            binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (viewItemClickListener != null) {
                        // Only the position is passed to the listener, so it has to read the bean
                        // from its own copy of the list.
                        viewItemClickListener.videoItemonLongClick(position);
                    }
                    return true;
                }
            });
        } else {
            Drawable drawable = ResourceUtils.getDrawable(R.mipmap.icon_add_video);
            // The add icon is loaded at its own intrinsic size, which matches the aspect ratio
            // used for the cell height.
            ImageLoaderHelper.getInstance().showLocalThumb(R.mipmap.icon_add_video, tempBinding.videoFace, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            binding.getRoot().setLongClickable(false);
        }

        // This click handler is set for both kinds of entry, so tapping the add slot also calls
        // videoItemonClick.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewItemClickListener != null) {
                    viewItemClickListener.videoItemonClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoData == null ? 0 : mVideoData.size();
    }


    public interface ViewItemClickListener {
        void videoItemonClick(int position);

        void videoItemonLongClick(int position);
    }

    /**
     * The list reference is replaced, not copied. notifyDataSetChanged then rebinds every row,
     * including the add slot.
     */
    public void refreshData(List<RespVideoAudioEntity.VideosBean> dataList) {
        this.mVideoData = dataList;
        notifyDataSetChanged();
    }
}

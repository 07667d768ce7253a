/*
 * Lists followed rooms with two item layouts chosen by whether getHaveMC is 1. Live rooms use a
 * large square-cover layout; all other rooms use a compact layout. When the adapter is built for
 * the Zone follow list, every item uses the compact layout, and onBindView shows either the
 * last-live block or a one-to-one chat status with verification and online icons, plus an animated
 * live badge. onBindViewHolder adds handling of the last-live time to the compact layout after the
 * base binding.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.databinding.ItemCareLiveRecyclerviewBinding;
import com.ixnetor.community.databinding.ItemHotLiveRecyclerviewForeignBinding;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;

import java.util.List;

public class CareLiveAdapter extends BaseLiveAdapter {
    /**
     * These are the view type values returned by getItemViewType; getItemLayoutId and
     * onCreateViewHolder both branch on them.
     */
    private final int TYPE_LIVE_ON = 1;// 开启直播间中的样式
    private final int TYPE_LIVE_OFF = 2;// 没有开启直播间中的样式
    private AnimationDrawable animationDrawable;
    /**
     * Set once at construction. When true, it forces the compact layout for every item and turns
     * on the extra Zone-only binding.
     */
    private boolean isFromZoneFragment;//是否是从Zone的“关注”点进来的
    public CareLiveAdapter(List<RoomEntity> mRoomList, CommonPresenter presenter, boolean isFromZoneFragment) {
        super(presenter,mRoomList);
        this.isFromZoneFragment = isFromZoneFragment;
    }

    @Override
    public BaseBindingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        BaseBindingAdapter.ViewHolder holder = super.onCreateViewHolder(parent,viewType);
        // This branch matches the one case in which getItemLayoutId returns the large layout, so
        // the cast to its binding class holds.
        if (viewType == TYPE_LIVE_ON && !isFromZoneFragment){
            ((ItemHotLiveRecyclerviewForeignBinding)holder.binding).coverFace.getLayoutParams().height = ScreenUtils.getScreenWidth(parent.getContext());
            // For example, on a 1080px screen at 3x density, 8dp is 24px, giving a 1032px square
            // cover; this overrides the height set just above.
            int width = ScreenUtils.getScreenWidth(YzApplication.context)- DensityUtil.dip2px(8)*2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ItemHotLiveRecyclerviewForeignBinding)holder.binding).coverFace.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
        }
        return holder;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The compact layout is used when the room isn't live or when in Zone mode; otherwise the
        // large layout is used.
        return TYPE_LIVE_OFF == viewType || isFromZoneFragment ? R.layout.item_care_live_recyclerview :R.layout. item_hot_live_recyclerview_foreign;
    }

    @Override
    public void onViewBindingCreated(ViewDataBinding binding,int viewType) {
        super.onViewBindingCreated(binding,viewType);
    }

    @Override
    public int getItemViewType(int position) {
        RoomEntity roomEntity = mRoomList.get(position);
        // Any value other than 1, including 0, counts as not live.
        return (1 == roomEntity.getHaveMC() ? TYPE_LIVE_ON : TYPE_LIVE_OFF);
    }

    @Override
    public void onBindViewHolder(BaseBindingAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder.binding instanceof ItemCareLiveRecyclerviewBinding) {
            ItemCareLiveRecyclerviewBinding tempBinding = (ItemCareLiveRecyclerviewBinding)holder.binding;
            long lastLiveTime = mRoomList.get(position).getLastLiveTime();
            // A last-live time of 0 means the room has never gone live. In that case the "have not
            // live" text and the live block are shown, and both the time view and the chat-online
            // block are hidden.
            if (0 == lastLiveTime) {
                tempBinding.lastTimeDesc.setText(R.string.have_not_live);
                tempBinding.liveLayout.setVisibility(View.VISIBLE);
                tempBinding.liveItemLastTime.setVisibility(View.GONE);
                tempBinding.singleLiveOnlineLayout.setVisibility(View.GONE);
            } else {
                // Otherwise only the time view is made visible again, since a recycled view may
                // have hidden it for an earlier item.
                tempBinding.liveItemLastTime.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onBindView(ViewDataBinding binding,int position) {
        super.onBindView(binding, position);
        RoomEntity roomEntity = mRoomList.get(position);
        if (binding instanceof ItemCareLiveRecyclerviewBinding) {
            ItemCareLiveRecyclerviewBinding tempBinding = (ItemCareLiveRecyclerviewBinding)binding;
            if (isFromZoneFragment) {//进行判断是否是从Zone里面的“关注”点进来的
                // Having gone live before takes precedence over the chat status, which is hidden
                // along with both icons.
                if (roomEntity.getLastLiveTime() > 0) {
                    tempBinding.iconVerify.setVisibility(View.GONE);
                    tempBinding.iconOnline.setVisibility(View.GONE);
                    tempBinding.singleLiveOnlineLayout.setVisibility(View.GONE);
                    tempBinding.liveLayout.setVisibility(View.VISIBLE);
                } else if ( roomEntity.getChatWith() != null) {
                    RespSingleLiveSettingBean.ResultBean resultBean = roomEntity.getChatWith();
                    // The verify icon is updated only when either switch equals 2; otherwise its
                    // visibility is left as it was.
                    if (resultBean.getAudioSwitch() == 2 || resultBean.getVideoSwitch() == 2) {
                        if (resultBean.getAudioAuthState() == 1 || resultBean.getVideoAuthState() == 1) {
                            //已通过语音或视频认证
                        tempBinding.iconVerify.setVisibility(View.VISIBLE);
                        }else{
                            tempBinding.iconVerify.setVisibility(View.GONE);
                        }
                    }
                    tempBinding.singleLiveOnlineLayout.setVisibility(View.VISIBLE);
                    tempBinding.liveLayout.setVisibility(View.GONE);

                    // An online state of 1 shows the "on line" string; any other value shows the
                    // entity's offline-time text.
                    if (roomEntity.getOnlineState() == 1) {
                        tempBinding.iconOnline.setVisibility(View.VISIBLE);
                        tempBinding.offlineTime.setText(presenter.getContext().getString(R.string.on_line));
                    } else {
                        tempBinding.iconOnline.setVisibility(View.GONE);
                        tempBinding.offlineTime.setText(roomEntity.getOffineTime());
                    }
                }
            }

        }
        // The live badge is updated only in Zone mode.
        if (isFromZoneFragment) {
            refreshLiveStatus((YzImageView) binding.getRoot().findViewById(R.id.live_logo),mRoomList.get(position));
        }

    }
    private void refreshLiveStatus(YzImageView imageView, RoomEntity roomEntity) {
        if (roomEntity != null) {
            // The image's drawable must be an AnimationDrawable. The field holds whichever
            // drawable was handled last, and it is shared across all items.
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            if (1 == roomEntity.getHaveMC()) {
                imageView.setVisibility(View.VISIBLE);
                // 启动动画
                animationDrawable.start();
            } else {
                imageView.setVisibility(View.GONE);
                // The animation is stopped only while it is running; a badge that never started is
                // left alone.
                if (null != animationDrawable && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mRoomList == null ? 0 : mRoomList.size();
    }
}

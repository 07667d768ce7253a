/*
 * Shows nearby live rooms in a grid of mColumnCount columns. Each item has a square cover and a
 * 30dp strip below it, a distance label in km, and a sex/age view. onBindView extends the base
 * binding with the distance text and a second face-image request, whose callback checks mBoundUrls
 * by content with equals. The static isNew binding adapter lets the layout show a marker only for
 * rooms that aren't live.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.databinding.BindingAdapter;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.databinding.ItemNearbyLiveRecyclerviewBinding;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.util.UiTool;

import java.text.DecimalFormat;
import java.util.List;

public class NearByLiveAdapter extends BaseLiveAdapter {
    private int mColumnCount;
    public NearByLiveAdapter(List<RoomEntity> mRoomList,int mColumnCount,CommonPresenter presenter) {
        super(presenter,mRoomList);
        // This repeats the assignment the superclass constructor already made.
        this.mRoomList = mRoomList;
        this.mColumnCount = mColumnCount;
    }

    @Override
    public BaseBindingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseBindingAdapter.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        Drawable mDivider = ContextCompat.getDrawable(parent.getContext(),R.drawable.item_recyclerview_divider_newest);
        // For example, a 1080px screen with a 12px divider and 3 columns gives (1080 − 48) / 3 =
        // 344px. With 30dp = 90px at 3x density, the item is 434px tall.
        int width = (ScreenUtils.getScreenWidth(parent.getContext()) - mDivider.getIntrinsicWidth()*(mColumnCount+1))/mColumnCount;
        int height = width + DensityUtil.dip2px(parent.getContext(),30);
        holder.binding.getRoot().getLayoutParams().height = height;
        ((ItemNearbyLiveRecyclerviewBinding)holder.binding).itemImageview.getLayoutParams().height = width;
        return holder;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_nearby_live_recyclerview;
    }



    @Override
    public void onBindView(final ViewDataBinding binding, int position) {
        super.onBindView(binding, position);
        // The value is divided by 1000 and shown with exactly two decimals and at least one
        // integer digit; for example, 1234 shows as "1.23km" and 500 as "0.50km".
        double distance = new Double(mRoomList.get(position).getDistance())/1000;
        DecimalFormat fnum  = new DecimalFormat("##0.00");
        String disStr = fnum.format(distance);
        ((ItemNearbyLiveRecyclerviewBinding)binding).disTv.setText(disStr+"km");
        final RoomEntity roomEntity = mRoomList.get(position);
        final String url = UiTool.getSrcPic(roomEntity.getFaceimg());
        // The base onBindView has already stored this URL for the binding and requested it. This
        // request therefore finds the bitmap in mBitmapMap if it has loaded, or starts a second
        // load if it hasn't.
        bindBitmap(YzApplication.context, url, new BindCallBack() {
            @Override
            public void loadSuc(Bitmap bitmap) {
                if (url.equals(mBoundUrls.get(binding))) {
                    binding.setVariable(6,bitmap);
                }
            }
        });
        ItemNearbyLiveRecyclerviewBinding tempBinding = (ItemNearbyLiveRecyclerviewBinding)binding;
        tempBinding.sexAgeView.setSex(roomEntity.getSex(),roomEntity.getAge());
    }
    @Override
    public int getItemCount() {
        return mRoomList == null ? 0 :mRoomList.size();
    }

    @BindingAdapter("isNew")
    public static void isNew(YzImageView imageView,RoomEntity roomEntity){
        if (roomEntity != null) {
            if(roomEntity.getHaveMC() == 1){
                imageView.setVisibility(View.INVISIBLE);
            } else{
                if(1 == roomEntity.getIsNew()){
                    imageView.setVisibility(View.VISIBLE);
                }else{
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}

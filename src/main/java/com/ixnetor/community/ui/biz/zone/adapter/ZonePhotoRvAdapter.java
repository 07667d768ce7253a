/*
 * Shows a photo wall in a 3-column RecyclerView grid with square cells whose size comes from the
 * screen width and the divider width. A non-empty entry is prefixed with
 * HttpUrls.ALI_SERVER_ADDRESS and loaded from there. An empty entry shows the add-photo icon and
 * is not long-clickable. Clicks and long clicks are passed on to an optional ItemClickListener
 * with the position and the raw list entry.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.net.HttpUrls;

import java.util.List;

public class ZonePhotoRvAdapter extends RecyclerView.Adapter<ZonePhotoRvAdapter.MyViewHolder> implements View.OnClickListener {

    private List<String> mPhotoUrl = null;
    private Context mContext = null;
    private ItemClickListener mItemClickListener;

    /**
     * This count sets both the cell width and the number of dividers in the size sum.
     */
    private final int COLUMN_COUNT = 3;//每行显示的列数
    private String POST_ADDRESS = "_mini";

    public ZonePhotoRvAdapter(List<String> mPhotoUrl, Context mContext) {
        this.mPhotoUrl = mPhotoUrl;
        this.mContext = mContext;
    }

    /**
     * This may be called at any time, because the click handlers read the field when they fire and
     * do nothing while it is null.
     */
    public void setmItemClickListener(ItemClickListener itemClickListener){
        mItemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_zone_photo_wall, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        //设置高度，使图片呈现正方形
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) params;
        int dividerWidth = ResourceUtils.getDrawable(R.drawable.item_recyclerview_divider_newest_white).getIntrinsicWidth();
        // There are COLUMN_COUNT + 1 dividers across the screen. For a 1080px screen and a 12px
        // divider, that gives (1080 - 48) / 3 = 344px.
        int withd = (ScreenUtils.getScreenWidth(parent.getContext()) - (dividerWidth * (COLUMN_COUNT + 1))) / COLUMN_COUNT;
        // Only the height is set, to the computed column width, which makes each cell square.
        layoutParams.height = withd;
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String url = mPhotoUrl.get(position);
        String miniUrl = url;
        if(StringUtils.isNotEmpty(url)){
            //拼接空间访问的服务器地址
            miniUrl = HttpUrls.ALI_SERVER_ADDRESS + miniUrl;
            // Only the prefixed URL is used for loading. The listeners still receive the
            // unprefixed url.
            ImageLoaderHelper.getInstance().showBigImage(miniUrl, holder.mPhotoView);
            holder.mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(mItemClickListener != null){
                        mItemClickListener.itemLongClick(position,url);
                    }
                    return true;
                }
            });
        }else{
            // An empty entry shows the add-photo icon at 200x200 instead.
            ImageLoaderHelper.getInstance().showLocalThumb(R.mipmap.icon_add_photo,holder.mPhotoView,200,200);
            holder.mPhotoView.setLongClickable(false);
        }

        // The click listener is set for both kinds of cell, so tapping the add-photo cell calls
        // itemClick with its empty url.
        holder.mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener != null){
                    mItemClickListener.itemClick(position,url);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPhotoUrl == null ? 0 : mPhotoUrl.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Both callbacks receive the adapter position and the list entry as stored, without the server
     * prefix.
     */
    public interface ItemClickListener{
        void itemClick(int position,String  url);
        void itemLongClick(int position,String url);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public YzImageView mPhotoView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mPhotoView = (YzImageView) itemView.findViewById(R.id.photo_view);
        }
    }
}

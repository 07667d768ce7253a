/*
 * Shows an online level ranking in a RecyclerView, one row per rank entry. Each bind fills the
 * avatar with its level background, the nickname and the "Lv." text. Ranks 1 to 3 go in the
 * separate top-three layout, while higher ranks go in a plain rank text. That text is coloured
 * orange only when its position matches mRankPosition. The font size shrinks as the rank gets more
 * digits. Tapping a row calls BusinessHelper.goOtherZone with the entry's uid as a string.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.UiTool;

import java.util.List;

public class OnLineLevelRankIAdapter extends RecyclerView.Adapter<OnLineLevelRankIAdapter.ItemViewHolder> {

    private List<OnLineLevelRankEntity.RanklistEntity> mDataList;
    private Context mContext;
    /**
     * -1 means no row is highlighted. A new value only takes effect on rows bound after it is set.
     */
    private int mRankPosition = -1;

    private BaseView baseView;

    public OnLineLevelRankIAdapter(List<OnLineLevelRankEntity.RanklistEntity> mDataList, Context mContext, BaseView baseView) {
        this.mDataList = mDataList;
        this.mContext = mContext;
        this.baseView = baseView;
    }

    /**
     * The position set here is compared with adapter positions, not rank ids. No notify call is
     * made.
     */
    public void setmRankPosition(int mRankPosition){
        this.mRankPosition = mRankPosition;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_online_rank_view,parent,false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final OnLineLevelRankEntity.RanklistEntity entity = mDataList.get(position);
        holder.initHeaderView(entity.getLevel(),entity.getFace());
        holder.setName(entity.getLevel(),entity.getNickname());
        holder.setLevel(entity.getLev());
        // Any rank id of 3 or less, including 0 or a negative one, takes the top-three branch.
        if(entity.getRankId()  <= 3){   //前三名使用单独的视图显示
            holder.setTopThreeViewContent(entity.getRankId()+"");
        }else{
            holder.setRankContent(entity.getRankId()+"");
            // The colour is set in both branches because holders are recycled. Without the gray
            // reset, a reused row would keep the orange. For example, with mRankPosition 5, only
            // row 5 is orange.
            if(mRankPosition != -1 && mRankPosition == position){
                holder.mRankCount.setTextColor(mContext.getResources().getColor(R.color.orange_text_color));
            }else{
                holder.mRankCount.setTextColor(mContext.getResources().getColor(R.color.gray));
            }
        }
        // Rank 42 uses the big size for both views. Rank 250 uses the over_4_digit size, and rank
        // 1500 uses the over_5_digit size. These smaller sizes are applied to mRankCount only.
        if(entity.getRankId() < 100){
            holder.mTopThreeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.Rank_list_num_font_big));
            holder.mRankCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.Rank_list_num_font_big));
        }else{
            if(entity.getRankId()>=100 && entity.getRankId() < 1000){
                holder.mRankCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.Rank_list_num_font_big_over_4_digit));
            }else{
                holder.mRankCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.Rank_list_num_font_big_over_5_digit));
            }
        }

        // The lambda captures this row's entity, so each row opens its own user's zone even after
        // its holder is reused.
        holder.itemView.setOnClickListener(v->{
            BusinessHelper.getInstance().goOtherZone(baseView, entity.getUid() + "");
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Looks up each row's child views once, when the holder is created, so later binds do not
     * search the view tree again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public YzTextView mTopThreeView; // 前三
        public YzTextView mRankCount;
        public RichBgWithIconView richBgWithIconView;
        public YzImageView headerView;
        public YzTextView mUserName;
        public YzTextView mCurrentLevel;
        public LinearLayout mRankCountLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTopThreeView = (YzTextView) itemView.findViewById(R.id.top_three_item_level_tv);
            mRankCount = (YzTextView) itemView.findViewById(R.id.level_tv);
            richBgWithIconView = (RichBgWithIconView) itemView.findViewById(R.id.rank_richbg_with_iconview);
            headerView = (YzImageView) itemView.findViewById(R.id.user_header_iv);
            mUserName = (YzTextView) itemView.findViewById(R.id.user_name);
            mCurrentLevel = (YzTextView) itemView.findViewById(R.id.current_level_tv);
            mRankCountLayout = (LinearLayout) itemView.findViewById(R.id.top_three_layout);
        }

        /**
         * Both visibilities are set every time so that a recycled holder never shows the top-three
         * layout and the plain rank text together.
         */
        public void setTopThreeViewContent(String content){
            mRankCount.setVisibility(View.GONE);
            mRankCountLayout.setVisibility(View.VISIBLE);
            mTopThreeView.setText(content + "");
        }
        /**
         * This is the counterpart of setTopThreeViewContent: it shows mRankCount and hides the
         * top-three layout.
         */
        public void setRankContent(String content){
            mRankCount.setVisibility(View.VISIBLE);
            mRankCountLayout.setVisibility(View.GONE);
            mRankCount.setText(content + "");
        }

        /**
         * The level alone decides the background and icon. The avatar is loaded at 200x200 with a
         * placeholder, and only when face is non-empty.
         */
        public void initHeaderView(int level,String face){
           richBgWithIconView.setFaceBgAndLevelIconByLevel(level);
            if(!StringUtils.isEmpty(face)){
                ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(face),headerView,200,200,R.mipmap.icon_placeholder_face);
            }
        }

        public void setName(int level,String name){
            mUserName.setText(name);
        }

        public void setLevel(int lev){
            // For example, lev 12 is shown as "Lv.12".
            mCurrentLevel.setText("Lv." + lev );
        }

    }
}

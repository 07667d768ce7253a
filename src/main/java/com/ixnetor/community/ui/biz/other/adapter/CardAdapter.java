/*
 * Feeds recommended-anchor cards to a SwipeFlingAdapterView and lets buttons on each card swipe
 * the top card. getView reuses inflated views through a ViewHolder stored as the view's tag, and
 * initViewData fills in face, name, level, sex, age and address from the entity. The holder's
 * click handlers call back into the card container, so the container passed to the constructor
 * must be the one that shows these cards. The last card in the list hides its next button and
 * ignores its click icon.
 */
package com.ixnetor.community.ui.biz.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.GetReconmmendAnchorList;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.flingCards.SwipeFlingAdapterView;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.UiTool;

import java.util.List;

public class CardAdapter extends BaseAdapter {

    private Context mContext;
    private List<GetReconmmendAnchorList.AnchorEntity> mCardList;
    private SwipeFlingAdapterView mCardContainer;

    /**
     * Leaves the context, list and container unset, so counting, inflating and the card buttons
     * all depend on the three-argument constructor.
     */
    public CardAdapter() {
    }

    public CardAdapter(Context context, List<GetReconmmendAnchorList.AnchorEntity> cardList, final SwipeFlingAdapterView cardContainer) {

        this.mContext = context;
        this.mCardList = cardList;
        this.mCardContainer = cardContainer;
    }

    @Override
    public int getCount() {
        return mCardList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id stays stable only while the list is not reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its ViewHolder as its tag, so the view lookups run once
        // per inflated view. The data is still rebound on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recommanded_anchor_view,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetReconmmendAnchorList.AnchorEntity entity = mCardList.get(position);
        holder.initViewData(entity, position);
        return convertView;
    }

    class ViewHolder {

        YzImageView anchorFace;
        YzTextView anchorName;
        YzTextView anchorSex;
        YzTextView anchorAge;
        YzTextView anchorAddress;
        YzImageView clickIcon;
        YzTextView nextAnchor;
        private YzImageView levelIcon;

        public ViewHolder(View view) {
            anchorFace = (YzImageView) view.findViewById(R.id.anchor_view_cover_face);
            anchorName = (YzTextView) view.findViewById(R.id.anchor_name);
            levelIcon = (YzImageView) view.findViewById(R.id.level_icon);
            anchorSex = (YzTextView) view.findViewById(R.id.sex_tv);
            anchorAge = (YzTextView) view.findViewById(R.id.age_tv);
            anchorAddress = (YzTextView) view.findViewById(R.id.address_tv);
            clickIcon = (YzImageView) view.findViewById(R.id.click_icon);
            nextAnchor = (YzTextView) view.findViewById(R.id.next_anchor);
        }

        public void initViewData(GetReconmmendAnchorList.AnchorEntity entity, final int position) {
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(entity.getFace()), anchorFace, -1);
            anchorAddress.setText(entity.getAddr());
            anchorName.setText(entity.getNickname());
            LevelHotDataUiUpdateUtils.getInstance().updateLevelUiIcon(entity.getLevel(),levelIcon);
            LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(entity.getLevel(),anchorName,false);

            // A sex value of 0 selects yz_change_user_sex2, and any other value selects
            // yz_change_user_sex1.
            anchorSex.setText(entity.getSex() == 0 ? YzApplication.context.getString(R.string.yz_change_user_sex2) : YzApplication.context.getString(R.string.yz_change_user_sex1));
            // Concatenating with an empty string turns the numeric age into text.
            anchorAge.setText(entity.getAge()+"");
            // With three cards, position 2 is the last one, so its next button is hidden and,
            // below, its click icon does nothing.
            if (position == mCardList.size()-1) {
                nextAnchor.setVisibility(View.GONE);
            }else{
                nextAnchor.setVisibility(View.VISIBLE);
            }
            clickIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeats the last-card check, so only a card that has another card after it
                    // triggers the left selection.
                    if (position != mCardList.size()-1) {
                        left();
                    }
                }
            });

            nextAnchor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    right();
                }
            });
        }

        /**
         * Both helpers go through the container's top-card listener, so they act on whichever card
         * is on top.
         */
        public void right() {
            mCardContainer.getTopCardListener().selectRight();
        }

        public void left() {
            mCardContainer.getTopCardListener().selectLeft();
        }
    }
}

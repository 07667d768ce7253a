/*
 * Builds a horizontal row of three vertical slots, each holding an avatar, a name and a score
 * line, bottom-aligned so the larger centre avatar stands out. setData fills the slots from the
 * first three list entries and makes each slot close the dialog and then open that user's zone.
 * clearData resets the avatars to the placeholder, blanks the texts and removes the taps. The
 * slots array is indexed by place, while the children are laid out by ORDER.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.util.UiTool;

import java.util.List;

/**
 * The first three places of a room's patron (guiren) list, second / first / third from left to right.
 */
public class GuirenRankTop3View extends LinearLayout {
    /**
     * Maps left-to-right child index to place index: child 0 shows place 1 (second), child 1 shows
     * place 0 (first), child 2 shows place 2 (third).
     */
    private static final int[] ORDER = {1, 0, 2};
    private final DialogFragment dialogFragment;
    private final BaseView baseView;
    /**
     * Indexed by place, not by screen position, so setData can use the list index directly.
     */
    private final LinearLayout[] slots = new LinearLayout[3];

    /** @param extraVisibility visibility of the extra line under each name (the score) */
    public GuirenRankTop3View(DialogFragment dialogFragment, BaseView baseView, int extraVisibility) {
        super(baseView.getContext());
        this.dialogFragment = dialogFragment;
        this.baseView = baseView;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        for (int i = 0; i < 3; i++) {
            LinearLayout slot = new LinearLayout(getContext());
            slot.setOrientation(VERTICAL);
            slot.setGravity(Gravity.CENTER_HORIZONTAL);
            // Only the first place, in the middle, gets a 64 dp avatar; the two sides get 52 dp.
            int size = DensityUtil.dip2px(getContext(), ORDER[i] == 0 ? 64 : 52);
            slot.addView(new ImageView(getContext()), new LayoutParams(size, size));
            slot.addView(new TextView(getContext()));
            TextView score = new TextView(getContext());
            score.setVisibility(extraVisibility);
            slot.addView(score);
            // Width 0 with weight 1 splits the row into three equal columns.
            addView(slot, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            slots[ORDER[i]] = slot;
        }
    }

    /** @param list the rank list (RankListEntity items); its first three are shown */
    public void setData(List<?> list) {
        clearData();
        // A list shorter than three leaves the remaining slots cleared; the list must be non-null
        // and hold RankListEntity items.
        for (int place = 0; place < 3 && place < list.size(); place++) {
            final RankListEntity entity = (RankListEntity) list.get(place);
            LinearLayout slot = slots[place];
            // Children are read by index (0 avatar, 1 name, 2 score) in the order the constructor
            // added them.
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(entity.face), (ImageView) slot.getChildAt(0),
                    R.mipmap.default_place_holder_circle);
            ((TextView) slot.getChildAt(1)).setText(entity.nickname);
            ((TextView) slot.getChildAt(2)).setText(String.valueOf(entity.score));
            slot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before the zone opens, as in the rows from the fourth
                    // place on.
                    dialogFragment.dismiss();
                    GuirenRank4AfterView.openZone(baseView, entity.uid);
                }
            });
        }
    }

    public void clearData() {
        for (LinearLayout slot : slots) {
            ((ImageView) slot.getChildAt(0)).setImageResource(R.mipmap.default_place_holder_circle);
            ((TextView) slot.getChildAt(1)).setText("");
            ((TextView) slot.getChildAt(2)).setText("");
            // Removing the listener keeps an emptied slot from opening the previous user's zone.
            slot.setOnClickListener(null);
        }
    }

    /** Another list tab was chosen: the places are emptied until its data arrives. */
    public void setSelectedTabIndex(int index) {
        clearData();
    }
}

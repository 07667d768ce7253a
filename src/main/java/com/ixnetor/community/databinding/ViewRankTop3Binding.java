/*
 * Fills a rank-list header row from a RankListEntity, writing the nickname, times, rank number and
 * score into four text views. Six more views are only exposed as fields for callers to set up.
 * setListEntity stores the entity, sets bit 0x2 and requests a rebind; executeBindings then takes
 * the flags under the lock, reads the entity's public fields, turns the two ints into strings and
 * writes all four texts. A presenter can also be passed in through setPresenter or setVariable id
 * 22.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.ui.biz.ranklist.presenter.ZoneRankListPresenter;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;

public class ViewRankTop3Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views reached by id are listed, at slots 5 to 10. Slots 0 to 4 (root, rank number,
     * name, time, score) come from binding tags and are the ones this class writes to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.yiv_rank_left_icon, 5);
        sViewsWithIds.put(R.id.ytv_rank_top_text, 6);
        sViewsWithIds.put(R.id.rich_bg_with_icon, 7);
        sViewsWithIds.put(R.id.yiv_rank_face, 8);
        sViewsWithIds.put(R.id.circle_tv_user_grade, 9);
        sViewsWithIds.put(R.id.ytv_right_tip_text, 10);
    }

    // views
    public final CircleTextView circleTvUserGrade;
    public final RichBgWithIconView richBgWithIcon;
    public final YzImageView yivRankFace;
    public final YzImageView yivRankLeftIcon;
    public final YzTextView ytvRankName;
    public final YzTextView ytvRankTime;
    public final YzTextView ytvRankTopNum;
    public final YzTextView ytvRankTopText;
    public final YzTextView ytvRightNumText;
    public final YzTextView ytvRightTipText;
    private final LinearLayout rootLayout;
    // variables
    private ZoneRankListPresenter mPresenter;
    private RankListEntity mListEntity;
    private long mDirtyFlags = -1L;

    public ViewRankTop3Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots in all; each cast below uses the slot fixed either in sViewsWithIds or by
        // the layout's binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.circleTvUserGrade = (CircleTextView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared only on the tag-found views, the root and the four written text views.
        this.rootLayout.setTag(null);
        this.richBgWithIcon = (RichBgWithIconView) bindings[7];
        this.yivRankFace = (YzImageView) bindings[8];
        this.yivRankLeftIcon = (YzImageView) bindings[5];
        this.ytvRankName = (YzTextView) bindings[2];
        this.ytvRankName.setTag(null);
        this.ytvRankTime = (YzTextView) bindings[3];
        this.ytvRankTime.setTag(null);
        this.ytvRankTopNum = (YzTextView) bindings[1];
        this.ytvRankTopNum.setTag(null);
        this.ytvRankTopText = (YzTextView) bindings[6];
        this.ytvRightNumText = (YzTextView) bindings[4];
        this.ytvRightNumText.setTag(null);
        this.ytvRightTipText = (YzTextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit. Mask 0x6 in executeBindings includes it, so the first
            // pass writes all four texts even with no entity set, leaving the name and time empty
            // and the rank and score as "0".
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 22 goes to the presenter and 15 to the entity; any other id returns false.
            case 22:
                setPresenter((ZoneRankListPresenter) variable);
                break;
            case 15:
                setListEntity((RankListEntity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(ZoneRankListPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    public void setListEntity(RankListEntity ListEntity) {
        this.mListEntity = ListEntity;
        synchronized (this) {
            // OR-ing keeps a pending full-refresh bit set, so both reasons for the pass survive
            // until executeBindings clears them together.
            mDirtyFlags |= 0x2L;
        }
        // Listeners for id 15 are told of the change before the rebind is scheduled.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed in one locked step, so a new entity set during the
            // pass dirties the binding again and is not missed.
            mDirtyFlags = 0;
        }
        // field/variable declarations
        int listEntityScore = 0;
        java.lang.String listEntityScoreInt = null;
        int listEntityRankId = 0;
        java.lang.String listEntityNickname = null;
        java.lang.String listEntityRankIdInt = null;
        // ListEntity
        com.ixnetor.community.entity.ranklist.RankListEntity listEntity = mListEntity;
        java.lang.String listEntityTimes = null;

        // Runs on either the entity bit or the full-refresh bit; e.g. an entity with rankId 3 and
        // score 120 becomes the texts "3" and "120".
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null entity the strings stay null and the ints stay 0, so the rank and
                // score show "0" rather than blank.
                if (listEntity != null) {
                    // read ListEntity.score
                    listEntityScore = listEntity.score;
                    // read ListEntity.rankId
                    listEntityRankId = listEntity.rankId;
                    // read ListEntity.nickname
                    listEntityNickname = listEntity.nickname;
                    // read ListEntity.times
                    listEntityTimes = listEntity.times;
                }


                // read String.valueOf(ListEntity.score)
                listEntityScoreInt = java.lang.String.valueOf(listEntityScore);
                // read String.valueOf(ListEntity.rankId)
                listEntityRankIdInt = java.lang.String.valueOf(listEntityRankId);
        }
        // Uses the same mask as the read block, so views are written only when their values were
        // just computed.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ytvRankName, listEntityNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ytvRankTime, listEntityTimes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ytvRankTopNum, listEntityRankIdInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ytvRightNumText, listEntityScoreInt);
        }
    }

    public static ViewRankTop3Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws before the casts
        // run.
        if (!"layout/view_rank_top_3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewRankTop3Binding(bindingComponent, view);
    }
    // flag mapping
    //   flag 1 (0x2L): ListEntity
    //   flag 2 (0x4L): null
    // end
}

/*
 * Wraps a level-and-rank screen layout in an object that exposes thirteen of its views as final
 * fields, plus the root as a private field, so callers read views directly instead of searching by
 * id. The constructor has the data binding base class walk the view tree once and place each view
 * in an array slot chosen by the static id table, then casts each slot into its field. The binding
 * holds no variables or observed fields, so invalidateAll, hasPendingBindings and executeBindings
 * only record and clear a pending pass and never write to a view.
 */
package com.ixnetor.community.databinding;

public class FragmentOnlineLevelRankLayoutBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the slot mapBindings fills for it. Slot 0 is kept for the root, so the
     * ids take slots 1 to 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnetor.community.R.id.yz_title_bar, 1);
        sViewsWithIds.put(com.ixnetor.community.R.id.level_bar, 2);
        sViewsWithIds.put(com.ixnetor.community.R.id.level_icon_progerss, 3);
        sViewsWithIds.put(com.ixnetor.community.R.id.level_user_icon, 4);
        sViewsWithIds.put(com.ixnetor.community.R.id.update_level_view, 5);
        sViewsWithIds.put(com.ixnetor.community.R.id.level_tips, 6);
        sViewsWithIds.put(com.ixnetor.community.R.id.view_bg, 7);
        sViewsWithIds.put(com.ixnetor.community.R.id.my_rank_layout, 8);
        sViewsWithIds.put(com.ixnetor.community.R.id.rank_content, 9);
        sViewsWithIds.put(com.ixnetor.community.R.id.rank_count_tv, 10);
        sViewsWithIds.put(com.ixnetor.community.R.id.refresh_layout, 11);
        sViewsWithIds.put(com.ixnetor.community.R.id.recyclerview, 12);
        sViewsWithIds.put(com.ixnetor.community.R.id.empty_layout, 13);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;
    public final com.ixnetor.community.ui.widget.CommonEmptyView emptyLayout;
    public final android.widget.RelativeLayout levelBar;
    public final com.ixnetor.community.ui.widget.LevelProgressView levelIconProgerss;
    public final com.ixnetor.community.ui.widget.YzTextView levelTips;
    public final com.ixnetor.community.ui.widget.LevelIconView levelUserIcon;
    public final android.widget.LinearLayout myRankLayout;
    public final com.ixnetor.community.ui.widget.YzTextView rankContent;
    public final com.ixnetor.community.ui.widget.YzTextView rankCountTv;
    public final android.support.v7.widget.RecyclerView recyclerview;
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;
    public final com.ixnetor.community.ui.widget.YzTextView updateLevelView;
    public final android.view.View viewBg;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;

    public FragmentOnlineLevelRankLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The 14 slots are the root plus the 13 ids. For example, R.id.empty_layout was put at 13,
        // so that view lands in bindings[13] and is cast to CommonEmptyView below; a view of
        // another type there throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.emptyLayout = (com.ixnetor.community.ui.widget.CommonEmptyView) bindings[13];
        this.levelBar = (android.widget.RelativeLayout) bindings[2];
        this.levelIconProgerss = (com.ixnetor.community.ui.widget.LevelProgressView) bindings[3];
        this.levelTips = (com.ixnetor.community.ui.widget.YzTextView) bindings[6];
        this.levelUserIcon = (com.ixnetor.community.ui.widget.LevelIconView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the root, and its tag held the layout marker that bind checks, so once the tag
        // is cleared a later bind on this same root fails that check.
        this.mboundView0.setTag(null);
        this.myRankLayout = (android.widget.LinearLayout) bindings[8];
        this.rankContent = (com.ixnetor.community.ui.widget.YzTextView) bindings[9];
        this.rankCountTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[10];
        this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[12];
        this.refreshLayout = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[11];
        this.updateLevelView = (com.ixnetor.community.ui.widget.YzTextView) bindings[5];
        this.viewBg = (android.view.View) bindings[7];
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        // Stores this binding on the root so it can be looked up from the view, then schedules the
        // first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding holds no variables, so every id is rejected and false tells the caller
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 local fields, so nothing is observed and no change marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a change raised during the pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentOnlineLevelRankLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. A null or different tag, such as one from
        // another layout or an already-bound root, makes equals false and throws with the tag in
        // the message.
        if (!"layout/fragment_online_level_rank_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOnlineLevelRankLayoutBinding(bindingComponent, view);
    }
}

/*
 * Binds the live-list container page layout, giving the caller typed references to nine views: the
 * root and eight views found by ID, among them a ViewPager, a MagicIndicator and a
 * ScrollableLayout. It has no variables, listeners or observed fields, so a binding pass only
 * clears the dirty flag and writes nothing to any view. Callers wire up these views themselves
 * through the public fields.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.ixnetor.community.R;

public class FragmentLivelistContainerPageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * IDs map to slots 1 to 8; the root RelativeLayout takes slot 0 without an entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_container_root, 1);
        sViewsWithIds.put(R.id.scroll_layout, 2);
        sViewsWithIds.put(R.id.fragment_vp, 3);
        sViewsWithIds.put(R.id.live_page_top_titlebar, 4);
        sViewsWithIds.put(R.id.magic_indicator, 5);
        sViewsWithIds.put(R.id.ib_home_search_friend, 6);
        sViewsWithIds.put(R.id.icon_rank, 7);
        sViewsWithIds.put(R.id.filter_layout, 8);
    }
    // views
    public final android.widget.LinearLayout filterLayout;
    public final android.widget.FrameLayout fragmentContainerRoot;
    public final android.support.v4.view.ViewPager fragmentVp;
    public final android.widget.ImageButton ibHomeSearchFriend;
    public final com.ixnetor.common.ui.widget.YzImageView iconRank;
    public final android.widget.RelativeLayout livePageTopTitlebar;
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.common.ui.widget.scrollablelayout.ScrollableLayout scrollLayout;

    public FragmentLivelistContainerPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, 0 to 8; each cast below must match the view found at that index, or
        // construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.filterLayout = (android.widget.LinearLayout) bindings[8];
        this.fragmentContainerRoot = (android.widget.FrameLayout) bindings[1];
        this.fragmentVp = (android.support.v4.view.ViewPager) bindings[3];
        this.ibHomeSearchFriend = (android.widget.ImageButton) bindings[6];
        this.iconRank = (com.ixnetor.common.ui.widget.YzImageView) bindings[7];
        this.livePageTopTitlebar = (android.widget.RelativeLayout) bindings[4];
        this.magicIndicator = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the views found by ID keep theirs.
        this.mboundView0.setTag(null);
        this.scrollLayout = (com.ixnetor.common.ui.widget.scrollablelayout.ScrollableLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 exists only to mark a pass as pending; no code acts on it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable is declared, so every ID, 29 included, is declined.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observed fields, so no change can arrive here.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is never read; clearing the flags is the whole effect, which makes
            // hasPendingBindings return false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static FragmentLivelistContainerPageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; anything else, null included, raises
        // RuntimeException.
        if (!"layout/fragment_livelist_container_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLivelistContainerPageBinding(bindingComponent, view);
    }

}

/*
 * Wraps a zone page layout with a RelativeLayout root and exposes seven of its views as final
 * fields, among them a pull-to-zoom scroll view and a title bar, all found in one tree walk. It
 * carries no variables, so its binding pass only clears the dirty flags.
 */
package com.ixnetor.community.databinding;

public class FragmentOtherZonePageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids take slots 1 to 7, and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnetor.community.R.id.zone_scrollbar, 1);
        sViewsWithIds.put(com.ixnetor.community.R.id.zone_title_bar, 2);
        sViewsWithIds.put(com.ixnetor.community.R.id.status_bar_height, 3);
        sViewsWithIds.put(com.ixnetor.community.R.id.zone_chat_iv, 4);
        sViewsWithIds.put(com.ixnetor.community.R.id.care_about, 5);
        sViewsWithIds.put(com.ixnetor.community.R.id.singlelive_layout, 6);
        sViewsWithIds.put(com.ixnetor.community.R.id.single_live, 7);
    }
    /**
     * -1L sets all 64 bits, so a pass is pending from the moment the object exists.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.ImageView careAbout;
    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.common.ui.widget.YzImageView singleLive;
    public final android.widget.RelativeLayout singleliveLayout;
    public final android.widget.LinearLayout statusBarHeight;
    public final android.widget.ImageView zoneChatIv;
    public final com.ecloud.pulltozoomview.PullToZoomScrollViewEx zoneScrollbar;
    public final com.ixnetor.community.ui.widget.YZTitleBar zoneTitleBar;

    public FragmentOtherZonePageBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Eight slots hold the root plus the seven mapped ids; zone_scrollbar was put at 1, so
        // bindings[1] becomes zoneScrollbar.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.careAbout = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's layout tag after mapping means bind cannot wrap this root a second
        // time.
        this.mboundView0.setTag(null);
        this.singleLive = (com.ixnetor.common.ui.widget.YzImageView) bindings[7];
        this.singleliveLayout = (android.widget.RelativeLayout) bindings[6];
        this.statusBarHeight = (android.widget.LinearLayout) bindings[3];
        this.zoneChatIv = (android.widget.ImageView) bindings[4];
        this.zoneScrollbar = (com.ecloud.pulltozoomview.PullToZoomScrollViewEx) bindings[1];
        this.zoneTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pass pending under the lock, and requestRebind then schedules it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit remains set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so any id is declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since zero local fields were passed to the base, so this always
        // returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, and there is nothing else
            // to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentOtherZonePageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Guards against wrapping a view whose tag is not this layout's marker, a null tag
        // included.
        if (!"layout/fragment_other_zone_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOtherZonePageBinding(bindingComponent, view);
    }
}

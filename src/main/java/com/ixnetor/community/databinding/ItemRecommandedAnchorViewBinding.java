/*
 * Holds typed references to the nine views of a card layout and binds no data to them. The static
 * id map lets mapBindings find eight child views by resource id; only the root frame is found by
 * its tag. Because there are no variables, setVariable refuses every id and executeBindings merely
 * clears the pending bits. Callers therefore fill these views themselves through the public
 * fields.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

public class ItemRecommandedAnchorViewBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are layout resource ids and values are slots 1 to 8 in the bindings array; mapBindings
     * places each view with a matching id at its slot.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.anchor_view_cover_face, 1);
        sViewsWithIds.put(R.id.anchor_name, 2);
        sViewsWithIds.put(R.id.level_icon, 3);
        sViewsWithIds.put(R.id.sex_tv, 4);
        sViewsWithIds.put(R.id.age_tv, 5);
        sViewsWithIds.put(R.id.address_tv, 6);
        sViewsWithIds.put(R.id.click_icon, 7);
        sViewsWithIds.put(R.id.next_anchor, 8);
    }
    // views
    public final com.ixnetor.community.ui.widget.YzTextView addressTv;
    public final com.ixnetor.community.ui.widget.YzTextView ageTv;
    public final com.ixnetor.community.ui.widget.YzTextView anchorName;
    public final com.ixnetor.common.ui.widget.YzImageView anchorViewCoverFace;
    public final com.ixnetor.common.ui.widget.YzImageView clickIcon;
    public final com.ixnetor.common.ui.widget.YzImageView levelIcon;
    private final android.widget.FrameLayout mboundView0;
    public final com.ixnetor.community.ui.widget.YzTextView nextAnchor;
    public final com.ixnetor.community.ui.widget.YzTextView sexTv;
    /**
     * Starts at -1, so the binding counts as pending until the constructor's invalidateAll sets it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemRecommandedAnchorViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus the eight ids above. Only the root is located by tag, so
        // only mboundView0 has its tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.addressTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[6];
        this.ageTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[5];
        this.anchorName = (com.ixnetor.community.ui.widget.YzTextView) bindings[2];
        this.anchorViewCoverFace = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.clickIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[7];
        this.levelIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextAnchor = (com.ixnetor.community.ui.widget.YzTextView) bindings[8];
        this.sexTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class ever sets. It just keeps hasPendingBindings true
                // until the next pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        // This layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits is the whole pass, since there are no expressions to
            // evaluate or views to update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ItemRecommandedAnchorViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag string, otherwise a RuntimeException reports the
        // tag actually found.
        if (!"layout/item_recommanded_anchor_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecommandedAnchorViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

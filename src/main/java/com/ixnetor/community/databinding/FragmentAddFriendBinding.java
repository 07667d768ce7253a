/*
 * Holds typed references to the views of the add-friend screen and binds nothing else. It declares
 * no variables, listeners or observable fields. The constructor looks up the root plus seven child
 * views by id. The dirty-flag methods run the usual invalidate and rebind cycle, but that pass
 * only clears the flag and never changes a view.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

public class FragmentAddFriendBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Every child view is found by id, in slots 1 to 7; slot 0 is the root, located by its
        // binding tag.
        sViewsWithIds.put(R.id.rl_parent, 1);
        sViewsWithIds.put(R.id.yzTitleBar, 2);
        sViewsWithIds.put(R.id.paged_layout, 3);
        sViewsWithIds.put(R.id.tv_ixnetor_id, 4);
        sViewsWithIds.put(R.id.search_view, 5);
        sViewsWithIds.put(R.id.gv_share_view, 6);
        sViewsWithIds.put(R.id.popup_search_view, 7);
    }
    // views
    public final android.widget.GridView gvShareView;
    private final android.widget.FrameLayout mboundView0;
    public final android.widget.RelativeLayout pagedLayout;
    public final com.ixnetor.community.ui.widget.ContactSearchView popupSearchView;
    public final android.widget.RelativeLayout rlParent;
    public final android.widget.RelativeLayout searchView;
    public final com.ixnetor.community.ui.widget.YzTextView tvIxnetorId;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;

    public FragmentAddFriendBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument, 0, registers no observable fields, so onFieldChange can never be
        // asked to handle one.
        super(bindingComponent, root, 0);
        // There are 8 slots: the root plus the seven ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.gvShareView = (android.widget.GridView) bindings[6];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root came from a binding tag, so it is the only view whose tag is cleared.
        this.mboundView0.setTag(null);
        this.pagedLayout = (android.widget.RelativeLayout) bindings[3];
        this.popupSearchView = (com.ixnetor.community.ui.widget.ContactSearchView) bindings[7];
        this.rlParent = (android.widget.RelativeLayout) bindings[1];
        this.searchView = (android.widget.RelativeLayout) bindings[5];
        this.tvIxnetorId = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[2];
        setRootTag(root);
        // Sets bit 0x1 and queues one pass; that pass just clears the bit again.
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
    public boolean setVariable(int variableId, Object variable)  {
            // No variables exist here, so every id is rejected with false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all this pass does. It is still needed so hasPendingBindings turns
        // false after the first pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Throws RuntimeException unless the view's tag names the fragment_add_friend layout;
     * otherwise it wraps the view in a new binding.
     */
    public static FragmentAddFriendBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_add_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddFriendBinding(bindingComponent, view);
    }
}

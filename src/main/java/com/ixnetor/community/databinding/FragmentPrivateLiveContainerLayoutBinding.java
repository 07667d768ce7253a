/*
 * Exposes typed fields for the private live container layout: a top bar holding a search button,
 * an indicator and a filter button, above a frame container. bind checks the root's marker tag
 * before construction. The constructor then fills six slots in a single tree walk through
 * mapBindings. No expressions are bound, so the dirty-flag cycle runs but writes nothing to the
 * views.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.TabArrowIndicatorView;

public class FragmentPrivateLiveContainerLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow these puts. Root slot 0 is filled without an id entry.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.ib_home_search_friend, 2);
        sViewsWithIds.put(R.id.tab_arrow_indicator_view, 3);
        sViewsWithIds.put(R.id.filter_btn, 4);
        sViewsWithIds.put(R.id.container, 5);
    }
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageButton filterBtn;
    @NonNull
    public final ImageButton ibHomeSearchFriend;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TabArrowIndicatorView tabArrowIndicatorView;
    @NonNull
    public final RelativeLayout topBar;

    /**
     * Set to -1L (all bits set), so a fresh binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    public FragmentPrivateLiveContainerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length of 6 is the root plus five ids. Each cast below must match the view class
        // actually inflated under that id, or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[5];
        this.filterBtn = (ImageButton) bindings[4];
        this.ibHomeSearchFriend = (ImageButton) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's marker tag has now been read and is cleared here.
        this.mboundView0.setTag(null);
        this.tabArrowIndicatorView = (TabArrowIndicatorView) bindings[3];
        this.topBar = (RelativeLayout) bindings[1];
        // Registers this binding on the root so it can later be found from that view.
        setRootTag(root);
        // Called last, so that every field is assigned before a rebind can be scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind defers the work; the flag stays at 0x1 until executeBindings resets it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id because the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed: the constructor passed 0 to super as the count of local observable
        // fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPrivateLiveContainerLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding a tree inflated from a different layout. A null tag also fails
        // this check and throws.
        if (!"layout/fragment_private_live_container_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPrivateLiveContainerLayoutBinding(bindingComponent, view);
    }
}

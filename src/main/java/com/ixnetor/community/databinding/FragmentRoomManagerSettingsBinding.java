/*
 * Binds the room manager settings layout: a title bar over a frame that holds a content
 * LinearLayout with a RecyclerView, and an empty view. bind checks the root's marker tag. The
 * constructor then collects six slots in one mapBindings walk and flags a rebind. Since nothing is
 * data-bound, the rebind only clears mDirtyFlags.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class FragmentRoomManagerSettingsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 5; slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.fl_all, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
    }
    @NonNull
    public final CommonEmptyView emptyView;
    @NonNull
    public final FrameLayout flAll;
    /**
     * This is a nested LinearLayout found by id and kept separate from mboundView0, the root.
     */
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final YZTitleBar titleBar;

    /**
     * All bits start set, so hasPendingBindings is true right after construction.
     */
    private long mDirtyFlags = -1L;

    public FragmentRoomManagerSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five ids. For example, recycler_view is read from bindings[4].
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyView = (CommonEmptyView) bindings[5];
        this.flAll = (FrameLayout) bindings[2];
        this.llContent = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's marker tag once mapping is complete.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.titleBar = (YZTitleBar) bindings[1];
        // Attaches the binding to the root after the fields are assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Queues the rebind; it is not executed inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state; no view receives a bound value.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentRoomManagerSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the root's tag is not this layout's marker, which covers a null tag as well.
        if (!"layout/fragment_room_manager_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRoomManagerSettingsBinding(bindingComponent, view);
    }
}

/*
 * Binds the fragment_my_zone_page layout. It exposes a PullToZoomScrollViewEx, a LinearLayout
 * named statusBarHeight and a YZTitleBar, and keeps the root FrameLayout private. The constructor
 * resolves them all in one mapBindings call. The remaining overrides only track a one-bit dirty
 * state, because nothing in the layout is bound to data.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class FragmentMyZonePageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // zone_scrollbar takes slot 1, status_bar_height slot 2 and zone_title_bar slot 3; the
        // constructor reads the same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zone_scrollbar, 1);
        sViewsWithIds.put(R.id.status_bar_height, 2);
        sViewsWithIds.put(R.id.zone_title_bar, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout statusBarHeight;
    @NonNull
    public final PullToZoomScrollViewEx zoneScrollbar;
    @NonNull
    public final YZTitleBar zoneTitleBar;

    /**
     * The value -1 marks a new binding as pending until invalidateAll replaces it with 0x1.
     * executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyZonePageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's tag means bind() will throw for this view afterwards, because its
        // check expects the layout tag.
        this.mboundView0.setTag(null);
        this.statusBarHeight = (LinearLayout) bindings[2];
        this.zoneScrollbar = (PullToZoomScrollViewEx) bindings[1];
        this.zoneTitleBar = (YZTitleBar) bindings[3];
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

    /**
     * No variables exist, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMyZonePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_my_zone_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyZonePageBinding(bindingComponent, view);
    }
}

/*
 * Holds typed references to six views of the fragment_livelist_item_page layout: the private root
 * FrameLayout plus a TwinklingRefreshLayout, a RecyclerView, a CommonEmptyView, a YzImageView and
 * a FrameLayout named fragmentContainer. One mapBindings pass in the constructor fills them, and
 * bind() guards construction with a tag check. No bound expressions exist, so the refresh cycle
 * only sets and clears one dirty flag under the instance lock.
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

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class FragmentLivelistItemPageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each id to its array slot. For example, R.id.column_change_btn maps to 4, which the
        // constructor casts to YzImageView for columnChangeBtn.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hot_live_re_fresh_layout, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
        sViewsWithIds.put(R.id.empty_layout, 3);
        sViewsWithIds.put(R.id.column_change_btn, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }
    @NonNull
    public final YzImageView columnChangeBtn;
    @NonNull
    public final CommonEmptyView emptyLayout;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final TwinklingRefreshLayout hotLiveReFreshLayout;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerview;

    /**
     * Nonzero from construction until executeBindings runs; both -1 and 0x1 mean a rebind is still
     * owed.
     */
    private long mDirtyFlags = -1L;

    public FragmentLivelistItemPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: index 0 for the root and 1 to 5 from the table. Any smaller count leaves no
        // room for fragment_container in slot 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.columnChangeBtn = (YzImageView) bindings[4];
        this.emptyLayout = (CommonEmptyView) bindings[3];
        this.fragmentContainer = (FrameLayout) bindings[5];
        this.hotLiveReFreshLayout = (TwinklingRefreshLayout) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerview = (RecyclerView) bindings[2];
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

    /**
     * Throws a RuntimeException naming the actual tag when the view's tag differs from
     * layout/fragment_livelist_item_page_0.
     */
    @NonNull
    public static FragmentLivelistItemPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_livelist_item_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLivelistItemPageBinding(bindingComponent, view);
    }
}

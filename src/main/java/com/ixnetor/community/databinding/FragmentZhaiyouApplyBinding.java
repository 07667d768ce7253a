/*
 * Binds an apply-list fragment layout whose LinearLayout root contains a YzTextView tip, a
 * TwinklingRefreshLayout, a SwipeMenuRecyclerView and a CommonEmptyView. The constructor maps them
 * by id into five slots, casts each into a public final field, records the binding on the root and
 * queues one bind. With no variables or observed fields, that bind and every later one only reset
 * mDirtyFlags. The static bind checks the root tag before construction.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.SwipeMenuRecyclerView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class FragmentZhaiyouApplyBinding extends ViewDataBinding {

    /**
     * Left null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_friend_apply_tip, 1);
        sViewsWithIds.put(R.id.tw_refresh, 2);
        sViewsWithIds.put(R.id.rv_applies, 3);
        // The puts give slots 1 to 4, and the 5 passed to mapBindings is these four plus the root
        // at slot 0.
        sViewsWithIds.put(R.id.empty_layout, 4);
    }
    @NonNull
    public final CommonEmptyView emptyLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwipeMenuRecyclerView rvApplies;
    @NonNull
    public final YzTextView tvFriendApplyTip;
    @NonNull
    public final TwinklingRefreshLayout twRefresh;

    private long mDirtyFlags = -1L;

    public FragmentZhaiyouApplyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root's hierarchy once and fills each slot from the id table. The
        // root is always slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // The empty view is read from slot 4 and the refresh layout from slot 2, following the id
        // table, not the field order.
        this.emptyLayout = (CommonEmptyView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvApplies = (SwipeMenuRecyclerView) bindings[3];
        this.tvFriendApplyTip = (YzTextView) bindings[1];
        this.twRefresh = (TwinklingRefreshLayout) bindings[2];
        setRootTag(root);
        // The binding is pending from here until its first executeBindings runs.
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
            // Pending means any bit is set; with only 0x1 in use, this is true after invalidateAll
            // and false after a pass.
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
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentZhaiyouApplyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view tagged for a different layout, or an untagged one, reaches the throw
        // with its tag shown in the message.
        if (!"layout/fragment_zhaiyou_apply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZhaiyouApplyBinding(bindingComponent, view);
    }
}

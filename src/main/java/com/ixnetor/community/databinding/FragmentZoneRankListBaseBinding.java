/*
 * Binds the rank-list fragment layout: a LinearLayout root holding a TwinklingRefreshLayout, a
 * RecyclerView and an included empty-list layout with its own nested binding. The layout has no
 * bindable variables, so the binding only keeps its own dirty bits and passes invalidation,
 * pending checks and execution on to the nested binding.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.community.R;

public class FragmentZoneRankListBaseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LayoutEmptyListViewBinding layoutEmpty;
    public final RecyclerView rcvList;
    public final TwinklingRefreshLayout tkRefresh;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings is true until the first
     * executeBindings; bit 1 marks a child change and bit 2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public FragmentZoneRankListBaseBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: local field 0 is the empty-list binding, which onFieldChange
        // handles.
        super(bindingComponent, root, 1);
        // Slots follow the static tables: 0 root, 1 refresh layout, 2 include, 3 list.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutEmpty = (LayoutEmptyListViewBinding) bindings[2];
        setContainedBinding(this.layoutEmpty);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcvList = (RecyclerView) bindings[3];
        this.tkRefresh = (TwinklingRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"layout_empty_list_view"},
                new int[]{2},
                new int[]{R.layout.layout_empty_list_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tk_refresh, 1);
        sViewsWithIds.put(R.id.rcv_list, 3);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces earlier bits, and the child is invalidated too
            // so its views rebind.
            this.mDirtyFlags = 2;
        }
        this.layoutEmpty.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutEmpty((LayoutEmptyListViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutEmpty(LayoutEmptyListViewBinding layoutEmpty, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Field id 0 from the child sets bit 1, and returning true triggers a rebind;
                    // other ids are ignored.
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Flags are cleared under the lock before running, so a change during execution leaves
        // fresh bits for the next pass.
        executeBindingsOn(this.layoutEmpty);
    }

    public static FragmentZoneRankListBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this exact tag is rejected with a RuntimeException showing the tag it
        // has.
        if ("layout/fragment_zone_rank_list_base_0".equals(view.getTag())) {
            return new FragmentZoneRankListBaseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

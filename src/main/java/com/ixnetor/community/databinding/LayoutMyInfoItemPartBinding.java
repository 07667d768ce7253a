/*
 * Binds the layout_my_info_item_part layout: a root LinearLayout and three ViewZoneItem children
 * found by id, all exposed for callers to fill. It takes a RespMinePageBean.DataBean as variable
 * 24. setResult stores the bean without touching the dirty flags, and executeBindings only resets
 * those flags.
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
import com.ixnetor.community.entity.net.RespMinePageBean;
import com.ixnetor.community.ui.widget.ViewZoneItem;

public class LayoutMyInfoItemPartBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1, 2 and 3 receive zone_charm_count_item, rich_man_factor and orange_diamond, and
        // the constructor casts each slot back to ViewZoneItem.
        sViewsWithIds.put(R.id.zone_charm_count_item, 1);
        sViewsWithIds.put(R.id.rich_man_factor, 2);
        sViewsWithIds.put(R.id.orange_diamond, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ViewZoneItem orangeDiamond;
    @NonNull
    public final ViewZoneItem richManFactor;
    @NonNull
    public final ViewZoneItem zoneCharmCountItem;
    /**
     * Set only through setResult or setVariable with id 24.
     */
    @Nullable
    private RespMinePageBean.DataBean mResult;

    private long mDirtyFlags = -1L;

    public LayoutMyInfoItemPartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 for the root and 1 to 3 for the mapped items. A child of another class
        // would fail the casts below with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orangeDiamond = (ViewZoneItem) bindings[3];
        this.richManFactor = (ViewZoneItem) bindings[2];
        this.zoneCharmCountItem = (ViewZoneItem) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Raises the full-rebind bit and schedules a pass; hasPendingBindings stays true until
            // executeBindings writes 0.
            mDirtyFlags = 0x2L;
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
        // Uses id 24, the same id LayoutMyInfoHeaderBinding uses for its result. A value of
        // another type throws ClassCastException.
        if (24 == variableId) {
            setResult((RespMinePageBean.DataBean) variable);
            return true;
        }
        return false;
    }

    public void setResult(@Nullable RespMinePageBean.DataBean Result) {
        this.mResult = Result;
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
    public static LayoutMyInfoItemPartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with exactly this string is accepted; anything else throws.
        if (!"layout/layout_my_info_item_part_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMyInfoItemPartBinding(bindingComponent, view);
    }
}

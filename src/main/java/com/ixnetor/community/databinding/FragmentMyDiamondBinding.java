/*
 * Exposes the views of the layout tagged layout/fragment_my_diamond_0 as public fields: a title
 * bar, three list items and three text views under a LinearLayout root. The constructor fills an
 * 8-slot array through mapBindings using the id table, casts the slots into fields and marks the
 * binding dirty. With no variables and no observed fields, a rebind only clears the dirty flag.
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
import com.ixnetor.community.ui.widget.CommonListItem;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentMyDiamondBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The listed ids take slots 1 to 7, and slot 0 holds the root, giving the 8 entries
        // requested in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.tv_my_diamond_count, 2);
        sViewsWithIds.put(R.id.CommonListItem_buy_diamond, 3);
        sViewsWithIds.put(R.id.commonListItem_exchange_diamond, 4);
        sViewsWithIds.put(R.id.tv_my_diamond_zhaibi, 5);
        sViewsWithIds.put(R.id.tv_my_diamond_recharge_zhaibi, 6);
        sViewsWithIds.put(R.id.CommonListItem_earn_zhaibi, 7);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final CommonListItem CommonListItemBuyDiamond;
    @NonNull
    public final CommonListItem CommonListItemEarnZhaibi;
    @NonNull
    public final CommonListItem commonListItemExchangeDiamond;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YzTextView tvMyDiamondCount;
    @NonNull
    public final YzTextView tvMyDiamondRechargeZhaibi;
    @NonNull
    public final YzTextView tvMyDiamondZhaibi;
    @NonNull
    public final YZTitleBar yzTitleBar;

    public FragmentMyDiamondBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.CommonListItemBuyDiamond = (CommonListItem) bindings[3];
        this.CommonListItemEarnZhaibi = (CommonListItem) bindings[7];
        this.commonListItemExchangeDiamond = (CommonListItem) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the root's marker tag is removed, bind would reject this same view.
        this.mboundView0.setTag(null);
        this.tvMyDiamondCount = (YzTextView) bindings[2];
        this.tvMyDiamondRechargeZhaibi = (YzTextView) bindings[6];
        this.tvMyDiamondZhaibi = (YzTextView) bindings[5];
        this.yzTitleBar = (YZTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings. Until that runs, hasPendingBindings reports
        // true because the flag is 0x1.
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
        // Always false, because the layout declares no variables.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing inside one synchronized block means a flag set by another thread
        // lands either before the copy or after the reset, and is never lost between them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Nullable
    public static FragmentMyDiamondBinding bind(@NonNull View view,
                @Nullable DataBindingComponent bindingComponent) {
        // Throws rather than returning null when the tag does not match, so a caller gets either a
        // binding or an exception.
        if (!"layout/fragment_my_diamond_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyDiamondBinding(bindingComponent, view);
    }
}

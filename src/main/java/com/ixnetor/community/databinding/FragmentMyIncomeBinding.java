/*
 * Binds the views of the layout tagged layout/fragment_my_income_0: a title bar, several text
 * views, a button and a TextView under a LinearLayout root. mapBindings fills a 9-slot array using
 * the id table, and the constructor casts each slot into a public field and then invalidates. No
 * variables or observed fields exist, so the dirty-flag methods only track whether a rebind pass
 * is still due.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentMyIncomeBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eight ids take slots 1 to 8, and slot 0 is the root, hence a size of 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_zone_titlebar, 1);
        sViewsWithIds.put(R.id.zhai_ticket, 2);
        sViewsWithIds.put(R.id.zhai_tickets_count, 3);
        sViewsWithIds.put(R.id.ytv_avaliable_bounds_count, 4);
        sViewsWithIds.put(R.id.available_income_count, 5);
        sViewsWithIds.put(R.id.exchange_zhai_ticket, 6);
        sViewsWithIds.put(R.id.withdraw_to_weichat, 7);
        sViewsWithIds.put(R.id.yztv_exchange_diamond, 8);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final YzTextView availableIncomeCount;
    @NonNull
    public final Button exchangeZhaiTicket;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final YZTitleBar myZoneTitlebar;
    @NonNull
    public final TextView withdrawToWeichat;
    @NonNull
    public final YzTextView ytvAvaliableBoundsCount;
    @NonNull
    public final YzTextView yztvExchangeDiamond;
    @NonNull
    public final YzTextView zhaiTicket;
    @NonNull
    public final YzTextView zhaiTicketsCount;

    public FragmentMyIncomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each slot's type must match the view in the layout; a mismatch fails in these casts with
        // a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.availableIncomeCount = (YzTextView) bindings[5];
        this.exchangeZhaiTicket = (Button) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Because the marker tag is cleared after mapping, the tag check in bind fails for this
        // root from now on.
        this.mboundView0.setTag(null);
        this.myZoneTitlebar = (YZTitleBar) bindings[1];
        this.withdrawToWeichat = (TextView) bindings[7];
        this.ytvAvaliableBoundsCount = (YzTextView) bindings[4];
        this.yztvExchangeDiamond = (YzTextView) bindings[8];
        this.zhaiTicket = (YzTextView) bindings[2];
        this.zhaiTicketsCount = (YzTextView) bindings[3];
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 with a rebind scheduled.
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
            // Any nonzero flag counts, and there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are handled, so every id returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since 0 was passed to super, so no change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Nullable
    public static FragmentMyIncomeBinding bind(@NonNull View view,
                @Nullable DataBindingComponent bindingComponent) {
        // Compares against the exact marker string, so a null tag or any other tag throws.
        if (!"layout/fragment_my_income_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyIncomeBinding(bindingComponent, view);
    }
}

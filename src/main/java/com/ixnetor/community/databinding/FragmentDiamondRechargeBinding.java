/*
 * Holds references to the diamond recharge layout's views and binds no data. setVariable accepts
 * no variable, and executeBindings only clears the dirty flags. The constructor fills 7 slots
 * through mapBindings. Slots 0 and 1 are taken without an id entry, and slots 2 to 6 are looked up
 * through sViewsWithIds. The constructor then calls invalidateAll, which schedules one rebind pass
 * that changes no view. Callers work with the views directly through the public fields.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentDiamondRechargeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five layout ids map to slots 2 to 6. Slots 0 and 1 have no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 (every bit set) and becomes 0x1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public final ImageView ivFirstRechargeDouble;
    public final View llSafeShield;
    private final RelativeLayout rootLayout;
    private final LinearLayout containerLayout;
    public final View rlAliPay;
    public final View rlCmccRechargeCard;
    public final View rlTelecomRechargeCard;
    public final View rlUnicomRechargeCard;
    public final View rlUnionPay;
    public final View rlWechatPay;
    public final YzTextView tvBuyOrangeDimondNum;
    public final YzTextView tvGiveMore;
    public final YzTextView tvMoneyToPay;
    public final YZTitleBar yzTitleBar;

    static {
        sViewsWithIds.put(R.id.yzTitleBar, 2);
        sViewsWithIds.put(R.id.tv_buy_orange_dimond_num, 3);
        sViewsWithIds.put(R.id.tv_give_more, 4);
        sViewsWithIds.put(R.id.iv_first_recharge_double, 5);
        sViewsWithIds.put(R.id.tv_money_to_pay, 6);
    }
    public FragmentDiamondRechargeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 is the highest slot (6) plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivFirstRechargeDouble = (ImageView) bindings[5];
        this.llSafeShield = (View) bindings[0];
        this.llSafeShield.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.rlAliPay = (View) bindings[1];
        this.rlAliPay.setTag(null);
        this.rlCmccRechargeCard = (View) bindings[1];
        this.rlCmccRechargeCard.setTag(null);
        this.rlTelecomRechargeCard = (View) bindings[1];
        this.rlTelecomRechargeCard.setTag(null);
        this.rlUnicomRechargeCard = (View) bindings[1];
        this.rlUnicomRechargeCard.setTag(null);
        this.rlUnionPay = (View) bindings[1];
        this.rlUnionPay.setTag(null);
        this.rlWechatPay = (View) bindings[1];
        this.rlWechatPay.setTag(null);
        this.tvBuyOrangeDimondNum = (YzTextView) bindings[3];
        this.tvGiveMore = (YzTextView) bindings[4];
        this.tvMoneyToPay = (YzTextView) bindings[6];
        this.yzTitleBar = (YZTitleBar) bindings[2];
        setRootTag(root);
        // From this call until the scheduled pass runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id and ignores the value, because this layout has no binding
     * variables.
     */
    public boolean setVariable(int variableId, Object variable) {
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, and it makes hasPendingBindings return false
        // afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
        public static FragmentDiamondRechargeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry the tag layout/fragment_diamond_recharge_0. Any other tag, including
        // null, throws a RuntimeException.
        if (!"layout/fragment_diamond_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiamondRechargeBinding(bindingComponent, view);
    }

}

/*
 * Holds direct references to the diamond purchase screen's views: a title bar, a diamond count
 * text, a tab layout with five payment tabs, a contact-service text and a recharge ViewPager. It
 * has no variables and no observables, so setVariable always declines, onFieldChange always
 * returns false, and executeBindings only clears the pending flag. Callers fill the views
 * themselves through the public fields.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentBuyDiamondBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All ten child views are found by id into slots 1 to 10; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.yzTitleBar, 1);
        sViewsWithIds.put(R.id.tv_my_diamond_count, 2);
        sViewsWithIds.put(R.id.tablayout, 3);
        sViewsWithIds.put(R.id.ti_google_pay, 4);
        sViewsWithIds.put(R.id.ti_paypal_logo, 5);
        sViewsWithIds.put(R.id.ti_we_pay_logo, 6);
        sViewsWithIds.put(R.id.ti_ali_pay, 7);
        sViewsWithIds.put(R.id.ti_my_card, 8);
        sViewsWithIds.put(R.id.tv_contact_service, 9);
        sViewsWithIds.put(R.id.vp_recharge, 10);
    }
    // views
    public final View llSafeShield;
    private final RelativeLayout rootLayout;
    public final TabLayout tablayout;
    public final TabItem tiAliPay;
    public final TabItem tiGooglePay;
    public final TabItem tiMyCard;
    public final TabItem tiPaypalLogo;
    public final TabItem tiWePayLogo;
    public final YzTextView tvContactService;
    public final YzTextView tvMyDiamondCount;
    public final ViewPager vpRecharge;
    public final YZTitleBar yzTitleBar;
    
    private long mDirtyFlags = -1L;
    
    public FragmentBuyDiamondBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are watched.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // llSafeShield and rootLayout both read slot 0, so they are the same root view held under
        // two types. The child views keep their tags because they were located by id.
        this.llSafeShield = (View) bindings[0];
        this.llSafeShield.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tablayout = (TabLayout) bindings[3];
        this.tiAliPay = (TabItem) bindings[7];
        this.tiGooglePay = (TabItem) bindings[4];
        this.tiMyCard = (TabItem) bindings[8];
        this.tiPaypalLogo = (TabItem) bindings[5];
        this.tiWePayLogo = (TabItem) bindings[6];
        this.tvContactService = (YzTextView) bindings[9];
        this.tvMyDiamondCount = (YzTextView) bindings[2];
        this.vpRecharge = (ViewPager) bindings[10];
        this.yzTitleBar = (YZTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is the only flag bit; executeBindings clears it without binding anything, so
            // hasPendingBindings turns false after one pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Throws RuntimeException unless the view's tag names this layout, so a wrong or untagged view
     * is rejected before any cast.
     */
    public static FragmentBuyDiamondBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_buy_diamond_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBuyDiamondBinding(bindingComponent, view);
    }
}

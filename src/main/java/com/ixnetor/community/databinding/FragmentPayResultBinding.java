/*
 * Gives a payment result screen typed access to fifteen views under a RelativeLayout root, among
 * them texts for processing, success and failure, a retry text and contact-service texts, so a
 * caller can show or fill them. The constructor collects the views in one pass over the tree using
 * the id-to-slot table, then starts the dirty flags that drive the data binding cycle. Nothing is
 * bound by expression, so choosing which state to show is left to the code holding these public
 * fields.
 */
package com.ixnetor.community.databinding;

public class FragmentPayResultBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids take slots 1 to 15 in the order they were put, and the root keeps slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnetor.community.R.id.yzTitleBar, 1);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_pay_process, 2);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_pay_success, 3);
        sViewsWithIds.put(com.ixnetor.community.R.id.ll_pay_fail, 4);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_pay_fail, 5);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_pay_fail_reason, 6);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_buy_orange_dimond_num, 7);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_give_more, 8);
        sViewsWithIds.put(com.ixnetor.community.R.id.iv_first_recharge_double, 9);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_money_to_pay, 10);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_pay_way_text, 11);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_pay_again, 12);
        sViewsWithIds.put(com.ixnetor.community.R.id.ll_delay_tip, 13);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_delay_contact_service, 14);
        sViewsWithIds.put(com.ixnetor.community.R.id.tv_payresult_contact_service, 15);
    }
    /**
     * All bits are set at start, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.ImageView ivFirstRechargeDouble;
    public final android.widget.LinearLayout llDelayTip;
    public final android.widget.LinearLayout llPayFail;
    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.community.ui.widget.YzTextView tvBuyOrangeDimondNum;
    public final com.ixnetor.community.ui.widget.YzTextView tvDelayContactService;
    public final com.ixnetor.community.ui.widget.YzTextView tvGiveMore;
    public final com.ixnetor.community.ui.widget.YzTextView tvMoneyToPay;
    public final com.ixnetor.community.ui.widget.YzTextView tvPayAgain;
    public final com.ixnetor.community.ui.widget.YzTextView tvPayFail;
    public final com.ixnetor.community.ui.widget.YzTextView tvPayFailReason;
    public final com.ixnetor.community.ui.widget.YzTextView tvPayProcess;
    public final com.ixnetor.community.ui.widget.YzTextView tvPaySuccess;
    public final com.ixnetor.community.ui.widget.YzTextView tvPayWayText;
    public final com.ixnetor.community.ui.widget.YzTextView tvPayresultContactService;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;

    public FragmentPayResultBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The 16 slots are the root plus 15 ids. For example, tv_pay_fail_reason maps to 6, so
        // bindings[6] is cast to YzTextView and stored as tvPayFailReason; a view of another type
        // at that id would throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.ivFirstRechargeDouble = (android.widget.ImageView) bindings[9];
        this.llDelayTip = (android.widget.LinearLayout) bindings[13];
        this.llPayFail = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag carried the marker that bind matched, so after it is cleared to null,
        // bind on this root throws.
        this.mboundView0.setTag(null);
        this.tvBuyOrangeDimondNum = (com.ixnetor.community.ui.widget.YzTextView) bindings[7];
        this.tvDelayContactService = (com.ixnetor.community.ui.widget.YzTextView) bindings[14];
        this.tvGiveMore = (com.ixnetor.community.ui.widget.YzTextView) bindings[8];
        this.tvMoneyToPay = (com.ixnetor.community.ui.widget.YzTextView) bindings[10];
        this.tvPayAgain = (com.ixnetor.community.ui.widget.YzTextView) bindings[12];
        this.tvPayFail = (com.ixnetor.community.ui.widget.YzTextView) bindings[5];
        this.tvPayFailReason = (com.ixnetor.community.ui.widget.YzTextView) bindings[6];
        this.tvPayProcess = (com.ixnetor.community.ui.widget.YzTextView) bindings[2];
        this.tvPaySuccess = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.tvPayWayText = (com.ixnetor.community.ui.widget.YzTextView) bindings[11];
        this.tvPayresultContactService = (com.ixnetor.community.ui.widget.YzTextView) bindings[15];
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        // Registers this binding on the root view, then invalidateAll requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 alone marks a full pass as pending, and it is written under the lock
                // executeBindings also takes.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the lock, so a concurrent reset by executeBindings is seen
            // consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, and false means the value was ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a pass requested mid-run leaves its bit
            // for the next run; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentPayResultBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker passes. Otherwise a RuntimeException
        // reports the tag found, null included.
        if (!"layout/fragment_pay_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPayResultBinding(bindingComponent, view);
    }
}

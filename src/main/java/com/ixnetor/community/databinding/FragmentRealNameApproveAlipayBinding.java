/*
 * Exposes nine views of an Alipay real-name approval screen under a LinearLayout root as typed
 * final fields, among them user name, ID number and withdraw phone texts, a progress image and an
 * approve text. It finds them in one walk of the view tree and follows the data binding dirty-flag
 * cycle, but with no variables bound, the binding itself never sets any text here.
 */
package com.ixnetor.community.databinding;

public class FragmentRealNameApproveAlipayBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids get slots 1 to 9 in put order, and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnetor.community.R.id.yz_title_bar, 1);
        sViewsWithIds.put(com.ixnetor.community.R.id.yziv_approve_progress, 2);
        sViewsWithIds.put(com.ixnetor.community.R.id.yztv_submit_info, 3);
        sViewsWithIds.put(com.ixnetor.community.R.id.yztv_second_step, 4);
        sViewsWithIds.put(com.ixnetor.community.R.id.yztv_user_name, 5);
        sViewsWithIds.put(com.ixnetor.community.R.id.yztv_user_idnumber, 6);
        sViewsWithIds.put(com.ixnetor.community.R.id.yztv_withdraw_phone_number, 7);
        sViewsWithIds.put(com.ixnetor.community.R.id.btn_live_alipay_approve, 8);
        sViewsWithIds.put(com.ixnetor.community.R.id.yztv_not_alipay_approve, 9);
    }
    private long mDirtyFlags = -1L;
    public final com.ixnetor.community.ui.widget.YzTextView btnLiveAlipayApprove;
    private final android.widget.LinearLayout mboundView0;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;
    public final com.ixnetor.common.ui.widget.YzImageView yzivApproveProgress;
    public final com.ixnetor.community.ui.widget.YzTextView yztvNotAlipayApprove;
    public final com.ixnetor.community.ui.widget.YzTextView yztvSecondStep;
    public final com.ixnetor.community.ui.widget.YzTextView yztvSubmitInfo;
    public final com.ixnetor.community.ui.widget.YzTextView yztvUserIdnumber;
    public final com.ixnetor.community.ui.widget.YzTextView yztvUserName;
    public final com.ixnetor.community.ui.widget.YzTextView yztvWithdrawPhoneNumber;

    public FragmentRealNameApproveAlipayBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The 10 slots are the root plus 9 ids; btn_live_alipay_approve was put at 8, so
        // bindings[8] becomes btnLiveAlipayApprove, cast to YzTextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnLiveAlipayApprove = (com.ixnetor.community.ui.widget.YzTextView) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the root tag is nulled, a second bind on this root no longer matches and throws.
        this.mboundView0.setTag(null);
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        this.yzivApproveProgress = (com.ixnetor.common.ui.widget.YzImageView) bindings[2];
        this.yztvNotAlipayApprove = (com.ixnetor.community.ui.widget.YzTextView) bindings[9];
        this.yztvSecondStep = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.yztvSubmitInfo = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.yztvUserIdnumber = (com.ixnetor.community.ui.widget.YzTextView) bindings[6];
        this.yztvUserName = (com.ixnetor.community.ui.widget.YzTextView) bindings[5];
        this.yztvWithdrawPhoneNumber = (com.ixnetor.community.ui.widget.YzTextView) bindings[7];
        // Attaches this binding to the root, then schedules the first pass with invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag bit this binding uses under its own lock, then asks for a
                // rebind outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from construction, when all bits are set, and after each
            // invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields registered, this always answers false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock ends the pending state, and there is nothing to write to the
            // views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentRealNameApproveAlipayBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The marker must match exactly, so a view from another layout, or one with no tag, is
        // rejected with a RuntimeException.
        if (!"layout/fragment_real_name_approve_alipay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRealNameApproveAlipayBinding(bindingComponent, view);
    }
}

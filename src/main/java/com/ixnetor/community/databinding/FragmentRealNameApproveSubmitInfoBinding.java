/*
 * Gives a screen typed references to every view in the real-name approval form layout (progress
 * image, name, ID number, phone and verification-code fields, submit button) so it can reach them
 * without lookups. The constructor has mapBindings fill a 13-slot array, places each slot in its
 * field by cast, tags the root with this binding and schedules a first pass. This binding declares
 * no variables and observes no fields, so each pass only resets the dirty flags. Call bind, which
 * checks the root's layout tag, before constructing the binding.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentRealNameApproveSubmitInfoBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings this layout has no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array from mapBindings; slot 0 is the root,
     * and the numbers 1 to 12 must match the indexes cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.yziv_approve_progress, 1);
        sViewsWithIds.put(R.id.yztv_submit_info, 2);
        sViewsWithIds.put(R.id.yztv_second_step, 3);
        sViewsWithIds.put(R.id.yzedit_user_name, 4);
        sViewsWithIds.put(R.id.yzedit_user_idnumber, 5);
        sViewsWithIds.put(R.id.yztv_withdraw_phone_number, 6);
        sViewsWithIds.put(R.id.yzedit_withdraw_phone_number, 7);
        sViewsWithIds.put(R.id.yztv_change_phoneNumber, 8);
        sViewsWithIds.put(R.id.linear_verification_code, 9);
        sViewsWithIds.put(R.id.yzedit_verification_code, 10);
        sViewsWithIds.put(R.id.yztv_get_verification_code, 11);
        sViewsWithIds.put(R.id.btn_live_approve_submit, 12);
    }

    // views
    public final YzTextView btnLiveApproveSubmit;
    public final LinearLayout linearVerificationCode;
    /**
     * The root layout has no entry in sViewsWithIds; mapBindings puts it in slot 0.
     */
    private final LinearLayout mboundView0;
    public final CenterEditText yzeditUserIdnumber;
    public final CenterEditText yzeditUserName;
    public final CenterEditText yzeditVerificationCode;
    public final CenterEditText yzeditWithdrawPhoneNumber;
    public final YzImageView yzivApproveProgress;
    public final YzTextView yztvChangePhoneNumber;
    public final YzTextView yztvGetVerificationCode;
    public final YzTextView yztvSecondStep;
    public final YzTextView yztvSubmitInfo;
    public final YzTextView yztvWithdrawPhoneNumber;

    public FragmentRealNameApproveSubmitInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots are the root plus the 12 views with ids; a count or slot that disagrees with
        // the table makes the casts below fail or index past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnLiveApproveSubmit = (YzTextView) bindings[12];
        this.linearVerificationCode = (LinearLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so the root no longer carries it once bound.
        this.mboundView0.setTag(null);
        this.yzeditUserIdnumber = (CenterEditText) bindings[5];
        this.yzeditUserName = (CenterEditText) bindings[4];
        this.yzeditVerificationCode = (CenterEditText) bindings[10];
        this.yzeditWithdrawPhoneNumber = (CenterEditText) bindings[7];
        this.yzivApproveProgress = (YzImageView) bindings[1];
        this.yztvChangePhoneNumber = (YzTextView) bindings[8];
        this.yztvGetVerificationCode = (YzTextView) bindings[11];
        this.yztvSecondStep = (YzTextView) bindings[3];
        this.yztvSubmitInfo = (YzTextView) bindings[2];
        this.yztvWithdrawPhoneNumber = (YzTextView) bindings[6];
        // Records this binding on the root so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites every pending bit with the single flag 0x1, which the flag table below
            // maps to null.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Flags are nonzero from invalidateAll until executeBindings zeroes them, so this
            // reports true between scheduling and the pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id returns false to tell the caller it was not taken.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock the setters use, so a bit set during the
        // pass waits for the next one; no view is written because the layout has no binding
        // expressions.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    public static FragmentRealNameApproveSubmitInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's tag, null included, makes this throw before
        // any casting happens.
        if (!"layout/fragment_real_name_approve_submit_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRealNameApproveSubmitInfoBinding(bindingComponent, view);
    }
}

/*
 * Gives callers direct, final references to the views of an identity-verification form, resolved
 * once in the constructor from the inflated tree. No data is bound: setVariable accepts no id,
 * onFieldChange reports no change, and executeBindings only clears the dirty flags. The rebind
 * cycle therefore writes nothing to the views, and all behaviour on these widgets is left to the
 * code that holds the binding.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YzTextView;

public class VerifyIdentityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root ScrollView,
     * which is found through its binding tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sp_certificate_type, 1);
        sViewsWithIds.put(R.id.edt_certificate_number, 2);
        sViewsWithIds.put(R.id.img_photo, 3);
        sViewsWithIds.put(R.id.img_photo_up, 4);
        sViewsWithIds.put(R.id.img_photo_down, 5);
        sViewsWithIds.put(R.id.ly_head, 6);
        sViewsWithIds.put(R.id.iv_head, 7);
        sViewsWithIds.put(R.id.btn_confirm, 8);
        sViewsWithIds.put(R.id.tv_see_example, 9);
    }

    // views
    public final YzTextView btnConfirm;
    public final com.ixnetor.community.ui.widget.CenterEditText edtCertificateNumber;
    public final com.ixnetor.common.ui.widget.YzImageView imgPhoto;
    public final com.ixnetor.common.ui.widget.YzImageView imgPhotoDown;
    public final com.ixnetor.common.ui.widget.YzImageView imgPhotoUp;
    public final com.ixnetor.common.ui.widget.YzImageView ivHead;
    public final LinearLayout lyHead;
    public final ScrollView scrollView;
    public final Spinner spCertificateType;
    public final YzTextView tvSeeExample;
    private long mDirtyFlags = -1L;

    public VerifyIdentityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots hold the root plus the nine ids above. Each cast below must use the slot
        // number put in sViewsWithIds, e.g. btn_confirm was put at 8, so bindings[8] is the
        // confirm view.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnConfirm = (YzTextView) bindings[8];
        this.edtCertificateNumber = (com.ixnetor.community.ui.widget.CenterEditText) bindings[2];
        this.imgPhoto = (com.ixnetor.common.ui.widget.YzImageView) bindings[3];
        this.imgPhotoDown = (com.ixnetor.common.ui.widget.YzImageView) bindings[5];
        this.imgPhotoUp = (com.ixnetor.common.ui.widget.YzImageView) bindings[4];
        this.ivHead = (com.ixnetor.common.ui.widget.YzImageView) bindings[7];
        this.lyHead = (LinearLayout) bindings[6];
        this.scrollView = (ScrollView) bindings[0];
        // Only the root's tag is cleared here; the views reached through sViewsWithIds keep
        // theirs.
        this.scrollView.setTag(null);
        this.spCertificateType = (Spinner) bindings[1];
        this.tvSeeExample = (YzTextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses; with no variables it just keeps
            // hasPendingBindings true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // With no cases, every variable id falls to default and is rejected with false.
        switch (variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the whole pass; afterward hasPendingBindings reports false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static VerifyIdentityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws instead of
        // yielding a binding with mismatched view types.
        if (!"layout/verify_identity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VerifyIdentityBinding(bindingComponent, view);
    }
}

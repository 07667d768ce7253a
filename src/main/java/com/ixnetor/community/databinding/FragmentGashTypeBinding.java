/*
 * Holds typed references to the views of a layout with fourteen text views under a LinearLayout
 * root, and binds no data. The constructor fills 15 slots through mapBindings. Slot 0 is the root,
 * and slots 1 to 14 are looked up through sViewsWithIds. It then clears the root's tag and calls
 * invalidateAll. That schedules one rebind pass, whose executeBindings only resets the dirty
 * flags. Any click handling or text for these views is set by the code that holds this binding,
 * through its public fields.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

public class FragmentGashTypeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fourteen layout ids map to slots 1 to 14, and the root is slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final TextView tvAlipay;
    public final TextView tvCydx;
    public final TextView tvGashAccount;
    public final TextView tvGashAtm;
    public final TextView tvPointCard;
    public final TextView tvSmartPay;
    public final TextView tvTwXyk;
    public final TextView tvTwdgd;
    public final TextView tvUnion;
    public final TextView tvYtdx;
    public final TextView tvZgst;
    public final TextView tvZhdxHinet;
    public final TextView tvZhdxMobile;
    public final TextView tvZhdxTel;

    static {
        sViewsWithIds.put(R.id.tv_point_card, 1);
        sViewsWithIds.put(R.id.tv_gash_account, 2);
        sViewsWithIds.put(R.id.tv_gash_atm, 3);
        sViewsWithIds.put(R.id.tv_smart_pay, 4);
        sViewsWithIds.put(R.id.tv_zgst, 5);
        sViewsWithIds.put(R.id.tv_union, 6);
        sViewsWithIds.put(R.id.tv_alipay, 7);
        sViewsWithIds.put(R.id.tv_zhdx_mobile, 8);
        sViewsWithIds.put(R.id.tv_zhdx_hinet, 9);
        sViewsWithIds.put(R.id.tv_zhdx_tel, 10);
        sViewsWithIds.put(R.id.tv_cydx, 11);
        sViewsWithIds.put(R.id.tv_twdgd, 12);
        sViewsWithIds.put(R.id.tv_ytdx, 13);
        sViewsWithIds.put(R.id.tv_tw_xyk, 14);
    }
    public FragmentGashTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 15 is the highest slot (14) plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared. The fourteen text views keep theirs.
        this.rootLayout.setTag(null);
        this.tvAlipay = (TextView) bindings[7];
        this.tvCydx = (TextView) bindings[11];
        this.tvGashAccount = (TextView) bindings[2];
        this.tvGashAtm = (TextView) bindings[3];
        this.tvPointCard = (TextView) bindings[1];
        this.tvSmartPay = (TextView) bindings[4];
        this.tvTwXyk = (TextView) bindings[14];
        this.tvTwdgd = (TextView) bindings[12];
        this.tvUnion = (TextView) bindings[6];
        this.tvYtdx = (TextView) bindings[13];
        this.tvZgst = (TextView) bindings[5];
        this.tvZhdxHinet = (TextView) bindings[9];
        this.tvZhdxMobile = (TextView) bindings[8];
        this.tvZhdxTel = (TextView) bindings[10];
        setRootTag(root);
        // Sets the flags to 0x1 and requests a pass, so hasPendingBindings returns true until that
        // pass runs.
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
     * Returns false for every id, because this layout has no binding variables.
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
        // The flags are copied and cleared under this object's lock. The pass has nothing else to
        // do.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
        public static FragmentGashTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must be tagged layout/fragment_gash_type_0. Any other tag, including null,
        // throws a RuntimeException.
        if (!"layout/fragment_gash_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGashTypeBinding(bindingComponent, view);
    }

}

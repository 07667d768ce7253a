/*
 * Binds a guide screen rooted in a RelativeLayout and exposes its surface view, agreement text,
 * login icons, button container and join tip as public fields for other code to wire up. Ten child
 * views are located through a static table that maps resource ids to slots, and slot 0 holds the
 * root. executeBindings only clears the dirty bits and sets no view attribute. The presenter
 * passed through setVariable or setPresenter is only kept in a field.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.login.presenter.UserGuidePresenter;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentUserGuideBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each resource id maps to the index in the bindings array where mapBindings places that
        // view. Indexes 1 to 10 must match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surface_view, 1);
        sViewsWithIds.put(R.id.user_protocol, 2);
        sViewsWithIds.put(R.id.yztv_agreement, 3);
        sViewsWithIds.put(R.id.ll_btn_container, 4);
        sViewsWithIds.put(R.id.iv_twitter, 5);
        sViewsWithIds.put(R.id.iv_facebook, 6);
        sViewsWithIds.put(R.id.iv_google, 7);
        sViewsWithIds.put(R.id.iv_phone, 8);
        sViewsWithIds.put(R.id.iv_id, 9);
        sViewsWithIds.put(R.id.tips_join_us, 10);
    }
    // views
    @NonNull
    public final ImageView ivFacebook;
    @NonNull
    public final ImageView ivGoogle;
    @NonNull
    public final ImageView ivId;
    @NonNull
    public final ImageView ivPhone;
    @NonNull
    public final ImageView ivTwitter;
    @NonNull
    public final LinearLayout llBtnContainer;
    private final RelativeLayout mboundView0;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final LinearLayout tipsJoinUs;
    @NonNull
    public final LinearLayout userProtocol;
    @NonNull
    public final YzTextView yztvAgreement;
    // variables
    private UserGuidePresenter mPresenter;

    // runtime

    private long mDirtyFlags = -1;
    public FragmentUserGuideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root plus the ten ids above. Only the root has its tag cleared below;
        // the other views are reached through the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivFacebook = (ImageView) bindings[6];
        this.ivGoogle = (ImageView) bindings[7];
        this.ivId = (ImageView) bindings[9];
        this.ivPhone = (ImageView) bindings[8];
        this.ivTwitter = (ImageView) bindings[5];
        this.llBtnContainer = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.surfaceView = (SurfaceView) bindings[1];
        this.tipsJoinUs = (LinearLayout) bindings[10];
        this.userProtocol = (LinearLayout) bindings[2];
        this.yztvAgreement = (YzTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, and hasPendingBindings reports true until
                // executeBindings clears it.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 22 goes to setPresenter. Any other id returns false so the caller can tell the
            // value was not applied.
            if (22 == variableId) {
                setPresenter((UserGuidePresenter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPresenter(@Nullable UserGuidePresenter Presenter) {
        // Only stores the presenter. It sets no dirty bit and requests no rebind, so
        // hasPendingBindings is unaffected by this call.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock makes the read-and-clear a single step with respect to invalidateAll. With
            // no bound expressions, nothing else runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentUserGuideBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker and puts the actual tag in the
        // exception message. A null tag also fails.
        if (!"layout/fragment_user_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserGuideBinding(bindingComponent, view);
    }
}

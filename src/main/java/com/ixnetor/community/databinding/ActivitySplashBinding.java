/*
 * Binds the splash layout: its root RelativeLayout, the image view yivAdvertise and an optional
 * SplashPresenter variable. The constructor maps both views, attaches itself to the root and
 * schedules a rebind, but executeBindings only clears the dirty flags, so no view is written here
 * and the presenter is merely held.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.splash.presenter.SplashPresenter;

public class ActivitySplashBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id lands at index 1 of the bindings array; index 0 is the root.
        sViewsWithIds.put(R.id.yiv_advertise, 1);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final YzImageView yivAdvertise;
    @Nullable
    private SplashPresenter mPresenter;

    private long mDirtyFlags = -1L;

    public ActivitySplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked on the root.
        this.mboundView0.setTag(null);
        this.yivAdvertise = (YzImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag value 2 keeps hasPendingBindings true until the scheduled executeBindings
            // resets it to zero.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only this one variable id is taken; any other returns false, reporting that the layout
        // has no such variable.
        if (22 == variableId) {
            setPresenter((SplashPresenter) variable);
            return true;
        }
        return false;
    }

    public void setPresenter(@Nullable SplashPresenter Presenter) {
        // Stores the reference without setting a dirty bit or requesting a rebind.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
}

/*
 * Exposes the ViewPager and YZTitleBar of a photo-preview fragment layout whose root is a
 * RelativeLayout. The constructor maps the three views into slots by id, keeps the root privately
 * and queues a bind. Every bind pass only clears the dirty flag, because nothing in the layout is
 * bound to data. The static bind requires the view's tag to name this layout before it builds the
 * object.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class FragmentZonephotoPreviewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ViewPager is slot 1 and the title bar slot 2, and together with the root at 0 they
        // give the array size of 3.
        sViewsWithIds.put(R.id.zone_photo_preview_vp, 1);
        sViewsWithIds.put(R.id.zone_photo_preview_yz_title_bar, 2);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ViewPager zonePhotoPreviewVp;
    @NonNull
    public final YZTitleBar zonePhotoPreviewYzTitleBar;

    /**
     * Starting at -1 keeps every bit set, so the binding is pending even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentZonephotoPreviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag leaves it free for other use; setRootTag then attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
        this.zonePhotoPreviewVp = (ViewPager) bindings[1];
        this.zonePhotoPreviewYzTitleBar = (YZTitleBar) bindings[2];
        setRootTag(root);
        // The call comes after every field is set, and the rebind it requests runs later.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so the result is false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentZonephotoPreviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException that quotes the tag.
        if (!"layout/fragment_zonephoto_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZonephotoPreviewBinding(bindingComponent, view);
    }
}

/*
 * Gives typed access to a single-live container layout whose root is a ScrollableLayout holding a
 * MagicIndicator and a ViewPager. bind validates the marker tag, then the constructor fills three
 * slots in one tree walk. Unlike layouts with a private root field, the root here is exposed as
 * the public scrollableLayout field. There are no variables or observables, so rebinding only
 * clears the dirty flag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.ixnetor.common.ui.widget.scrollablelayout.ScrollableLayout;
import com.ixnetor.community.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentSingleLiveBaseContainerLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2; slot 0 is the ScrollableLayout root, which needs no id entry.
        sViewsWithIds.put(R.id.magic_indicator, 1);
        sViewsWithIds.put(R.id.fragment_vp, 2);
    }
    @NonNull
    public final ViewPager fragmentVp;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ScrollableLayout scrollableLayout;

    /**
     * Initially every bit is set, so a fresh binding is pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentSingleLiveBaseContainerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the indicator and the pager.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fragmentVp = (ViewPager) bindings[2];
        this.magicIndicator = (MagicIndicator) bindings[1];
        this.scrollableLayout = (ScrollableLayout) bindings[0];
        // Clears the marker tag from the root, which is also the public field.
        this.scrollableLayout.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Defers the rebind; the flag remains 0x1 until it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any nonzero flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked; super was given 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, since nothing is bound.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSingleLiveBaseContainerLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's marker, including null.
        if (!"layout/fragment_single_live_base_container_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSingleLiveBaseContainerLayoutBinding(bindingComponent, view);
    }
}

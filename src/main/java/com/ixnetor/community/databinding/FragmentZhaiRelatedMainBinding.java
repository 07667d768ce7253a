/*
 * Binds a fragment layout with a LinearLayout root that holds a RelativeLayout top bar, a
 * MagicIndicator, an ImageButton and a ViewPager, exposing all but the root as public fields. The
 * constructor maps the hierarchy into five slots, assigns each slot to its field and schedules a
 * bind. The bind only clears the dirty state because nothing in the layout is bound to data. The
 * static bind refuses any view whose tag does not name this layout.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentZhaiRelatedMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.magic_indicator, 2);
        sViewsWithIds.put(R.id.yziv_search_my_friend, 3);
        // The four ids use slots 1 to 4, and the root occupies 0, for five slots in all.
        sViewsWithIds.put(R.id.fragment_vp, 4);
    }
    @NonNull
    public final ViewPager fragmentVp;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final ImageButton yzivSearchMyFriend;

    private long mDirtyFlags = -1L;

    public FragmentZhaiRelatedMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Assignment order follows field order, while the indices come from the table above, so
        // the ViewPager reads slot 4.
        this.fragmentVp = (ViewPager) bindings[4];
        this.magicIndicator = (MagicIndicator) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topBar = (RelativeLayout) bindings[1];
        this.yzivSearchMyFriend = (ImageButton) bindings[3];
        setRootTag(root);
        // This marks the binding dirty and requests a rebind; until that pass runs,
        // hasPendingBindings returns true.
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
                // Any nonzero value counts as pending, including the initial -1 before the first
                // pass.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots were reserved (the 0 passed to super), so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentZhaiRelatedMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This guards against binding a view inflated from another layout, which would make the
        // casts below fail.
        if (!"layout/fragment_zhai_related_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZhaiRelatedMainBinding(bindingComponent, view);
    }
}

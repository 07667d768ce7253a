/*
 * Binds the fragment_other_zone_information layout. Its root is a ScrollView, exposed publicly as
 * scrollView, holding one ZoneInfoRankItem and three ViewZoneItems. The constructor casts all five
 * from one mapBindings pass, and bind() checks the root tag before building. Nothing is bound to
 * data, so the refresh cycle only sets and clears a single dirty bit.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.zone.view.ZoneInfoRankItem;
import com.ixnetor.community.ui.widget.ViewZoneItem;

public class FragmentOtherZoneInformationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // item_fans takes slot 1, item_birthday 2, item_area 3 and item_family 4. Only slot 1 is
        // cast to ZoneInfoRankItem.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_fans, 1);
        sViewsWithIds.put(R.id.item_birthday, 2);
        sViewsWithIds.put(R.id.item_area, 3);
        sViewsWithIds.put(R.id.item_family, 4);
    }
    @NonNull
    public final ViewZoneItem itemArea;
    @NonNull
    public final ViewZoneItem itemBirthday;
    @NonNull
    public final ViewZoneItem itemFamily;
    @NonNull
    public final ZoneInfoRankItem itemFans;
    @NonNull
    public final ScrollView scrollView;

    private long mDirtyFlags = -1L;

    public FragmentOtherZoneInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root ScrollView at 0 plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.itemArea = (ViewZoneItem) bindings[3];
        this.itemBirthday = (ViewZoneItem) bindings[2];
        this.itemFamily = (ViewZoneItem) bindings[4];
        this.itemFans = (ZoneInfoRankItem) bindings[1];
        this.scrollView = (ScrollView) bindings[0];
        // Clearing the root's tag makes a later bind() on this ScrollView throw, because its check
        // needs the layout tag.
        this.scrollView.setTag(null);
        setRootTag(root);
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

    /**
     * Returns false for any id, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the dirty flag under the lock; no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentOtherZoneInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_other_zone_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOtherZoneInformationBinding(bindingComponent, view);
    }
}

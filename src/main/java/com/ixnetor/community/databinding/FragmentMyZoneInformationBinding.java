/*
 * Binds the layout tagged layout/fragment_my_zone_information_0, whose root is a ScrollView
 * holding two ZoneInfoRankItem rows and eight ViewZoneItem rows. mapBindings fills an 11-slot
 * array from the id table, and the constructor casts each slot into a public field before
 * invalidating. No variables or observed fields exist. The dirty flag is 0x1 after construction,
 * drops to 0 after the first executeBindings, and only invalidateAll sets it again.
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

public class FragmentMyZoneInformationBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids take slots 1 to 10. The root ScrollView is slot 0 and has no id entry, so the
        // array holds 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_fans, 1);
        sViewsWithIds.put(R.id.item_guard, 2);
        sViewsWithIds.put(R.id.item_diamond, 3);
        sViewsWithIds.put(R.id.item_my_income, 4);
        sViewsWithIds.put(R.id.item_private_setting, 5);
        sViewsWithIds.put(R.id.item_offical_verify, 6);
        sViewsWithIds.put(R.id.item_coustomer_services, 7);
        sViewsWithIds.put(R.id.item_online_charge, 8);
        sViewsWithIds.put(R.id.item_help, 9);
        sViewsWithIds.put(R.id.item_setting, 10);
    }
    /**
     * All bits are set until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ViewZoneItem itemCoustomerServices;
    @NonNull
    public final ViewZoneItem itemDiamond;
    @NonNull
    public final ZoneInfoRankItem itemFans;
    @NonNull
    public final ZoneInfoRankItem itemGuard;
    @NonNull
    public final ViewZoneItem itemHelp;
    @NonNull
    public final ViewZoneItem itemMyIncome;
    @NonNull
    public final ViewZoneItem itemOfficalVerify;
    @NonNull
    public final ViewZoneItem itemOnlineCharge;
    @NonNull
    public final ViewZoneItem itemPrivateSetting;
    @NonNull
    public final ViewZoneItem itemSetting;
    @NonNull
    public final ScrollView scrollView;

    public FragmentMyZoneInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.itemCoustomerServices = (ViewZoneItem) bindings[7];
        this.itemDiamond = (ViewZoneItem) bindings[3];
        this.itemFans = (ZoneInfoRankItem) bindings[1];
        this.itemGuard = (ZoneInfoRankItem) bindings[2];
        this.itemHelp = (ViewZoneItem) bindings[9];
        this.itemMyIncome = (ViewZoneItem) bindings[4];
        this.itemOfficalVerify = (ViewZoneItem) bindings[6];
        this.itemOnlineCharge = (ViewZoneItem) bindings[8];
        this.itemPrivateSetting = (ViewZoneItem) bindings[5];
        this.itemSetting = (ViewZoneItem) bindings[10];
        // The root is reached through slot 0 and, unlike the other roots, is exposed as a public
        // field.
        this.scrollView = (ScrollView) bindings[0];
        // Drops the marker tag, so bind on this root would no longer pass.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since this is the only bit this binding uses.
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
        // Every variable id is rejected.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super received 0 observed fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is reset, but no view is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Nullable
    public static FragmentMyZoneInformationBinding bind(@NonNull View view,
                @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws, reporting the tag that was found.
        if (!"layout/fragment_my_zone_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyZoneInformationBinding(bindingComponent, view);
    }
}

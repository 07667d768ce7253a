/*
 * Exposes the single-live settings layout as typed fields: a title bar and five
 * SingleLiveSettingItem rows inside a root LinearLayout. bind checks the marker tag before
 * construction. The constructor fills seven slots in one tree walk. Fields are assigned in
 * alphabetical order, not slot order, so each cast is tied to its slot index. No variables or
 * observables exist, and a rebind only clears the dirty flag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.SingleLiveSettingItem;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class FragmentSingleLiveSetLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Six ids take slots 1 to 6 in this order; the root keeps slot 0.
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.voice_live_item_switch, 2);
        sViewsWithIds.put(R.id.voice_live_price, 3);
        sViewsWithIds.put(R.id.video_live_item_switch, 4);
        sViewsWithIds.put(R.id.video_live_price, 5);
        sViewsWithIds.put(R.id.priority_set, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SingleLiveSettingItem prioritySet;
    @NonNull
    public final SingleLiveSettingItem videoLiveItemSwitch;
    @NonNull
    public final SingleLiveSettingItem videoLivePrice;
    @NonNull
    public final SingleLiveSettingItem voiceLiveItemSwitch;
    @NonNull
    public final SingleLiveSettingItem voiceLivePrice;
    @NonNull
    public final YZTitleBar yzTitleBar;

    /**
     * All bits are set at first, so the binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    public FragmentSingleLiveSetLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus six ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag now that mapping is done.
        this.mboundView0.setTag(null);
        // The slot number comes from the id table above: priority_set is slot 6. It does not come
        // from the order of these assignments.
        this.prioritySet = (SingleLiveSettingItem) bindings[6];
        this.videoLiveItemSwitch = (SingleLiveSettingItem) bindings[4];
        this.videoLivePrice = (SingleLiveSettingItem) bindings[5];
        this.voiceLiveItemSwitch = (SingleLiveSettingItem) bindings[2];
        this.voiceLivePrice = (SingleLiveSettingItem) bindings[3];
        this.yzTitleBar = (YZTitleBar) bindings[1];
        // Attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Defers the rebind; the flag stays nonzero until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, including the initial -1L, mean a rebind is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered; super received 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag and nothing else, since no view is bound.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSingleLiveSetLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout, or one with a null tag, makes bind throw and report the
        // tag it found.
        if (!"layout/fragment_single_live_set_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSingleLiveSetLayoutBinding(bindingComponent, view);
    }
}

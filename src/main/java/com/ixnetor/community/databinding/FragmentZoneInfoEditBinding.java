/*
 * Builds a scrolling screen from three included layouts (top, mid and bottom), each with its own
 * child binding, and forwards one ZoneInfoEditFragment to all three. setFragment or setVariable
 * stores the fragment and sets bit 0x8. executeBindings then passes the fragment to every child
 * and runs the children's own bindings in the same pass. The children are also local observables 0
 * to 2, whose changes set bits 0x1, 0x2 and 0x4. Bit 0x10 stands for a full rebind, which
 * invalidateAll also cascades into the children.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;

public class FragmentZoneInfoEditBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes.setIncludes(1,
                new String[] {"layout_zone_info_edit_top", "layout_zone_info_edit_mid", "layout_zone_info_edit_bottom"},
                new int[] {2, 3, 4},
                new int[] {R.layout.layout_zone_info_edit_top, R.layout.layout_zone_info_edit_mid, R.layout.layout_zone_info_edit_bottom});
    }
    // views
    @NonNull
    public final LayoutZoneInfoEditBottomBinding bottomLayout;
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    @NonNull
    public final LayoutZoneInfoEditMidBinding midLayout;
    @NonNull
    public final LayoutZoneInfoEditTopBinding topLayout;
    // variables
    private ZoneInfoEditFragment mFragment;

    // runtime

    private long mDirtyFlags = -1;
    public FragmentZoneInfoEditBinding(DataBindingComponent bindingComponent, View root) {
        // Three local observable fields, one per included binding, matching localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Included layouts arrive in the bindings array as their own binding objects, not as plain
        // views.
        this.bottomLayout = (LayoutZoneInfoEditBottomBinding) bindings[4];
        setContainedBinding(this.bottomLayout);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.midLayout = (LayoutZoneInfoEditMidBinding) bindings[3];
        setContainedBinding(this.midLayout);
        this.topLayout = (LayoutZoneInfoEditTopBinding) bindings[2];
        setContainedBinding(this.topLayout);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated too, so a full rebind of this screen refreshes every included
        // layout, not only the fragment reference.
        topLayout.invalidateAll();
        midLayout.invalidateAll();
        bottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending for this screen, even when this binding's
        // own flags are clear.
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        if (midLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (11 == variableId) {
                setFragment((ZoneInfoEditFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setFragment(@Nullable ZoneInfoEditFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x8 is the fragment bit; together with 0x10 it forms the 0x18 mask tested in
            // executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is top, 1 is mid and 2 is bottom. An unknown index returns false and sets no
        // bit.
        switch (localFieldId) {
            case 0 :
                return onChangeTopLayout((LayoutZoneInfoEditTopBinding) object, fieldId);
            case 1 :
                return onChangeMidLayout((LayoutZoneInfoEditMidBinding) object, fieldId);
            case 2 :
                return onChangeBottomLayout((LayoutZoneInfoEditBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopLayout(LayoutZoneInfoEditTopBinding TopLayout, int fieldId) {
        // Only fieldId 0 marks the top layout dirty with 0x1; any other field id is ignored and
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMidLayout(LayoutZoneInfoEditMidBinding MidLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBottomLayout(LayoutZoneInfoEditBottomBinding BottomLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZoneInfoEditFragment fragment = mFragment;
        // 0x18 means fragment bit 0x8 or full bit 0x10. A change only in an included layout, for
        // example flags 0x1, gives 0x1 & 0x18 = 0, so the fragment is not resent, but the children
        // still run below.
        if ((dirtyFlags & 0x18L) != 0) {
            this.bottomLayout.setFragment(fragment);
            this.midLayout.setFragment(fragment);
            this.topLayout.setFragment(fragment);
        }
        // Children execute after receiving the fragment, so their own bindings see the new value
        // in this same pass.
        executeBindingsOn(topLayout);
        executeBindingsOn(midLayout);
        executeBindingsOn(bottomLayout);
    }
    @NonNull
    public static FragmentZoneInfoEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view with this layout's marker tag is accepted; any other tag throws.
        if (!"layout/fragment_zone_info_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZoneInfoEditBinding(bindingComponent, view);
    }
}

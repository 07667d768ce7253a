/*
 * Gives typed access to the views of the privacy settings fragment layout, so callers need no id
 * lookups. The static bind method first checks the root's layout tag. The constructor then walks
 * the view tree once with mapBindings, casts each filled slot into its field, and marks the
 * binding dirty. The layout declares no variables or observables, so setVariable and onFieldChange
 * turn everything down, and executeBindings only clears the dirty flag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;

public class FragmentPrivacySettingLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root view, so the
        // numbering starts at 1.
        sViewsWithIds.put(R.id.iv_launch_sound, 1);
        sViewsWithIds.put(R.id.iv_homepage_menu_sound, 2);
        sViewsWithIds.put(R.id.black_list, 3);
    }
    @NonNull
    public final RelativeLayout blackList;
    @NonNull
    public final ImageView ivHomepageMenuSound;
    @NonNull
    public final ImageView ivLaunchSound;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor calls
     * invalidateAll. After that, 0x1 is the only flag ever set.
     */
    private long mDirtyFlags = -1L;

    public FragmentPrivacySettingLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length of 4 is the root plus the three mapped ids. If an id is absent from the
        // inflated tree, its slot stays null, and so does its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.blackList = (RelativeLayout) bindings[3];
        this.ivHomepageMenuSound = (ImageView) bindings[2];
        this.ivLaunchSound = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root now that mapBindings has read it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view. It runs after the marker tag is cleared above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Only schedules executeBindings; it does not run it now. Until that happens,
        // hasPendingBindings keeps returning true.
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
        // The layout has no variables, so every variable id is turned down with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so clearing the flag is the entire rebind.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPrivacySettingLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout's marker tag. A view from another layout, or one
        // with a null tag, fails the equals check and throws, and the message shows the tag that
        // was actually found.
        if (!"layout/fragment_privacy_setting_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPrivacySettingLayoutBinding(bindingComponent, view);
    }
}

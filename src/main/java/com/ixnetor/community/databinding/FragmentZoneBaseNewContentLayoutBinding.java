/*
 * Holds typed references to the views of a zone page layout: a scrollable root, a header, a tab
 * area, a pager, and a title bar with back button, avatar and nickname. It has no binding
 * variables, so setVariable rejects every id and executeBindings only clears the dirty flag. Views
 * are located in ten slots, three by tag and seven by resource id. They are exposed as final
 * fields so other code can drive them directly.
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

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.ui.widget.scrollablelayout.ScrollableLayout;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentZoneBaseNewContentLayoutBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps resource ids to slots 3 to 9. Slots 0 to 2 are not listed and are resolved by tag,
        // which is why those views have their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_icon_bg, 3);
        sViewsWithIds.put(R.id.zone_page_vp, 4);
        sViewsWithIds.put(R.id.zone_title, 5);
        sViewsWithIds.put(R.id.zone_back, 6);
        sViewsWithIds.put(R.id.zone_user_info_title, 7);
        sViewsWithIds.put(R.id.zone_user_face_icon, 8);
        sViewsWithIds.put(R.id.zone_user_title_nickname, 9);
    }
    // views
    private final RelativeLayout mboundView2;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ScrollableLayout slRoot;
    @NonNull
    public final View tabLayout;
    @NonNull
    public final YzImageView userIconBg;
    @NonNull
    public final YzImageView zoneBack;
    @NonNull
    public final View zoneHeader;
    @NonNull
    public final ViewPager zonePageVp;
    @NonNull
    public final RelativeLayout zoneTitle;
    @NonNull
    public final YzImageView zoneUserFaceIcon;
    @NonNull
    public final RelativeLayout zoneUserInfoTitle;
    @NonNull
    public final YzTextView zoneUserTitleNickname;

    // runtime

    private long mDirtyFlags = -1;
    public FragmentZoneBaseNewContentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots, one more than the highest index, 9, used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Slot 0 is the root passed in, exposed as rootLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.slRoot = (ScrollableLayout) bindings[1];
        this.slRoot.setTag(null);
        this.tabLayout = (View) bindings[1];
        this.tabLayout.setTag(null);
        this.userIconBg = (YzImageView) bindings[3];
        this.zoneBack = (YzImageView) bindings[6];
        this.zoneHeader = (View) bindings[2];
        this.zoneHeader.setTag(null);
        this.zonePageVp = (ViewPager) bindings[4];
        this.zoneTitle = (RelativeLayout) bindings[5];
        this.zoneUserFaceIcon = (YzImageView) bindings[8];
        this.zoneUserInfoTitle = (RelativeLayout) bindings[7];
        this.zoneUserTitleNickname = (YzTextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists here, and hasPendingBindings stays true until
                // executeBindings clears it.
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

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id returns false, including ids that
        // other bindings accept.
        boolean variableSet = false;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so nothing here registers for changes and no
        // change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is all a rebind does here, because no view attribute depends on a
            // variable.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentZoneBaseNewContentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's marker tag, so a view inflated from another
        // layout cannot be wrapped.
        if (!"layout/fragment_zone_base_new_content_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZoneBaseNewContentLayoutBinding(bindingComponent, view);
    }
}

/*
 * Binds the fragment_contact layout: a root LinearLayout with the title bar yzTitleBar, the text
 * view tvInvite, the list rvContacts and emptyView. After mapping these five views in the
 * constructor the binding only tracks a pending-rebind flag, which executeBindings resets, because
 * the layout has no variables.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentContactBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The value given to each id is the view's slot in the bindings array, from 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yz_title_bar, 1);
        sViewsWithIds.put(R.id.tv_invite, 2);
        sViewsWithIds.put(R.id.rv_contacts, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }
    @NonNull
    public final CommonEmptyView emptyView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvContacts;
    @NonNull
    public final YzTextView tvInvite;
    @NonNull
    public final YZTitleBar yzTitleBar;

    private long mDirtyFlags = -1L;

    public FragmentContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: root at 0 and the four ids; emptyView, last in the table, sits at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyView = (CommonEmptyView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, now that bind has checked it.
        this.mboundView0.setTag(null);
        this.rvContacts = (RecyclerView) bindings[3];
        this.tvInvite = (YzTextView) bindings[2];
        this.yzTitleBar = (YZTitleBar) bindings[1];
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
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
                // The synchronized read pairs with the locked writes in invalidateAll and
                // executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every variable, returning false for any id.
        return false;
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
    public static FragmentContactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws a RuntimeException naming the tag found.
        if (!"layout/fragment_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContactBinding(bindingComponent, view);
    }
}

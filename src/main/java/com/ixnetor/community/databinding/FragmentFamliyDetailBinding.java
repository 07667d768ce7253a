/*
 * Gives typed access to the fragment_famliy_detail layout. The constructor walks the inflated tree
 * once and casts the slots into a YZTitleBar, a ListView, a CommonEmptyView and the private root
 * LinearLayout. No expression is bound, so setVariable and onFieldChange refuse every input, and
 * executeBindings only clears the dirty flag that invalidateAll set under the instance lock.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class FragmentFamliyDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers fix where each view lands: ixnetor_title in 1, listview in 2 and
        // common_empty_view in 3, matching the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ixnetor_title, 1);
        sViewsWithIds.put(R.id.listview, 2);
        sViewsWithIds.put(R.id.common_empty_view, 3);
    }
    @NonNull
    public final CommonEmptyView commonEmptyView;
    @NonNull
    public final YZTitleBar ixnetorTitle;
    @NonNull
    public final ListView listview;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Only the 0x1 bit is used. The initial -1, seen before the constructor's invalidateAll, still
     * reads as pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentFamliyDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.commonEmptyView = (CommonEmptyView) bindings[3];
        this.ixnetorTitle = (YZTitleBar) bindings[1];
        this.listview = (ListView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
     * Returns false for every id, since the layout declares no variables to accept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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

    /**
     * The check rejects any view whose tag is not the layout/fragment_famliy_detail_0 string,
     * including a null tag, and reports the tag it found.
     */
    @NonNull
    public static FragmentFamliyDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_famliy_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFamliyDetailBinding(bindingComponent, view);
    }
}

/*
 * Wraps the rank list main page layout in typed fields: a top bar with a back image, a tab
 * indicator and an area label, and a fragment container below. bind accepts a view only if its
 * marker tag names this layout, then builds the binding. The constructor walks the tree once,
 * assigns the six slots, and flags a rebind. That rebind only clears the dirty flag.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.TabUnderlineIndicatorView;
import com.ixnetor.community.ui.widget.YzTextView;

public class FragmentRanklistMainPageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are array positions, not view ids. Position 0 belongs to the root
        // LinearLayout.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.yziv_back, 2);
        sViewsWithIds.put(R.id.tab_arrow_indicator_view, 3);
        sViewsWithIds.put(R.id.ytv_area, 4);
        sViewsWithIds.put(R.id.fl_fragment_container, 5);
    }
    @NonNull
    public final FrameLayout flFragmentContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TabUnderlineIndicatorView tabArrowIndicatorView;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final YzTextView ytvArea;
    @NonNull
    public final YzImageView yzivBack;

    /**
     * Begins as all ones, so the binding counts as pending before its first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentRanklistMainPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids mapped above. For example, ytv_area lands in
        // bindings[4].
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.flFragmentContainer = (FrameLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout marker after mapBindings has consumed it.
        this.mboundView0.setTag(null);
        // The field keeps the id's name, but its type is TabUnderlineIndicatorView. The view
        // inflated under tab_arrow_indicator_view must be that class, or this cast throws.
        this.tabArrowIndicatorView = (TabUnderlineIndicatorView) bindings[3];
        this.topBar = (RelativeLayout) bindings[1];
        this.ytvArea = (YzTextView) bindings[4];
        this.yzivBack = (YzImageView) bindings[2];
        // Stores the binding on the root view. This happens after the marker tag above has been
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Posts a rebind instead of running it inline; the flag set just above marks it as
        // pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value, including the initial -1L, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags and writes nothing, because the layout has no binding expressions.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentRanklistMainPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose marker tag differs from this layout's, including a null tag, by
        // throwing a RuntimeException.
        if (!"layout/fragment_ranklist_main_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRanklistMainPageBinding(bindingComponent, view);
    }
}

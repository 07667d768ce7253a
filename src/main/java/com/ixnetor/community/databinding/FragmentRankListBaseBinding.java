/*
 * Binds a list screen made of a refresh layout, a RecyclerView and an included empty-list layout
 * that has its own binding. Unlike a flat binding, it watches that child and forwards
 * invalidation, pending checks and binding passes to it, so parent and child refresh together.
 */
package com.ixnetor.community.databinding;

public class FragmentRankListBaseBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 4 matches the mapBindings count below. Slot 2 holds an included layout whose
        // parent is the root.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        // mapBindings puts the child's binding object in slot 2, not a plain view, which is why
        // the cast below is to LayoutEmptyListViewBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty_list_view"},
            new int[] {2},
            new int[] {com.ixnetor.community.R.layout.layout_empty_list_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixnetor.community.R.id.tk_refresh, 1);
        // Slot 2 is skipped because the include owns it, so the plain ids take slots 1 and 3.
        sViewsWithIds.put(com.ixnetor.community.R.id.rcv_list, 3);
    }
    private long mDirtyFlags = -1L;
    public final com.ixnetor.community.databinding.LayoutEmptyListViewBinding layoutEmpty;
    private final android.widget.FrameLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rcvList;
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout tkRefresh;

    public FragmentRankListBaseBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves one local field id, 0, which onFieldChange maps to the included binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutEmpty = (com.ixnetor.community.databinding.LayoutEmptyListViewBinding) bindings[2];
        // Registers the child as contained in this binding, so the child's rebind requests go
        // through this parent.
        setContainedBinding(this.layoutEmpty);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcvList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.tkRefresh = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is used for child-change events, so full invalidation uses 0x2. The
                // child is then invalidated too, so one call refreshes both.
                mDirtyFlags = 0x2L;
        }
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending if its own bits or the empty layout's are set.
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id is not observed and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmpty((com.ixnetor.community.databinding.LayoutEmptyListViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEmpty(com.ixnetor.community.databinding.LayoutEmptyListViewBinding LayoutEmpty, int fieldId) {
        // Field id 0 means a change to the whole child. It sets bit 0x1 and returns true so a
        // rebind follows, while other field ids are ignored.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the empty layout's pending bindings inside this pass, after the parent's own flags
        // are cleared.
        executeBindingsOn(layoutEmpty);
    }
    public static FragmentRankListBaseBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_rank_list_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRankListBaseBinding(bindingComponent, view);
    }
}

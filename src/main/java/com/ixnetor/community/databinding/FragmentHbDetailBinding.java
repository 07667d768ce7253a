/*
 * Binds the hongbao detail layout, a RelativeLayout root holding a YZTitleBar and a RecyclerView.
 * The only binding is a title bar click listener that passes both the clicked view and the int
 * argument to the DiamondHBDetailFragment set as view model. State changes go through a
 * lock-guarded dirty-flag word. The invalidate-all bit 0x2 attaches the listener, and the
 * view-model bit 0x1 only records the change, because the listener reads the view model on each
 * click.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.ixnetor.community.R;

public class FragmentHbDetailBinding extends ViewDataBinding implements android.databinding.generated.callback.OnTitlebarClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the RecyclerView is looked up by ID, at slot 2; the root at 0 and the title bar at
        // 1 are filled without an entry here.
        sViewsWithIds.put(R.id.rv_hongbao_get_detail, 2);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rvHongbaoGetDetail;
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;
    // variables
    private com.ixnetor.community.ui.biz.hongbao.fragment.DiamondHBDetailFragment mViewModel;
    // listeners
    private final com.ixnetor.community.ui.widget.YZTitleBar.OnTitlebarClickListener mCallback104;

    public FragmentHbDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots; the casts below fix which view type each index must hold.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvHongbaoGetDetail = (android.support.v7.widget.RecyclerView) bindings[2];
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        this.yzTitleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback104 = new android.databinding.generated.callback.OnTitlebarClickListener(this, 1);
        // Comes after mCallback104 is assigned, so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which is fine because only 0x2 drives any work.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // ID 29 takes the view model; any other ID returns false.
            case 29 :
                setViewModel((com.ixnetor.community.ui.biz.hongbao.fragment.DiamondHBDetailFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.hongbao.fragment.DiamondHBDetailFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The resulting rebind does nothing visible, since 0x1 & 0x2 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observed fields, so nothing can report a field change.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps bits set mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.hongbao.fragment.DiamondHBDetailFragment viewModel = mViewModel;

        if ((dirtyFlags & 0x2L) != 0) {
            // The listener goes to the public yzTitleBar through YzTitleBarBindingAdapter.
            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.yzTitleBar, mCallback104);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId , android.view.View callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.hongbao.fragment.DiamondHBDetailFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A missing view model turns the click into a no-op.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onTitleBarClick(callbackArg_0, callbackArg_1);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static FragmentHbDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this exact tag, null included, raises RuntimeException.
        if (!"layout/fragment_hb_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHbDetailBinding(bindingComponent, view);
    }

}

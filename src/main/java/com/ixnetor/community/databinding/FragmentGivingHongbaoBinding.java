/*
 * Binds the giving-hongbao fragment layout. The constructor pulls seven views out of the inflated
 * tree, and the only live binding is a title bar click listener that forwards clicks to the
 * GivingHongBaoFragment set as view model. Dirty flags, guarded by the object's own lock, record
 * what changed. invalidateAll and setViewModel set bits and request a rebind, and executeBindings
 * later reads and clears them. The listener is attached on the invalidate-all bit and looks up the
 * view model on each click, so replacing the view model needs no re-attachment.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.ixnetor.community.R;

public class FragmentGivingHongbaoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnTitlebarClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout IDs to slot indices in the bindings array; slots 0 and 1, the root and title
     * bar, have no entry here and are filled by mapBindings on its own.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_command_redpackets, 2);
        sViewsWithIds.put(R.id.command_line, 3);
        sViewsWithIds.put(R.id.btn_common_redpackets, 4);
        sViewsWithIds.put(R.id.common_line, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }
    // views
    public final android.widget.Button btnCommandRedpackets;
    public final android.widget.Button btnCommonRedpackets;
    public final android.view.View commandLine;
    public final android.view.View commonLine;
    private final android.widget.LinearLayout mboundView0;
    private final com.ixnetor.community.ui.widget.YZTitleBar mboundView1;
    public final android.support.v4.view.ViewPager viewpager;
    // variables
    private com.ixnetor.community.ui.biz.hongbao.fragment.GivingHongBaoFragment mViewModel;
    // listeners
    private final com.ixnetor.community.ui.widget.YZTitleBar.OnTitlebarClickListener mCallback83;

    public FragmentGivingHongbaoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots, indices 0 to 6; each cast below must match the view type at its index, or
        // the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnCommandRedpackets = (android.widget.Button) bindings[2];
        this.btnCommonRedpackets = (android.widget.Button) bindings[4];
        this.commandLine = (android.view.View) bindings[3];
        this.commonLine = (android.view.View) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        this.viewpager = (android.support.v4.view.ViewPager) bindings[6];
        setRootTag(root);
        // listeners
        mCallback83 = new android.databinding.generated.callback.OnTitlebarClickListener(this, 1);
        // Runs after mCallback83 is assigned, so the first binding pass sees a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is dropped; that loses
                // nothing because executeBindings only tests 0x2.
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
            // ID 29 is the view model; a value of another type makes the cast throw
            // ClassCastException, and other IDs return false.
            case 29 :
                setViewModel((com.ixnetor.community.ui.biz.hongbao.fragment.GivingHongBaoFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.hongbao.fragment.GivingHongBaoFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is set, so the rebind that follows skips the adapter call: 0x1 & 0x2 is
            // 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observed fields, so no field change can dirty this binding.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, so a bit set while binding runs is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.hongbao.fragment.GivingHongBaoFragment viewModel = mViewModel;

        if ((dirtyFlags & 0x2L) != 0) {
            // YzTitleBarBindingAdapter attaches mCallback83 to the title bar in slot 1.
            com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.mboundView1, mCallback83);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId , android.view.View callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.hongbao.fragment.GivingHongBaoFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Before setViewModel is called, or after it is set to null, clicks are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Only the int argument is forwarded; the clicked view and sourceId are dropped.
            viewModel.onTitlebarClick(callbackArg_1);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static FragmentGivingHongbaoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other tag, including null, raises
        // RuntimeException.
        if (!"layout/fragment_giving_hongbao_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGivingHongbaoBinding(bindingComponent, view);
    }

}

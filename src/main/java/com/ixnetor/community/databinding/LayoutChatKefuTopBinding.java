/*
 * Binds a layout made of a RelativeLayout root and a YZTitleBar to a KeFuFragment. The title bar's
 * text follows the fragment's ofTitle observable field, and a title bar click is passed on to the
 * fragment's onTitlebarClick. setViewModel and the field-change callback only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and pushes only the affected values to the title bar.
 */
package com.ixnetor.community.databinding;

import android.databinding.generated.callback.OnTitlebarClickListener;
import android.view.View;

public class LayoutChatKefuTopBinding extends android.databinding.ViewDataBinding  implements OnTitlebarClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.ixnetor.community.ui.widget.YZTitleBar yzTitleBar;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment mViewModel;
    /**
     * Listener object with source id 1; its clicks arrive in _internalCallbackOnTitlebarClick,
     * which reads mViewModel at click time.
     */
    private final com.ixnetor.community.ui.widget.YZTitleBar.OnTitlebarClickListener mCallback143;
    // dirty flags
    private long mDirtyFlags = -1L;

    public LayoutChatKefuTopBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observables this binding can listen to; only ofTitle, under local
        // id 0, is registered.
        super(bindingComponent, root, 1);
        // Collects the two tagged views into slots 0 (root) and 1 (title bar); the null tables
        // mean there are no included layouts and no views looked up by id alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag has served to locate the view during mapping and is cleared afterwards.
        this.mboundView0.setTag(null);
        this.yzTitleBar = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        this.yzTitleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback143 = new OnTitlebarClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it lies inside the 0x7 mask as well, so a full
                // invalidate both installs the click listener and re-reads the title.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any of the three bits is still set since the last executeBindings.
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
            // 29 is the id of the viewModel variable, the same id announced by
            // notifyPropertyChanged in setViewModel.
            case 29 :
                setViewModel((com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls in the 0x7 mask, so a new fragment makes the title be read again from it;
            // the listener bit 0x4 stays clear, so the click listener is not reinstalled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOfTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOfTitle(android.databinding.ObservableField<java.lang.String> ViewModelOfTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 is what a whole-value ObservableField.set reports, so each new title
            // string marks bit 0x1.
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
    protected void executeBindings()     {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes arriving during the pass set fresh
            // bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOfTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelOfTitle = null;
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.ofTitle
                    viewModelOfTitle = viewModel.ofTitle;
                }
                // Re-points listening to the current ofTitle, so later set calls on it reach
                // onChangeViewModelOfTitle; with no fragment, null is registered.
                updateRegistration(0, viewModelOfTitle);


                // With no fragment or no field, viewModelOfTitleGet stays null and null is handed
                // to setTitleText.
                if (viewModelOfTitle != null) {
                    // read viewModel.ofTitle.get()
                    viewModelOfTitleGet = viewModelOfTitle.get();
                }
        }
        // Set only by invalidateAll, so the listener is attached once per full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

                com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setOnTitlebarClickListener(this.yzTitleBar, mCallback143);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setTitleText(this.yzTitleBar, viewModelOfTitleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId , android.view.View callbackArg_0, int callbackArg_1) {
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no fragment bound is dropped; only the int argument reaches the fragment,
        // the View is not passed on.
        if (viewModelJavaLangObjectNull) {



            viewModel.onTitlebarClick(callbackArg_1);
        }
    }

    public static LayoutChatKefuTopBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag may be bound; any other view fails at once.
        if (!"layout/layout_chat_kefu_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatKefuTopBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.ofTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

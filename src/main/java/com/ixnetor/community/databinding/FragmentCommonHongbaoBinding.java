/*
 * Binds the common red-packet layout to a CommonHongBaoFragment used as its view model. Edits to
 * two count fields and the submit click are sent to that fragment. The constructor maps six views
 * by index, builds three callbacks with source ids, and calls invalidateAll. That sets flag 0x2,
 * so the first executeBindings attaches the watchers and the listener. The callbacks read
 * mViewModel only when an event fires, so they reach whichever fragment is set at that moment.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class FragmentCommonHongbaoBinding extends ViewDataBinding implements android.databinding.generated.callback.AfterTextChanged.Listener, android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These two views have no expression and are mapped by id into slots 4 and 5; slots 0 to 3
        // come from the views whose tags the constructor clears.
        sViewsWithIds.put(com.ixnetor.community.R.id.ll_count_container, 4);
        sViewsWithIds.put(com.ixnetor.community.R.id.edt_red_packets_msg, 5);
    }

    // views
    public final android.widget.EditText edtChengzuanCount;
    public final android.widget.EditText edtRedPacketsCount;
    /**
     * Only mapped here: the message field gets no watcher, so its edits trigger nothing in this
     * binding.
     */
    public final android.widget.EditText edtRedPacketsMsg;
    public final android.widget.LinearLayout llCountContainer;
    private final android.widget.LinearLayout rootLayout;
    public final com.ixnetor.community.ui.widget.YzTextView tvSubmit;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallbackChengzuanCount;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallbackRedPacketsCount;
    private final android.view.View.OnClickListener mCallbackSubmit;
    // variables
    private com.ixnetor.community.ui.biz.hongbao.fragment.CommonHongBaoFragment mViewModel;

    public FragmentCommonHongbaoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots, 0 to 5. Each cast must match the layout's view at that index, or the
        // constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.edtChengzuanCount = (android.widget.EditText) bindings[2];
        this.edtChengzuanCount.setTag(null);
        this.edtRedPacketsCount = (android.widget.EditText) bindings[1];
        this.edtRedPacketsCount.setTag(null);
        this.edtRedPacketsMsg = (android.widget.EditText) bindings[5];
        this.llCountContainer = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSubmit = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.tvSubmit.setTag(null);
        // Links this binding to root, so a later lookup from the view returns this instance.
        setRootTag(root);
        // listeners
        mCallbackChengzuanCount = new android.databinding.generated.callback.AfterTextChanged(this, 2);
        mCallbackRedPacketsCount = new android.databinding.generated.callback.AfterTextChanged(this, 1);
        mCallbackSubmit = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Runs last, so the callbacks exist before the bind pass that attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so only 0x2 stays set; executeBindings never tests
            // 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 29 is accepted; any other id returns false and changes nothing.
            case 29:
                setViewModel((com.ixnetor.community.ui.biz.hongbao.fragment.CommonHongBaoFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.hongbao.fragment.CommonHongBaoFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Marks 0x1, which executeBindings does not act on, so nothing is re-attached. The
            // callbacks see the new value on their next event.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so changes made during binding are kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.hongbao.fragment.CommonHongBaoFragment viewModel = mViewModel;

        // Example: invalidateAll leaves 0x2, so the block runs, while setViewModel alone leaves
        // 0x1, and 0x1 & 0x2 is 0.
        if ((dirtyFlags & 0x2L) != 0) {
            // Only after-change hooks are set; with a null InverseBindingListener the text is
            // never pushed back into the view model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtChengzuanCount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, mCallbackChengzuanCount, (android.databinding.InverseBindingListener) null);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtRedPacketsCount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, mCallbackRedPacketsCount, (android.databinding.InverseBindingListener) null);
            this.tvSubmit.setOnClickListener(mCallbackSubmit);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId, android.text.Editable callbackArg_0) {
        // Id 3 belongs to the click callback and never arrives here; any other unmatched id does
        // nothing.
        switch (sourceId) {
            case 2:
                {
                    // localize variables for thread safety
                    com.ixnetor.community.ui.biz.hongbao.fragment.CommonHongBaoFragment viewModel = mViewModel;
                    // Edits made while no view model is set are dropped.
                    if (viewModel != null) {
                        viewModel.afterChengzuanTextChange();
                    }
                    break;
                }
            case 1:
                {
                    // localize variables for thread safety
                    com.ixnetor.community.ui.biz.hongbao.fragment.CommonHongBaoFragment viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.afterRedCountTextChange();
                    }
                    break;
                }
        }
    }
    /**
     * Only tvSubmit (id 3) uses this callback, so sourceId is not checked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.hongbao.fragment.CommonHongBaoFragment viewModel = mViewModel;
        if (viewModel != null) {

            viewModel.clickGiving();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    public static FragmentCommonHongbaoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; otherwise a RuntimeException that shows
        // the actual tag is thrown.
        if (!"layout/fragment_common_hongbao_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommonHongbaoBinding(bindingComponent, view);
    }
}

/*
 * Binds the command red-packet layout to a CommandHongBaoFragment that serves as its view model,
 * sending three text edits and the submit click to that fragment. The constructor pulls the views
 * out of the inflated tree by index. It builds four callback objects, each tagged with a source
 * id, then calls invalidateAll so the first executeBindings attaches the watchers and the click
 * listener. mDirtyFlags is read and written while synchronized on the binding, and it decides
 * whether executeBindings attaches anything. The callbacks read mViewModel only when an event
 * fires, so a view model set after binding still receives events.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class FragmentCommandHongbaoBinding extends ViewDataBinding implements android.databinding.generated.callback.AfterTextChanged.Listener, android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // ll_count_container has no expression, so it is mapped by id into bindings[5]; indexes 0
        // to 4 are the views whose tags the constructor clears.
        sViewsWithIds.put(com.ixnetor.community.R.id.ll_count_container, 5);
    }

    // views
    public final android.widget.EditText edtChengzuanCount;
    public final android.widget.EditText edtCommand;
    public final android.widget.EditText edtRedPacketsCount;
    public final android.widget.LinearLayout llCountContainer;
    private final android.widget.LinearLayout rootLayout;
    public final com.ixnetor.community.ui.widget.YzTextView tvSubmit;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallbackChengzuanCount;
    private final android.view.View.OnClickListener mCallbackSubmit;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallbackCommand;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallbackRedPacketsCount;
    // variables
    private com.ixnetor.community.ui.biz.hongbao.fragment.CommandHongBaoFragment mViewModel;

    public FragmentCommandHongbaoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 is the number of mapped views, so bindings holds slots 0 to 5. Each cast below must
        // match the view type at that index in the layout, or the constructor throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.edtChengzuanCount = (android.widget.EditText) bindings[3];
        // Tags are cleared only on views mapped by index; llCountContainer, found by id, keeps its
        // tag.
        this.edtChengzuanCount.setTag(null);
        this.edtCommand = (android.widget.EditText) bindings[1];
        this.edtCommand.setTag(null);
        this.edtRedPacketsCount = (android.widget.EditText) bindings[2];
        this.edtRedPacketsCount.setTag(null);
        this.llCountContainer = (android.widget.LinearLayout) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSubmit = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.tvSubmit.setTag(null);
        // Links this binding to root, so looking up the binding from the view later finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallbackChengzuanCount = new android.databinding.generated.callback.AfterTextChanged(this, 3);
        mCallbackSubmit = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallbackCommand = new android.databinding.generated.callback.AfterTextChanged(this, 1);
        mCallbackRedPacketsCount = new android.databinding.generated.callback.AfterTextChanged(this, 2);
        // Must come after the callbacks are built, because the bind pass it schedules attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending 0x1 bit is replaced by 0x2. No step in
            // executeBindings tests 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts as all ones, so any set bit reports pending work, even before the
            // first invalidateAll.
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
            // Id 29 is routed to setViewModel. Any other id leaves the binding unchanged and
            // returns false, so the caller knows the variable is not part of this layout.
            case 29:
                setViewModel((com.ixnetor.community.ui.biz.hongbao.fragment.CommandHongBaoFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.hongbao.fragment.CommandHongBaoFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // This marks only 0x1, and executeBindings acts only on 0x2. A new view model
            // therefore re-attaches nothing; the callbacks pick it up when the next event fires.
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
        // The flags are copied and cleared under the lock, so a change made during this pass sets
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.hongbao.fragment.CommandHongBaoFragment viewModel = mViewModel;

        // Example: after setViewModel alone, dirtyFlags is 0x1, and 0x1 & 0x2 is 0, so this block
        // is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the after-change hook is given. Passing null for the other hooks and for
            // InverseBindingListener means the text is never written back to the view model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtChengzuanCount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, mCallbackChengzuanCount, (android.databinding.InverseBindingListener) null);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtCommand, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, mCallbackCommand, (android.databinding.InverseBindingListener) null);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtRedPacketsCount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, mCallbackRedPacketsCount, (android.databinding.InverseBindingListener) null);
            this.tvSubmit.setOnClickListener(mCallbackSubmit);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId, android.text.Editable callbackArg_0) {
        // sourceId is the int given to each callback in the constructor; an id with no case does
        // nothing.
        switch (sourceId) {
            case 3:
                {
                    // localize variables for thread safety
                    com.ixnetor.community.ui.biz.hongbao.fragment.CommandHongBaoFragment viewModel = mViewModel;
                    // Edits made before setViewModel, or after it is set to null, are ignored.
                    if (viewModel != null) {
                        viewModel.afterChengzuanTextChange();
                    }
                    break;
                }
            case 1:
                {
                    // localize variables for thread safety
                    com.ixnetor.community.ui.biz.hongbao.fragment.CommandHongBaoFragment viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.afterCommandInput();
                    }
                    break;
                }
            case 2:
                {
                    // localize variables for thread safety
                    com.ixnetor.community.ui.biz.hongbao.fragment.CommandHongBaoFragment viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.afterRedCountTextChange();
                    }
                    break;
                }
        }
    }
    /**
     * Only tvSubmit's callback, with id 4, reaches this method, so sourceId is not checked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixnetor.community.ui.biz.hongbao.fragment.CommandHongBaoFragment viewModel = mViewModel;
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

    public static FragmentCommandHongbaoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's tag string. A view inflated from another layout
        // throws a RuntimeException that shows the tag it actually has.
        if (!"layout/fragment_command_hongbao_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommandHongbaoBinding(bindingComponent, view);
    }
}

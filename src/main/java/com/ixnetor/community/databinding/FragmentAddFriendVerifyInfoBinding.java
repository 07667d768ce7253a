/*
 * Connects the add-friend verification screen to an AddFriendVerifyInfoFragment used as its view
 * model. Three callbacks are involved: title-bar clicks go to onTitleBarClick, and the EditText's
 * text-changed and after-text-changed events go to the fragment methods of the same name. The
 * callbacks are attached once, on the first executeBindings after invalidateAll. From then on each
 * callback reads mViewModel when it fires, so the fragment can be set or replaced at any time.
 * Events that arrive while it is null are dropped.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

public class FragmentAddFriendVerifyInfoBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.AfterTextChanged.Listener, android.databinding.generated.callback.OnTextChanged.Listener, android.databinding.generated.callback.OnTitlebarClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only info_count_tv is found by id, in slot 3. The title bar and the EditText come from
        // binding tags in slots 1 and 2.
        sViewsWithIds.put(R.id.info_count_tv, 3);
    }
    // views
    public final com.ixnetor.community.ui.widget.YzTextView infoCountTv;
    private final android.widget.LinearLayout mboundView0;
    /**
     * The title bar is private. Within this class it is only touched to attach the click listener.
     */
    private final com.ixnetor.community.ui.widget.YZTitleBar mboundView1;
    public final android.widget.EditText verifyInfoInputEt;
    // variables
    private com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment mViewModel;
    // listeners
    private final com.ixnetor.community.ui.widget.YZTitleBar.OnTitlebarClickListener mCallback120;
    private final android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback121;
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback122;

    public FragmentAddFriendVerifyInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root, the title bar, the EditText and the counter view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.infoCountTv = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ixnetor.community.ui.widget.YZTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        this.verifyInfoInputEt = (android.widget.EditText) bindings[2];
        this.verifyInfoInputEt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback122 = new android.databinding.generated.callback.AfterTextChanged(this, 3);
        mCallback120 = new android.databinding.generated.callback.OnTitlebarClickListener(this, 1);
        mCallback121 = new android.databinding.generated.callback.OnTextChanged(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2, the bit that makes the
        // first pass attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Only id 29 maps to setViewModel; any other id returns false, and a value of the
            // wrong type fails at the cast.
            switch(variableId) {
                case 29 :
                    setViewModel((com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Raises bit 0x1, which executeBindings does not test, so a new fragment never reattaches the
     * listeners. The callbacks see it anyway because they read mViewModel when they fire.
     */
    public void setViewModel(com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // Snapshot and clear under the lock, so bits set during the pass trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment viewModel = mViewModel;

        // Runs only on the pass after invalidateAll. A pass caused by setViewModel alone leaves
        // the existing watcher and click listener in place.
        if ((dirtyFlags & 0x2L) != 0) {
                com.ixnetor.community.ui.bindingadapter.YzTitleBarBindingAdapter.setOnTitlebarClickListener(
                    this.mboundView1, mCallback120);
                // Only the on-change and after-change callbacks are supplied. The before-change
                // callback and the InverseBindingListener are null, so no two-way binding writes
                // the typed text back into the fragment.
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verifyInfoInputEt,
                    (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null,
                    mCallback121,
                    mCallback122,
                    (android.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId, android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The Editable is passed exactly as the EditText's watcher delivered it.
            viewModel.afterTextChanged(callbackArg_0);
        }
    }
    @Override
    public final void _internalCallbackOnTitlebarClick(int sourceId, android.view.View view, int position) {
        // localize variables for thread safety
        // viewModel
        com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Only the click position is forwarded; the view argument is dropped, unlike the other
            // title-bar bindings.
            viewModel.onTitleBarClick(position);
        }
    }
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The text and the three ints are passed through in the order the watcher delivered
            // them.
            viewModel.onTextChanged(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Throws RuntimeException unless the view's tag names the fragment_add_friend_verify_info
     * layout.
     */
    public static FragmentAddFriendVerifyInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_add_friend_verify_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddFriendVerifyInfoBinding(bindingComponent, view);
    }
}

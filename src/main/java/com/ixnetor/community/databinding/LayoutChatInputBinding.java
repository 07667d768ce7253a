/*
 * Binds the chat input bar to a KeFuFragment. Five observables on the fragment drive the edit
 * text's content, the send button's visibility and enabled state, the camera icon's visibility and
 * a hideSoftInput call. Clicks on three targets and the three TextWatcher phases are forwarded to
 * fragment methods. Text typed into etInput is also written back into ofEtInputText through the
 * inverse listener, so the text binds both ways. Each change sets a bit in mDirtyFlags;
 * executeBindings takes and clears the bits under the instance lock, re-reads and re-registers
 * only the flagged observables, then pushes each value to its view.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.AfterTextChanged;
import android.databinding.generated.callback.BeforeTextChanged;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnTextChanged;
import android.view.View;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.community.R;

public class LayoutChatInputBinding extends ViewDataBinding implements AfterTextChanged.Listener, BeforeTextChanged.Listener, OnClickListener.Listener, OnTextChanged.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings places the three untagged views by id at indexes 5 to 7; the tagged views take 0
     * to 4, so the array size passed is 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.line_view, 5);
        sViewsWithIds.put(R.id.rl_input, 6);
        sViewsWithIds.put(R.id.sv_input, 7);
    }
    public final com.ixnetor.community.ui.widget.YzTextView btnSend;
    public final io.github.rockerhieu.emojicon.EmojiconEditText etInput;
    public final android.widget.ImageView ivCamera;
    public final android.widget.ImageView ivFaceNormal;
    public final View lineView;
    public final android.widget.LinearLayout rlInput;
    public final android.widget.RelativeLayout sendMsgLayout;
    public final android.widget.ScrollView svInput;
    // variables
    private com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment mViewModel;
    // listeners
    private final TextViewBindingAdapter.OnTextChanged mTextChangedCallback;
    private final View.OnClickListener mSendClickCallback;
    private final TextViewBindingAdapter.AfterTextChanged mAfterTextChangedCallback;
    private final TextViewBindingAdapter.BeforeTextChanged mBeforeTextChangedCallback;
    private final View.OnClickListener mFaceClickCallback;
    private final View.OnClickListener mCameraClickCallback;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etInputTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.ofEtInputText.get()
            String etInputTextGet = TextViewBindingAdapter.getTextString(etInput);
            // viewModel
            com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.ofEtInputText != null
            boolean ViewModelOfEtInputTextJavaLangObjectNull = false;
            // viewModel.ofEtInputText
            com.kelin.mvvmlight.base.CustomObservableField<String> ViewModelOfEtInputText = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                ViewModelOfEtInputText = viewModel.ofEtInputText;

                ViewModelOfEtInputTextJavaLangObjectNull = (ViewModelOfEtInputText) != (null);
                if (ViewModelOfEtInputTextJavaLangObjectNull) {




                    ViewModelOfEtInputText.set(((String) (etInputTextGet)));
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x10 are the five observables in local-field order, 0x20 is a new view model,
     * and 0x40 is a full rebind that also installs the listeners.
     */
    private long mDirtyFlags = -1;

    public LayoutChatInputBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable slots, local field ids 0 to 4, used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnSend = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.btnSend.setTag(null);
        this.etInput = (io.github.rockerhieu.emojicon.EmojiconEditText) bindings[3];
        this.etInput.setTag(null);
        this.ivCamera = (android.widget.ImageView) bindings[2];
        this.ivCamera.setTag(null);
        this.ivFaceNormal = (android.widget.ImageView) bindings[1];
        this.ivFaceNormal.setTag(null);
        this.lineView = (View) bindings[5];
        this.rlInput = (android.widget.LinearLayout) bindings[6];
        this.sendMsgLayout = (android.widget.RelativeLayout) bindings[0];
        this.sendMsgLayout.setTag(null);
        this.svInput = (android.widget.ScrollView) bindings[7];
        setRootTag(root);
        // listeners
        mTextChangedCallback = new OnTextChanged(this, 5);
        mSendClickCallback = new OnClickListener(this, 6);
        mAfterTextChangedCallback = new AfterTextChanged(this, 3);
        mBeforeTextChangedCallback = new BeforeTextChanged(this, 4);
        mFaceClickCallback = new OnClickListener(this, 1);
        mCameraClickCallback = new OnClickListener(this, 2);
        // Replaces the initial -1 with just 0x40, which falls inside every mask in
        // executeBindings, so the first pass reads all five observables and attaches every
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
            // Id 29 is the only variable accepted; other ids return false and change nothing.
            case 29:
                setViewModel((com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is part of each per-observable mask (0x61, 0x62, 0x64, 0x68, 0x70), so a new
            // model makes the next pass re-read and re-register all five fields. Listeners are not
            // attached again, because 0x40 stays clear.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 text, 1 send visibility, 2 send
        // enabled, 3 camera visibility, 4 hide soft input. Unknown slots return false and cause no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOfEtInputText((com.kelin.mvvmlight.base.CustomObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelOfSendVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelOfSendEnable((com.kelin.mvvmlight.base.CustomObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelOfCaremaBtVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelOfHideSoftInput((com.kelin.mvvmlight.base.CustomObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOfEtInputText(com.kelin.mvvmlight.base.CustomObservableField<java.lang.String> ViewModelOfEtInputText, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the text dirty, and true lets the base class schedule
            // executeBindings. The four handlers below follow the same pattern with bits 0x2, 0x4,
            // 0x8 and 0x10.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelOfSendVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfSendVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelOfSendEnable(com.kelin.mvvmlight.base.CustomObservableBoolean ViewModelOfSendEnable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelOfCaremaBtVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfCaremaBtVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelOfHideSoftInput(com.kelin.mvvmlight.base.CustomObservableBoolean ViewModelOfHideSoftInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take the pending bits and reset them together, so a change flagged during view
            // updates starts a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the model or a field is null, these defaults reach the views: null text, 0 for both
        // visibilities, and false for send enabled and hide soft input.
        com.kelin.mvvmlight.base.CustomObservableField<String> ViewModelOfEtInputText = null;
        String ViewModelOfEtInputTextGet = null;
        com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfSendVisible = null;
        int ViewModelOfSendVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableBoolean ViewModelOfSendEnable = null;
        boolean ViewModelOfSendEnableGet = false;
        com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfCaremaBtVisible = null;
        int ViewModelOfCaremaBtVisibleGet = 0;
        com.kelin.mvvmlight.base.CustomObservableBoolean ViewModelOfHideSoftInput = null;
        boolean ViewModelOfHideSoftInputGet = false;
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask is the observable's own bit plus 0x20 and 0x40. For example, when
            // ofSendVisible changes only 0x2 is set: 0x2 & 0x61 = 0, so the text is skipped, while
            // 0x2 & 0x62 = 0x2, so only the send visibility is re-read and applied.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ofEtInputText
                    ViewModelOfEtInputText = viewModel.ofEtInputText;
                }
                // Registering on every pass follows the current model's field, moving the listener
                // there or clearing it when the model or field is null.
                updateRegistration(0, ViewModelOfEtInputText);

                if (ViewModelOfEtInputText != null) {
                    // read viewModel.ofEtInputText.get()
                    ViewModelOfEtInputTextGet = ViewModelOfEtInputText.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ofSendVisible
                    ViewModelOfSendVisible = viewModel.ofSendVisible;
                }
                updateRegistration(1, ViewModelOfSendVisible);

                if (ViewModelOfSendVisible != null) {
                    // read viewModel.ofSendVisible.get()
                    ViewModelOfSendVisibleGet = ViewModelOfSendVisible.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ofSendEnable
                    ViewModelOfSendEnable = viewModel.ofSendEnable;
                }
                updateRegistration(2, ViewModelOfSendEnable);

                if (ViewModelOfSendEnable != null) {
                    // read viewModel.ofSendEnable.get()
                    ViewModelOfSendEnableGet = ViewModelOfSendEnable.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ofCaremaBtVisible
                    ViewModelOfCaremaBtVisible = viewModel.ofCaremaBtVisible;
                }
                updateRegistration(3, ViewModelOfCaremaBtVisible);

                if (ViewModelOfCaremaBtVisible != null) {
                    // read viewModel.ofCaremaBtVisible.get()
                    ViewModelOfCaremaBtVisibleGet = ViewModelOfCaremaBtVisible.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ofHideSoftInput
                    ViewModelOfHideSoftInput = viewModel.ofHideSoftInput;
                }
                updateRegistration(4, ViewModelOfHideSoftInput);

                if (ViewModelOfHideSoftInput != null) {
                    // read viewModel.ofHideSoftInput.get()
                    ViewModelOfHideSoftInputGet = ViewModelOfHideSoftInput.get();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on the full-rebind bit, so the click listeners and the text watcher are
            // attached once, not each time an observable changes.
            this.btnSend.setOnClickListener(mSendClickCallback);
            // One watcher carries the before, on and after callbacks plus the inverse listener, so
            // an edit both notifies the fragment and updates ofEtInputText.
            TextViewBindingAdapter.setTextWatcher(this.etInput, mBeforeTextChangedCallback, mTextChangedCallback, mAfterTextChangedCallback
                    , etInputTextAttrChanged);
            this.ivCamera.setOnClickListener(mCameraClickCallback);
            this.ivFaceNormal.setOnClickListener(mFaceClickCallback);
        }
        // Each apply block uses the same mask as its read block. Applying under other bits would
        // push the untouched default (0, false or null) onto the view.
        if ((dirtyFlags & 0x62L) != 0) {

            ViewBindingAdapter.setVisibility(this.btnSend, ViewModelOfSendVisibleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The enabled state has its own bit, separate from visibility, so one can change
            // without re-applying the other.
            this.btnSend.setEnabled(ViewModelOfSendEnableGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.etInput, ViewModelOfEtInputTextGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // hideSoftInput is called with the current boolean each time its bit is set, whether
            // that value is true or false.
            com.ixnetor.community.ui.bindingadapter.ViewBindingAdapter.hideSoftInput(this.etInput, ViewModelOfHideSoftInputGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            ViewBindingAdapter.setVisibility(this.ivCamera, ViewModelOfCaremaBtVisibleGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The model is read once into a local so the check and the call use the same reference;
        // with no model set, text changes are not forwarded.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onTextChanged(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {


        // sourceId tells the three click targets apart: 6 the send button, 1 the face icon, 2 the
        // camera icon. Any other id does nothing.
        switch (sourceId) {
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.sendTextMessage();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showPanel();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showCamera();
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId, android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The Editable from the watcher is passed straight through to the fragment.
            viewModel.afterTextChanged(callbackArg_0);
        }
    }

    @Override
    public final void _internalCallbackBeforeTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Unlike the other watcher callbacks, beforeTextChange also receives the etInput view,
            // ahead of the watcher's four arguments.
            viewModel.beforeTextChange(etInput, callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }

    public static LayoutChatInputBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must match this layout's tag exactly; otherwise a RuntimeException carrying
        // the actual tag is thrown.
        if (!"layout/layout_chat_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatInputBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.ofEtInputText
        flag 1 (0x2L): viewModel.ofSendVisible
        flag 2 (0x4L): viewModel.ofSendEnable
        flag 3 (0x8L): viewModel.ofCaremaBtVisible
        flag 4 (0x10L): viewModel.ofHideSoftInput
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}

/*
 * Connects a SingleChatFragment, used as the view model, to the call-video layout through three
 * dirty bits in mDirtyFlags. setViewModel, changes to the observed ofCallVideoVisible and
 * invalidateAll each set a bit and request a rebind. executeBindings later snapshots and clears
 * the bits and applies only what they call for. Visibility is re-read for any bit, while the click
 * listener, which looks up its target at click time, is attached only on a full invalidate. The
 * constructor maps the views and builds mClickCallback before its invalidateAll, so the first pass
 * has both.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.community.R;

/**
 * Binds a layout whose RelativeLayout root shows or hides with viewModel.ofCallVideoVisible, and
 * whose view 1 calls viewModel.callVideo() when clicked. Every view-model read tolerates a null
 * view model.
 */
public class LayoutChatCallVideoTopBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids 2 to 4 fill those array slots. Slots 0 and 1 go to the root and the clickable text view,
     * the two views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_call_video, 2);
        sViewsWithIds.put(R.id.tv_video_call_name, 3);
        sViewsWithIds.put(R.id.video_diamond, 4);
    }
    public final com.ixnetor.common.ui.widget.YzImageView ivCallVideo;
    private final android.widget.RelativeLayout mboundView0;
    private final com.ixnetor.community.ui.widget.YzTextView mboundView1;
    public final com.ixnetor.community.ui.widget.YzTextView tvVideoCallName;
    public final com.ixnetor.community.ui.widget.YzTextView videoDiamond;
    // variables
    private com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment mViewModel;
    // listeners
    private final View.OnClickListener mClickCallback;

    /**
     * -1 sets every bit, so the binding counts as pending until the first pass; the constructor's
     * invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    public LayoutChatCallVideoTopBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots tracked. Only localFieldId 0
        // (ofCallVideoVisible) exists.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivCallVideo = (com.ixnetor.common.ui.widget.YzImageView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ixnetor.community.ui.widget.YzTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvVideoCallName = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.videoDiamond = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        setRootTag(root);
        // listeners
        mClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. It alone re-attaches the click listener, and because it
            // lies within 0x7 it also refreshes visibility.
            mDirtyFlags = 0x4L;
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
            // Id 29 is the one variable this layout declares and is routed to setViewModel; any
            // other id returns false without effect.
            case 29:
                setViewModel((com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment ViewModel) {
        // The field is written outside the lock. Both executeBindings and the click handler copy
        // it into a local before use.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that variable 29 changed before the rebind is queued.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observable slot, and executeBindings fills it through
                // updateRegistration.
                return onChangeViewModelOfCallVideoVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOfCallVideoVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfCallVideoVisible, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change that a set() on the observable reports. Other
            // field ids return false, so no rebind is queued.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true lets the base class request a rebind for the 0x1 bit just set.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a bit set while this pass runs survives
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfCallVideoVisible = null;
        int ViewModelOfCallVideoVisibleGet = 0;
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;

        // 0x7 covers all three bits. For example, setViewModel sets 0x2: 0x2 & 0x7 is nonzero, so
        // visibility is recomputed, while 0x2 & 0x4 is 0, so the listener step below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.ofCallVideoVisible
                ViewModelOfCallVideoVisible = viewModel.ofCallVideoVisible;
            }
            // Moves the slot-0 listener onto the current observable, or drops it when the value is
            // null, so set() calls on a replaced observable no longer dirty this binding.
            updateRegistration(0, ViewModelOfCallVideoVisible);

            if (ViewModelOfCallVideoVisible != null) {
                // read viewModel.ofCallVideoVisible.get()
                ViewModelOfCallVideoVisibleGet = ViewModelOfCallVideoVisible.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model, or no ofCallVideoVisible, the value passed is 0.
            ViewBindingAdapter.setVisibility(this.mboundView0, ViewModelOfCallVideoVisibleGet);
        }
        // The callback object never changes, so it is set only on a full invalidate, which the
        // constructor always triggers once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mClickCallback);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;

        // mViewModel is read once into a local so a concurrent setViewModel(null) cannot clear it
        // between this check and the call; with no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.callVideo();
        }
    }

    /**
     * A tag other than this layout's own, null included, throws before any view is mapped.
     */
    public static LayoutChatCallVideoTopBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_chat_call_video_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatCallVideoTopBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.ofCallVideoVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

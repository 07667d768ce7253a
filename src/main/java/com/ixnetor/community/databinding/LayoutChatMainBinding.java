/*
 * Binds the chat main screen, a HookRelativeLayout root holding a message RecyclerView and a
 * call-state RelativeLayout that includes the voice and video top layouts, to a
 * SingleChatFragment. Five of the fragment's observables drive the list's adapter, layout manager,
 * pre-draw listener and scroll position and the call area's visibility. The fragment is also
 * handed to both included bindings and to touch adapters on the list and root. Scroll,
 * scroll-state and hook-touch events come back through three listener objects to the fragment.
 * Each observable has its own bit in mDirtyFlags; executeBindings reads and writes only the groups
 * whose masks hit, then runs the two included bindings.
 */
package com.ixnetor.community.databinding;

import android.databinding.generated.callback.OnScrollChangedListener;
import android.databinding.generated.callback.OnScrollStateChangedListener;
import android.databinding.generated.callback.OnTouchListener;
import android.view.View;

public class LayoutChatMainBinding extends android.databinding.ViewDataBinding  implements OnScrollChangedListener.Listener, OnScrollStateChangedListener.Listener, OnTouchListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the five mapped slots; the includes entry says the view in slot 2 contains the
        // voice and video layouts, bound into slots 3 and 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2, 
            new String[] {"layout_chat_call_voice_top", "layout_chat_call_video_top"},
            new int[] {3, 4},
            new int[] {com.ixnetor.community.R.layout.layout_chat_call_voice_top, com.ixnetor.community.R.layout.layout_chat_call_video_top});
        sViewsWithIds = null;
    }
    // views
    public final com.ixnetor.community.databinding.LayoutChatCallVideoTopBinding chatCallVideoTop;
    public final com.ixnetor.community.databinding.LayoutChatCallVoiceTopBinding chatCallVoiceTop;
    public final android.widget.RelativeLayout layoutCallState;
    public final android.support.v7.widget.RecyclerView lvMessageRecord;
    private final com.ixnetor.community.ui.widget.HookRelativeLayout mboundView0;
    // variables
    private com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment mViewModel;
    /**
     * The three listeners carry source ids 2, 1 and 3, but the callback methods ignore the id and
     * only read mViewModel.
     */
    private final com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.OnScrollChangedListener mCallback43;
    private final View.OnTouchListener mCallback42;
    private final com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.OnScrollStateChangedListener mCallback44;
    // dirty flags
    private long mDirtyFlags = -1L;

    public LayoutChatMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven local observable ids, 0 to 6, matching the cases of onFieldChange.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.chatCallVideoTop = (com.ixnetor.community.databinding.LayoutChatCallVideoTopBinding) bindings[4];
        // Links the included binding to this one so it is treated as part of this binding rather
        // than as a separate root.
        setContainedBinding(this.chatCallVideoTop);
        this.chatCallVoiceTop = (com.ixnetor.community.databinding.LayoutChatCallVoiceTopBinding) bindings[3];
        setContainedBinding(this.chatCallVoiceTop);
        this.layoutCallState = (android.widget.RelativeLayout) bindings[2];
        this.layoutCallState.setTag(null);
        this.lvMessageRecord = (android.support.v7.widget.RecyclerView) bindings[1];
        this.lvMessageRecord.setTag(null);
        this.mboundView0 = (com.ixnetor.community.ui.widget.HookRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new OnScrollChangedListener(this, 2);
        mCallback42 = new OnTouchListener(this, 1);
        mCallback44 = new OnScrollStateChangedListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets only 0x100, which lies in every mask of executeBindings, so
                // every value is re-read and the listeners are attached again.
                mDirtyFlags = 0x100L;
        }
        // The included bindings are invalidated too, so their own views are redone during the
        // following pass.
        chatCallVoiceTop.invalidateAll();
        chatCallVideoTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work left in either included binding also counts as pending, even when this binding's
        // bits are all clear.
        if (chatCallVoiceTop.hasPendingBindings()) {
            return true;
        }
        if (chatCallVideoTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 29 :
                setViewModel((com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 lies in every per-field mask, so a new fragment re-reads all five observables,
            // re-registers them and passes the fragment to both included bindings.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local ids 0 and 3 are the included bindings; their bits 0x1 and 0x8 are cleared
                // by the next executeBindings but select no work there, since the included views
                // are refreshed through executeBindingsOn.
                return onChangeChatCallVideoTop((com.ixnetor.community.databinding.LayoutChatCallVideoTopBinding) object, fieldId);
            case 1 :
                return onChangeViewModelOfOnMessageRecycleViewPreDrawListener((android.databinding.ObservableField<com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment.OnMessageRecycleViewPreDrawListener>) object, fieldId);
            case 2 :
                return onChangeViewModelOfScrollPosition((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
            case 3 :
                return onChangeChatCallVoiceTop((com.ixnetor.community.databinding.LayoutChatCallVoiceTopBinding) object, fieldId);
            case 4 :
                return onChangeViewModelOfLayoutManager((android.databinding.ObservableField<android.support.v7.widget.LinearLayoutManager>) object, fieldId);
            case 5 :
                return onChangeViewModelOfAdapter((android.databinding.ObservableField<com.ixnetor.community.ui.biz.livelist.adapter.HeaderAndFooterWrapper>) object, fieldId);
            case 6 :
                return onChangeViewModelOfCallVisible((com.kelin.mvvmlight.base.CustomObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatCallVideoTop(com.ixnetor.community.databinding.LayoutChatCallVideoTopBinding ChatCallVideoTop, int fieldId) {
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
    private boolean onChangeViewModelOfOnMessageRecycleViewPreDrawListener(android.databinding.ObservableField<com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment.OnMessageRecycleViewPreDrawListener> ViewModelOfOnMessageRecycleViewPreDrawListener, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change reported by set on these observables; any other
            // field id is ignored and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelOfScrollPosition(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfScrollPosition, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeChatCallVoiceTop(com.ixnetor.community.databinding.LayoutChatCallVoiceTopBinding ChatCallVoiceTop, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelOfLayoutManager(android.databinding.ObservableField<android.support.v7.widget.LinearLayoutManager> ViewModelOfLayoutManager, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelOfAdapter(android.databinding.ObservableField<com.ixnetor.community.ui.biz.livelist.adapter.HeaderAndFooterWrapper> ViewModelOfAdapter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelOfCallVisible(com.kelin.mvvmlight.base.CustomObservableInt ViewModelOfCallVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment.OnMessageRecycleViewPreDrawListener viewModelOfOnMessageRecycleViewPreDrawListenerGet = null;
        android.support.v7.widget.LinearLayoutManager viewModelOfLayoutManagerGet = null;
        com.ixnetor.community.ui.biz.livelist.adapter.HeaderAndFooterWrapper viewModelOfAdapterGet = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfScrollPosition = null;
        int viewModelOfScrollPositionGet = 0;
        int viewModelOfCallVisibleGet = 0;
        android.databinding.ObservableField<com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment.OnMessageRecycleViewPreDrawListener> viewModelOfOnMessageRecycleViewPreDrawListener = null;
        android.databinding.ObservableField<android.support.v7.widget.LinearLayoutManager> viewModelOfLayoutManager = null;
        android.databinding.ObservableField<com.ixnetor.community.ui.biz.livelist.adapter.HeaderAndFooterWrapper> viewModelOfAdapter = null;
        com.kelin.mvvmlight.base.CustomObservableInt viewModelOfCallVisible = null;
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;

        // 0x1f6 holds every bit except 0x1 and 0x8, so only observable, viewModel or full-refresh
        // changes enter the reading phase.
        if ((dirtyFlags & 0x1f6L) != 0) {


            // 0x182 is 0x100, 0x80 and 0x2; for example a new fragment (0x80) satisfies it, while
            // a scroll position change alone (0x4) skips this group.
            if ((dirtyFlags & 0x182L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.ofOnMessageRecycleViewPreDrawListener
                        viewModelOfOnMessageRecycleViewPreDrawListener = viewModel.ofOnMessageRecycleViewPreDrawListener;
                    }
                    // Moves listening for local id 1 to the current field object, or drops it when
                    // none is available, so later changes reach the matching onChange method.
                    updateRegistration(1, viewModelOfOnMessageRecycleViewPreDrawListener);


                    if (viewModelOfOnMessageRecycleViewPreDrawListener != null) {
                        // read viewModel.ofOnMessageRecycleViewPreDrawListener.get()
                        viewModelOfOnMessageRecycleViewPreDrawListenerGet = viewModelOfOnMessageRecycleViewPreDrawListener.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.ofScrollPosition
                        viewModelOfScrollPosition = viewModel.ofScrollPosition;
                    }
                    updateRegistration(2, viewModelOfScrollPosition);


                    // When no fragment or field is present, viewModelOfScrollPositionGet keeps its
                    // default 0 and that 0 is what scrollToPosition receives.
                    if (viewModelOfScrollPosition != null) {
                        // read viewModel.ofScrollPosition.get()
                        viewModelOfScrollPositionGet = viewModelOfScrollPosition.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.ofLayoutManager
                        viewModelOfLayoutManager = viewModel.ofLayoutManager;
                    }
                    updateRegistration(4, viewModelOfLayoutManager);


                    if (viewModelOfLayoutManager != null) {
                        // read viewModel.ofLayoutManager.get()
                        viewModelOfLayoutManagerGet = viewModelOfLayoutManager.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.ofAdapter
                        viewModelOfAdapter = viewModel.ofAdapter;
                    }
                    updateRegistration(5, viewModelOfAdapter);


                    if (viewModelOfAdapter != null) {
                        // read viewModel.ofAdapter.get()
                        viewModelOfAdapterGet = viewModelOfAdapter.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.ofCallVisible
                        viewModelOfCallVisible = viewModel.ofCallVisible;
                    }
                    updateRegistration(6, viewModelOfCallVisible);


                    // Likewise viewModelOfCallVisibleGet stays 0 without a fragment or field, and
                    // 0 is passed to setVisibility.
                    if (viewModelOfCallVisible != null) {
                        // read viewModel.ofCallVisible.get()
                        viewModelOfCallVisibleGet = viewModelOfCallVisible.get();
                    }
            }
        }
        // 0x180 is viewModel or full refresh: both included bindings get the same fragment, and
        // the touch adapters on the list and root receive it as well.
        if ((dirtyFlags & 0x180L) != 0) {

                this.chatCallVideoTop.setViewModel(viewModel);
                this.chatCallVoiceTop.setViewModel(viewModel);
                com.ixnetor.community.ui.bindingadapter.ViewBindingAdapter.onTouch(this.lvMessageRecord, viewModel);
                com.ixnetor.community.ui.bindingadapter.ViewBindingAdapter.onTouch(this.mboundView0, viewModel);
        }
        // Each write below uses the same mask as its read group above, so a value is never written
        // without having been read in this pass.
        if ((dirtyFlags & 0x1c0L) != 0) {

                com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.setVisibility(this.layoutCallState, viewModelOfCallVisibleGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.setAdapter(this.lvMessageRecord, viewModelOfAdapterGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

                com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.setLayoutManager(this.lvMessageRecord, viewModelOfLayoutManagerGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

                com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.onPreDrawListener(this.lvMessageRecord, viewModelOfOnMessageRecycleViewPreDrawListenerGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

                com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.scrollToPosition(this.lvMessageRecord, viewModelOfScrollPositionGet);
        }
        // Set only by a full refresh; the listeners read mViewModel on every event, so swapping
        // the fragment needs no new listeners.
        if ((dirtyFlags & 0x100L) != 0) {

                com.kelin.mvvmlight.bindingadapter.recyclerview.ViewBindingAdapter.onScrollChange(this.lvMessageRecord, mCallback43, mCallback44);
                com.ixnetor.community.ui.bindingadapter.HookRelativeLayoutViewBindingAdapter.setOnHookTouchListener(this.mboundView0, mCallback42);
        }
        // Runs after this binding's writes so the included headers draw with the fragment they
        // were just given.
        executeBindingsOn(chatCallVoiceTop);
        executeBindingsOn(chatCallVideoTop);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnScroll(int sourceId , int callbackArg_0, int callbackArg_1) {
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Scroll events with no fragment bound are dropped; the two ints are passed through
        // unchanged.
        if (viewModelJavaLangObjectNull) {



            viewModel.onMessageRecylerViewScroll(callbackArg_0, callbackArg_1);
        }
    }
    @Override
    public final boolean _internalCallbackOnTouch(int sourceId , android.view.View callbackArg_0, android.view.MotionEvent callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onHookTouch(callbackArg_1)
        boolean viewModelOnHookTouchCallbackArg1 = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a fragment the touch result stays false; otherwise the fragment's onHookTouch
        // result is returned, and only the MotionEvent is passed on.
        if (viewModelJavaLangObjectNull) {




            viewModelOnHookTouchCallbackArg1 = viewModel.onHookTouch(callbackArg_1);
        }
        return viewModelOnHookTouchCallbackArg1;
    }
    @Override
    public final void _internalCallbackOnScrollStateChanged(int sourceId , int callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Scroll-state changes with no fragment bound are dropped.
        if (viewModelJavaLangObjectNull) {



            viewModel.onMessageRecyclerViewScrollStateChanged(callbackArg_0);
        }
    }

    public static LayoutChatMainBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag may be bound; any other view fails at once.
        if (!"layout/layout_chat_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatMainBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): chatCallVideoTop
        flag 1 (0x2L): viewModel.ofOnMessageRecycleViewPreDrawListener
        flag 2 (0x4L): viewModel.ofScrollPosition
        flag 3 (0x8L): chatCallVoiceTop
        flag 4 (0x10L): viewModel.ofLayoutManager
        flag 5 (0x20L): viewModel.ofAdapter
        flag 6 (0x40L): viewModel.ofCallVisible
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}

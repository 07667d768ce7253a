/*
 * Binds one outgoing voice-message row in a single-chat list, built from a message, a position and
 * an adapter view model. Each setter marks a dirty bit, and the next rebind applies only the view
 * updates whose bits are set. Message changes drive the voice animation, the duration text, an
 * indicator shown only while the message is unclicked, and the included common layout binding.
 * View-model changes reload the avatar. The bubble long-click and the play-icon click call the
 * view model with the message and position as they are when the event happens.
 */
package com.ixnetor.community.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.view.View;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.community.R;

public class ItemSinglechatMessageVoiceToBinding extends ViewDataBinding implements OnClickListener.Listener, OnLongClickListener.Listener {
    /**
     * Declares that the root layout (index 0) includes layout_singlechat_message_common, whose
     * binding goes into slot 7 of the 8 mapped slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {7},
            new int[] {R.layout.layout_singlechat_message_common});
        // No view is looked up by id alone; every referenced view is reached through a binding
        // slot.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.ImageView animationVoice;
    public final android.widget.RelativeLayout bubble;
    /**
     * Binding of the included common layout; it is registered as contained, so invalidation and
     * pending work pass through this binding.
     */
    public final LayoutSinglechatMessageCommonBinding common;
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    public final android.widget.ImageView ivVoicePlay;
    /**
     * Unnamed indicator image whose visibility follows the message's click state.
     */
    private final android.widget.ImageView mboundView6;
    public final android.widget.RelativeLayout rlPrivate;
    public final android.widget.TextView tvLength;
    // variables
    private com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage mMessage;
    /**
     * Read only by the click callbacks and never in executeBindings, so changing the position
     * needs no view update.
     */
    private int mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnLongClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public ItemSinglechatMessageVoiceToBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; local field 0 is the included common
        // binding, handled in onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the inflated tree and fills 8 slots from the views' binding tags, building the
        // included binding into slot 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.animationVoice = (android.widget.ImageView) bindings[3];
        // Clears the lookup tag once the view is captured, here and for each bound view below.
        this.animationVoice.setTag(null);
        this.bubble = (android.widget.RelativeLayout) bindings[2];
        this.bubble.setTag(null);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[7];
        // Links the included binding as a child, so later invalidations and executeBindingsOn
        // reach it.
        setContainedBinding(this.common);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.ivVoicePlay = (android.widget.ImageView) bindings[5];
        this.ivVoicePlay.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.rlPrivate = (android.widget.RelativeLayout) bindings[0];
        this.rlPrivate.setTag(null);
        this.tvLength = (android.widget.TextView) bindings[4];
        this.tvLength.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnLongClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 2);
        // Marks everything dirty, so the first pass applies listeners, texts and the avatar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all-dirty bit and appears in every mask tested in executeBindings
                // (0x12, 0x18, 0x10), so everything is rebound; the other bits are 0x1 common, 0x2
                // message, 0x4 position and 0x8 view model.
                mDirtyFlags = 0x10L;
        }
        // The included layout keeps its own dirty state, so it has to be invalidated separately.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this row too.
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids map as 16 message, 21 position and 29 view model; any other id returns
        // false, so the caller knows this layout does not use it. A null value for id 21 throws
        // NullPointerException when it is unboxed to int.
        switch (variableId) {
            case 16 :
                setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage) variable);
                break;
            case 21 :
                setPosition((int) variable);
                break;
            case 29 :
                setViewModel((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x2 matches the 0x12 mask on the next pass, which redraws the voice views and
            // hands the message to the common binding without reloading the avatar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x4 is in no mask checked by executeBindings, so setting only the position
            // redraws nothing.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setViewModel(com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 matches only the 0x18 mask, so only the avatar is reloaded.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the contained common binding.
            case 0 :
                return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding Common, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1; any other field id is ignored and reports no change.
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
            // Takes a snapshot and clears it under the lock, so a setter called during binding
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageResidualDuration = null;
        com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage message = mMessage;
        int position = mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        java.lang.String viewModelFriendFace = null;
        int messageVisibility = 0;
        boolean messageNotClicked = false;
        int messageIsClick = 0;


        if ((dirtyFlags & 0x12L) != 0) {
            // With a null message, the duration stays null and isClick stays 0, so the indicator
            // is shown.
            if (message != null) {
                // read message.getResidualDuration()
                messageResidualDuration = message.getResidualDuration();
                // read message.isClick
                messageIsClick = message.isClick;
            }


            // read message.isClick == 0
            messageNotClicked = (messageIsClick)==(0);
                if ((dirtyFlags & 0x12L) != 0) {
                    if(messageNotClicked) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read message.isClick == 0 ? VISIBLE : GONE
                messageVisibility = ((messageNotClicked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {


                // A null view model leaves the face null, and that null is still passed to
                // loadImage below.
                if (viewModel != null) {
                    // read viewModel.FriendFace()
                    viewModelFriendFace = viewModel.FriendFace();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The animation view and the play icon both take their voice animation state from the
            // same message.
            com.ixnetor.community.ui.bindingadapter.ChatVoiceBindingAdapter.playingVoiceAnimationUi(this.animationVoice, message);
            this.common.setMessage(message);
            com.ixnetor.community.ui.bindingadapter.ChatVoiceBindingAdapter.playingVoiceAnimationUi(this.ivVoicePlay, message);
            ViewBindingAdapter.setVisibility(this.mboundView6, messageVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLength, messageResidualDuration);
        }
        // Listeners are set only on full invalidation because they read fields when the event
        // happens and never need rebinding.
        if ((dirtyFlags & 0x10L) != 0) {
            this.bubble.setOnLongClickListener(mCallback2);
            this.ivVoicePlay.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelFriendFace);
        }
        // Runs the included binding's own pending updates after this layout's updates.
        executeBindingsOn(common);
    }
    // Listener Stub Implementations
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are read when the event happens, so they reflect the latest setters even before a
        // rebind.
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage message = mMessage;
        // viewModel.onLongClick(callbackArg_0, message, position)
        boolean viewModelOnLongClick = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel)!=(null);
        // With no view model the long-click returns false and the event is left unconsumed.
        if (viewModelJavaLangObjectNull) {
            viewModelOnLongClick = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return viewModelOnLongClick;
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage message = mMessage;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel)!=(null);
        // With no view model the click does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }
    public static ItemSinglechatMessageVoiceToBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other view fails with a RuntimeException
        // naming the tag it found.
        if (!"layout/item_singlechat_message_voice_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageVoiceToBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): common
        flag 1 (0x2L): message
        flag 2 (0x4L): position
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): message.isClick == 0 ? VISIBLE : GONE
        flag 6 (0x40L): message.isClick == 0 ? VISIBLE : GONE
    flag mapping end*/
}

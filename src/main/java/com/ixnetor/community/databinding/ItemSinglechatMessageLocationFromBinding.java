/*
 * Binds one location message row: the address and detail texts, a map image built from the
 * message, status markers whose visibility follows the message's send and read states, and a head
 * image loaded from the view model's MineFace value. An included common layout binding gets the
 * same message and has its pending work run at the end of every pass, and its pending state counts
 * toward this binding's. Setters set bits in mDirtyFlags, and executeBindings copies and clears
 * them and runs only the blocks whose masks match. Clicks on the message body and on the resend
 * icon, and long clicks on the body, go to the view model with the current message and position,
 * if a view model is set.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;

public class ItemSinglechatMessageLocationFromBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares one include on the root (index 0): the common layout, whose binding is placed
        // at index 10 of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {10},
            new int[] {com.ixnetor.community.R.layout.layout_singlechat_message_common});
        // No view is found by id; every mapped view except the include is located through its
        // binding tag.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.RelativeLayout chatLocationMessage;
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    public final com.ixnetor.common.ui.widget.YzImageView iconMap;
    public final com.ixnetor.common.ui.widget.YzImageView ivResendIcon;
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    public final com.ixnetor.community.ui.widget.YzTextView locationAddress;
    public final com.ixnetor.community.ui.widget.YzTextView locationDetail;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These three views are the status markers shown for sendState 2, sendState 3 and readState 1
     * respectively.
     */
    private final com.ixnetor.community.ui.widget.YzTextView mboundView6;
    private final com.ixnetor.community.ui.widget.YzTextView mboundView7;
    private final com.ixnetor.community.ui.widget.YzTextView mboundView8;
    // variables
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter mAdapter;
    private com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment mBaseView;
    private com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage mMessage;
    private int mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel mViewModel;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback96;
    private final android.view.View.OnClickListener mCallback98;
    private final android.view.View.OnLongClickListener mCallback97;

    /**
     * The 1 passed to super is the count of tracked local fields, which is the common binding
     * (field 0 in onFieldChange). Maps 11 views, registers common as a contained binding, and
     * creates the listeners with ids 1 (body click), 2 (body long click) and 3 (resend click).
     */
    public ItemSinglechatMessageLocationFromBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.chatLocationMessage = (android.widget.RelativeLayout) bindings[2];
        this.chatLocationMessage.setTag(null);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[10];
        setContainedBinding(this.common);
        this.iconMap = (com.ixnetor.common.ui.widget.YzImageView) bindings[5];
        this.iconMap.setTag(null);
        this.ivResendIcon = (com.ixnetor.common.ui.widget.YzImageView) bindings[9];
        this.ivResendIcon.setTag(null);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.locationAddress = (com.ixnetor.community.ui.widget.YzTextView) bindings[3];
        this.locationAddress.setTag(null);
        this.locationDetail = (com.ixnetor.community.ui.widget.YzTextView) bindings[4];
        this.locationDetail.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (com.ixnetor.community.ui.widget.YzTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ixnetor.community.ui.widget.YzTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ixnetor.community.ui.widget.YzTextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback96 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback98 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback97 = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Also fully invalidates the included common binding, so both layers are rebound together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x40 outright; bits are 0x1 common changed, 0x4 message, 0x10 position,
                // 0x20 view model, 0x40 everything.
                mDirtyFlags = 0x40L;
        }
        common.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or the included one has any.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ids: 2 adapter, 5 base view, 16 message, 21 position, 29 view model; any other id returns
     * false. A value of the wrong type throws ClassCastException, and a null position throws when
     * unboxed.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 2 :
                setAdapter((com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter) variable);
                break;
            case 5 :
                setBaseView((com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment) variable);
                break;
            case 16 :
                setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage) variable);
                break;
            case 21 :
                setPosition((Integer) variable);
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

    public void setAdapter(SingleChatMessageAdapter Adapter) {
        this.mAdapter = Adapter;
    }

    public void setBaseView(SingleChatFragment BaseView) {
        this.mBaseView = BaseView;
    }

    public void setMessage(SingleLocationMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Bit 0x10 matches no mask in executeBindings; the listeners read mPosition when they fire.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Bit 0x20 is in mask 0x60, so a new view model reloads the head image through MineFace.
     */
    public void setViewModel(SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Local field 0 is the included common binding; any other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommon((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0 from the common binding sets bit 0x1 and returns true to accept the
     * change; other ids return false.
     */
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding Common, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means setter calls made during the pass add bits for
        // the next pass rather than being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messageReadState = 0;
        java.lang.String viewModelMineFace = null;
        int messageSendState = 0;
        boolean messageReadStateInt1 = false;
        int messageSendStateInt1ViewVISIBLEViewGONE = 0;
        boolean messageSendStateInt1 = false;
        java.lang.String messageLocationDetail = null;
        int messageSendStateInt2ViewVISIBLEViewGONE = 0;
        int messageSendStateInt3ViewVISIBLEViewGONE = 0;
        java.lang.String messageAddress = null;
        boolean messageSendStateInt2 = false;
        boolean messageSendStateInt3 = false;
        com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage message = mMessage;
        int messageReadStateInt1ViewVISIBLEViewGONE = 0;
        int position = mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;

        // Mask 0x44 is message or full pass. With a null message both states stay 0 and both
        // strings stay null, so every marker below ends up GONE and both texts are cleared.
        if ((dirtyFlags & 0x44L) != 0) {

                if (message != null) {
                    // read message.readState
                    messageReadState = message.readState;
                    // read message.address
                    messageAddress = message.address;
                    // read message.location_detail
                    messageLocationDetail = message.location_detail;
                    // read message.sendState
                    messageSendState = message.sendState;
                }


                // read message.readState == 1
                messageReadStateInt1 = (messageReadState) == (1);
                // read message.sendState == 2
                messageSendStateInt2 = (messageSendState) == (2);
                // read message.sendState == 1
                messageSendStateInt1 = (messageSendState) == (1);
                // read message.sendState == 3
                messageSendStateInt3 = (messageSendState) == (3);
            // Each of these four blocks records its test as one of two bits in the local copy:
            // readState 1 gives 0x100 or else 0x80, sendState 2 gives 0x4000 or 0x2000, sendState
            // 1 gives 0x1000 or 0x800, sendState 3 gives 0x400 or 0x200.
            if((dirtyFlags & 0x44L) != 0) {
                if(messageReadStateInt1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x44L) != 0) {
                if(messageSendStateInt2) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x44L) != 0) {
                if(messageSendStateInt1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x44L) != 0) {
                if(messageSendStateInt3) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read messageReadState == 1 ? VISIBLE : GONE
                messageReadStateInt1ViewVISIBLEViewGONE = ((messageReadStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read messageSendState == 2 ? VISIBLE : GONE
                messageSendStateInt2ViewVISIBLEViewGONE = ((messageSendStateInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read messageSendState == 1 ? VISIBLE : GONE
                messageSendStateInt1ViewVISIBLEViewGONE = ((messageSendStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read messageSendState == 3 ? VISIBLE : GONE
                messageSendStateInt3ViewVISIBLEViewGONE = ((messageSendStateInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x60 is view model or full pass; with no view model the face string stays null.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.MineFace()
                    viewModelMineFace = viewModel.MineFace();
                }
        }
        // Listeners are attached only on a full pass because they read the current fields each
        // time they fire.
        if ((dirtyFlags & 0x40L) != 0) {

            this.chatLocationMessage.setOnClickListener(mCallback96);
            this.chatLocationMessage.setOnLongClickListener(mCallback97);
            this.ivResendIcon.setOnClickListener(mCallback98);
        }
        // Example: sendState 3 with readState 0 shows only mboundView7; the resend icon is visible
        // only for sendState 1, and mboundView8 only for readState 1.
        if ((dirtyFlags & 0x44L) != 0) {

            // The included binding receives the same message here, so the executeBindingsOn call
            // at the end of this pass binds it.
            this.common.setMessage(message);
            // The map image is derived from the whole message by a location binding adapter, not
            // from a single field.
            com.ixnetor.community.ui.bindingadapter.ChatLocationMessageBindingAdapter.locationMessage(this.iconMap, message);
            ViewBindingAdapter.setVisibility(this.ivResendIcon, messageSendStateInt1ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationAddress, messageAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationDetail, messageLocationDetail);
            ViewBindingAdapter.setVisibility(this.mboundView6, messageSendStateInt2ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView7, messageSendStateInt3ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView8, messageReadStateInt1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Receives null when no view model is set.
            com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        // Runs regardless of this pass's flags, so the included binding's own pending changes,
        // including the message just set on it, are bound in the same pass.
        executeBindingsOn(common);
    }
    // listener impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 (message body) and source 3 (resend icon) both call onItemClick with the same
        // message and position, and only the view argument differs; any other source id does
        // nothing.
        switch(sourceId) {
            case (1) : {
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage message = mMessage;
                // position
                int position = mPosition;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onItemClick(callbackArg_0, message, position);
                }

                break;
            }
            case (3) : {
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage message = mMessage;
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
                // position
                int position = mPosition;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onItemClick(callbackArg_0, message, position);
                }

                break;
            }
        }
    }
    // listener impl
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage message = mMessage;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // position
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onLongClick(view, message, position)
        boolean viewModelOnLongClickViewMessagePosition = false;



        // Only the message body has a long-click listener, so sourceId is not checked.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelOnLongClickViewMessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
        }
        // Stays false when no view model is set, so Android treats the long click as not consumed.
        return viewModelOnLongClickViewMessagePosition;
    }
    /**
     * The root's tag must equal the expected layout tag string; any other tag, null included,
     * throws RuntimeException.
     */
    public static ItemSinglechatMessageLocationFromBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_singlechat_message_location_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageLocationFromBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): common
        flag 2 (0x4L): message
        flag 4 (0x10L): position
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}

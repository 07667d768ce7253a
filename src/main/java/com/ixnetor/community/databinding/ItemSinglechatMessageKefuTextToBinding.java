/*
 * Binds one text message row to its views: a rebind shows the message content as link text and
 * sets the head image from the message, and the first pass attaches click, long-click and
 * link-click listeners to the content view. Setters store a message, a list position and a view
 * model, set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits
 * and updates only the views whose bits are set. The three listeners call back into this object,
 * which passes each event with the current message and position to the view model and does nothing
 * when no view model is set.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnLinkClickListener;
import android.util.SparseIntArray;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.ui.bindingadapter.ChatByCustomerBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.LinkTextView;

public class ItemSinglechatMessageKefuTextToBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, OnLinkClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The content background view has no binding expression, so it is found by its id and
        // stored at index 3 of the mapped array rather than through a binding tag, which is why
        // its tag is never cleared below.
        sViewsWithIds.put(R.id.tv_text_bg, 3);
    }
    // views
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    private final android.widget.RelativeLayout mboundView0;
    public final com.ixnetor.community.ui.widget.LinkTextView tvMessageContent;
    public final android.widget.RelativeLayout tvTextBg;
    // variables
    private com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage mMessage;
    private int mPosition;
    private com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel mViewModel;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final LinkTextView.OnLinkClickListener mCallback70;
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnLongClickListener mCallback69;

    /**
     * Maps 4 views from the inflated root, clears the binding tags of the bound views, creates the
     * listeners with source ids 1 (click), 2 (long click) and 3 (link click) and requests a full
     * first bind.
     */
    public ItemSinglechatMessageKefuTextToBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessageContent = (com.ixnetor.community.ui.widget.LinkTextView) bindings[2];
        this.tvMessageContent.setTag(null);
        this.tvTextBg = (android.widget.RelativeLayout) bindings[3];
        setRootTag(root);
        // listeners
        mCallback70 = new OnLinkClickListener(this, 3);
        mCallback68 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback69 = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        // Has to run after the listeners exist, since the full pass it requests attaches them to
        // the content view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial -1 becomes exactly 0x8; bits are 0x1
                // message, 0x2 position, 0x4 view model, 0x8 everything.
                mDirtyFlags = 0x8L;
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

    /**
     * Entry point keyed by numeric variable id: 16 message, 21 position, 29 view model; any other
     * id is ignored and reported with false. A null passed for id 21 throws when unboxed to int.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 16 :
                setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage) variable);
                break;
            case 21 :
                setPosition((Integer) variable);
                break;
            case 29 :
                setViewModel((com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMessage(SingleTextMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is in no mask of executeBindings, so the rebind changes no view; the callbacks read
     * mPosition when an event fires, so the new position still reaches the view model.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Bit 0x4 is likewise read by no binding block; the view model is only used when a listener
     * fires.
     */
    public void setViewModel(KefuMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so every change notification is rejected with false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means setters called during the pass add bits for
        // the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String messageContent = null;
        com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;
        int position = mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;

        // Mask 0x9 is message or full pass. Example: setMessage right after construction leaves
        // 0x9, so both the text and the head image update; a later setMessage leaves only 0x1,
        // which still matches here but skips the listener block. A null message gives null content
        // text.
        if ((dirtyFlags & 0x9L) != 0) {

                if (message != null) {
                    // read message.content
                    messageContent = message.content;
                }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            ChatByCustomerBindingAdapter.setCustomerFace(this.ivUserhead, message);
            com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter.setLinkTextAndExpression(this.tvMessageContent, messageContent, 0);
        }
        // Listeners are attached only on a full pass because they read the current fields each
        // time they fire and never need rebinding.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tvMessageContent.setOnClickListener(mCallback68);
            this.tvMessageContent.setOnLongClickListener(mCallback69);
            com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter.setOnLinkClickListener(this.tvMessageContent, mCallback70);
        }
    }
    // listener impl
    @Override
    public final void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0, java.lang.String callbackArg_1) {
        // Link clicks pass the content view, the String supplied by the link listener and the
        // current position; sourceId is not checked because only one link listener exists.
        com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onLinkClick(callbackArg_0, callbackArg_1, position);
        }
    }
    // listener impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
        // position
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Plain clicks on the content view go to onItemClick with the clicked view, the current
        // message and the position.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }
    // listener impl
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
        // position
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onLongClick(view, message, position)
        boolean viewModelOnLongClickViewMessagePosition = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelOnLongClickViewMessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
        }
        // Stays false when no view model is set, so Android treats the long click as not consumed.
        return viewModelOnLongClickViewMessagePosition;
    }
    /**
     * Accepts only a root whose tag equals the expected layout tag string; any other tag,
     * including null, throws RuntimeException.
     */
    public static ItemSinglechatMessageKefuTextToBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_singlechat_message_kefu_text_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageKefuTextToBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): position
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}

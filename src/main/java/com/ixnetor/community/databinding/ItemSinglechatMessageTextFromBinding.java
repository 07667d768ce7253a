/*
 * Binds one text chat message row. It maps the row's views and an included common-layout binding,
 * and holds three variables: message, position and view model. Each setter stores its value, sets
 * a dirty bit and requests a rebind. executeBindings then applies only the parts whose bits are
 * set: it turns the message's send and read states into visibility for four status views, sets the
 * link-aware content text and loads the avatar from the view model. Click, long-click and
 * link-click events come back through numbered callback wrappers and are forwarded to the view
 * model with the current message and position.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLinkClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.LinkTextView;

/**
 * Implements all three listener interfaces so one instance receives every view event; the source
 * id carried by each wrapper tells the _internalCallback methods which view fired.
 */
public class ItemSinglechatMessageTextFromBinding extends ViewDataBinding implements OnClickListener.Listener, OnLinkClickListener.Listener, OnLongClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten binding slots in all; slot 7 holds the binding of the included common message
        // layout, which sits inside the root view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{7}, new int[]{R.layout.layout_singlechat_message_common});
        // These two views are found by resource id rather than by binding tag, so they get slots 8
        // and 9 but no setTag(null) below and no bound expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_text_bg, 8);
        sViewsWithIds.put(R.id.message_state, 9);
    }

    public final LayoutSinglechatMessageCommonBinding common;
    public final ImageView ivResendIcon;
    public final YzImageView ivUserhead;
    public final RelativeLayout messageState;
    public final LinkTextView tvMessageContent;
    public final LinearLayout tvTextBg;
    private final RelativeLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    /**
     * Bit meanings: 0x1 included binding changed, 0x2 message set, 0x4 position set, 0x8 view
     * model set, 0x10 full rebind. The starting value of -1 is overwritten with 0x10 by the
     * invalidateAll call at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    private SingleTextMessage mMessage;
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;
    private final View.OnClickListener mResendClickCallback;
    private final LinkTextView.OnLinkClickListener mLinkClickCallback;
    private final View.OnClickListener mContentClickCallback;
    private final View.OnLongClickListener mContentLongClickCallback;

    public ItemSinglechatMessageTextFromBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 1 reserves one observed local field, id 0, which is the included common
        // binding handled in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[7];
        setContainedBinding(this.common);
        this.ivResendIcon = (ImageView) bindings[5];
        // The binding tags only served to locate these views while mapping; they are cleared once
        // each view is stored.
        this.ivResendIcon.setTag(null);
        this.ivUserhead = (YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.messageState = (RelativeLayout) bindings[9];
        this.tvMessageContent = (LinkTextView) bindings[6];
        this.tvMessageContent.setTag(null);
        this.tvTextBg = (LinearLayout) bindings[8];
        setRootTag(root);
        // listeners
        mResendClickCallback = new OnClickListener(this, 1);
        mLinkClickCallback = new OnLinkClickListener(this, 4);
        mContentClickCallback = new OnClickListener(this, 2);
        mContentLongClickCallback = new OnLongClickListener(this, 3);
        // Marks everything dirty, so the first executeBindings pass attaches the listeners and
        // evaluates every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment, not OR: any pending single bits are replaced by 0x10, and every mask
                // tested in executeBindings (0x12, 0x18, 0x10) includes 0x10.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own dirty flags, so it must be invalidated separately.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if any bit of this binding is set, or if the included binding still has work
            // of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes a variable id to its typed setter; an unknown id returns false so the caller
        // knows this binding lacks that variable. A value of the wrong type throws
        // ClassCastException, and a null Integer for the position throws on unboxing.
        switch (variableId) {
            case 16 :
                setMessage((SingleTextMessage) variable);
                break;
            case 21 :
                setPosition((Integer) variable);
                break;
            case 29 :
                setViewModel((SingleChatMessageAdapterViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(SingleTextMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The field is written before the dirty bit is set, so the rebind requested next reads the
        // new value.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // No view expression tests bit 0x4; the position is read only by the callbacks when an
        // event fires, so a rebind caused by it alone changes no view.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setViewModel(SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding CommonBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 matches none of the masks in executeBindings, so the rebind it
                        // triggers only reaches executeBindingsOn(common) at the end.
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
        // Snapshot and clear under the lock, so a setter that runs during this pass sets bits for
        // the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean messageSendStateIsSending = false;
        boolean messageSendStateIsSendFailed = false;
        boolean messageReadStateIsRead = false;
        boolean messageSendStateIsSent = false;
        int messageReadState = 0;
        int messageSendState = 0;
        String viewModelMineFace = null;
        int readVisibility = 0;
        int sendingVisibility = 0;
        int sendFailedVisibility = 0;
        int sentVisibility = 0;
        SingleTextMessage message = mMessage;
        String messageContent = null;
        int position = mPosition;
        SingleChatMessageAdapterViewModel viewModel = mViewModel;

        // Mask 0x12 means the message changed or a full rebind is due; the message fields are read
        // once here.
        if ((dirtyFlags & 0x12L) != 0) {

                // A null message leaves both states at 0 and the content null, so all four status
                // views end up GONE. With sendState 1 and readState 1, the resend icon and the
                // read view are VISIBLE and the sending and sent views are GONE; sendState 3
                // instead shows only the sent view among the three send indicators.
                if (message != null) {
                    // read message.readState
                    messageReadState = message.readState;
                    // read message.sendState
                    messageSendState = message.sendState;
                    // read message.content
                    messageContent = message.content;
                }

                // read message.readState == 1
                messageReadStateIsRead = (messageReadState) == (1);
                // read message.sendState == 2
                messageSendStateIsSending = (messageSendState) == (2);
                // read message.sendState == 1
                messageSendStateIsSendFailed = (messageSendState) == (1);
                // read message.sendState == 3
                messageSendStateIsSent = (messageSendState) == (3);
            if((dirtyFlags & 0x12L) != 0) {
                if(messageReadStateIsRead) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(messageSendStateIsSending) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(messageSendStateIsSendFailed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(messageSendStateIsSent) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read message.readState == 1 ? View.VISIBLE : View.GONE
                readVisibility = (messageReadStateIsRead) ? (View.VISIBLE) : (View.GONE);
                // read message.sendState == 2 ? View.VISIBLE : View.GONE
                sendingVisibility = (messageSendStateIsSending) ? (View.VISIBLE) : (View.GONE);
                // read message.sendState == 1 ? View.VISIBLE : View.GONE
                sendFailedVisibility = (messageSendStateIsSendFailed) ? (View.VISIBLE) : (View.GONE);
                // read message.sendState == 3 ? View.VISIBLE : View.GONE
                sentVisibility = (messageSendStateIsSent) ? (View.VISIBLE) : (View.GONE);
        }
        // Mask 0x18 means the view model changed or a full rebind is due; the avatar address stays
        // null when no view model is set.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.MineFace()
                    viewModelMineFace = viewModel.MineFace();
                }
        }

        // mboundView2 shows the sending state, mboundView3 the sent state and mboundView4 the read
        // state; the message is also handed to the included binding.
        if ((dirtyFlags & 0x12L) != 0) {
            this.common.setMessage(message);
            ViewBindingAdapter.setVisibility(this.ivResendIcon, sendFailedVisibility);
            ViewBindingAdapter.setVisibility(this.mboundView2, sendingVisibility);
            ViewBindingAdapter.setVisibility(this.mboundView3, sentVisibility);
            ViewBindingAdapter.setVisibility(this.mboundView4, readVisibility);
            LinkTextViewBindingAdapter.setLinkTextAndExpression(this.tvMessageContent, messageContent, 0);
        }
        // Listeners are attached only on a full rebind because the callback objects never change
        // and read the current variables at the moment they fire.
        if ((dirtyFlags & 0x10L) != 0) {
            this.ivResendIcon.setOnClickListener(mResendClickCallback);
            this.tvMessageContent.setOnClickListener(mContentClickCallback);
            this.tvMessageContent.setOnLongClickListener(mContentLongClickCallback);
            LinkTextViewBindingAdapter.setOnLinkClickListener(this.tvMessageContent, mLinkClickCallback);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        // Runs after common.setMessage above, so the included binding applies the new message in
        // this same pass.
        executeBindingsOn(common);
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        SingleTextMessage message = mMessage;
        // position
        int position = mPosition;

        // Stays false when no view model is set, so the long click is reported as not consumed.
        boolean result = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            result = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return result;
    }
    /**
     * Only one link callback exists (source 4), so the source id is not checked; the view model
     * receives the clicked link text and the position, but not the message.
     */
    @Override
    public final void _internalCallbackOnClick1(int sourceId , View callbackArg_0, String callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // position
        int position = mPosition;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onLinkClick(callbackArg_0, callbackArg_1, position);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        SingleTextMessage message = mMessage;
        // position
        int position = mPosition;

        // Source 1 (resend icon) and source 2 (content) make the same onItemClick call; the
        // clicked view passed along is the only thing that tells them apart.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
        }
    }

    /**
     * Accepts only a root whose tag equals this layout's binding tag; any other view, including
     * one with no tag, throws RuntimeException.
     */
    public static ItemSinglechatMessageTextFromBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_singlechat_message_text_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageTextFromBinding(bindingComponent, view);
    }
}

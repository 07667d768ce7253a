/*
 * Binds the other text chat message row variant. It maps the root, an avatar image, a link-aware
 * content view and an included common-layout binding. On rebind it sets the content text, passes
 * the message to the included binding and sets the avatar from both the message and the view
 * model. It has no send or read status views. Each setter sets a dirty bit and requests a rebind,
 * and executeBindings applies only the masked parts. Content click, long click and link click
 * reach the view model through numbered callbacks, together with the current message and position.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLinkClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.ui.bindingadapter.ChatByCustomerBindingAdapter;
import com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.LinkTextView;

public class ItemSinglechatMessageTextToBinding extends ViewDataBinding implements OnClickListener.Listener, OnLinkClickListener.Listener, OnLongClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four binding slots; slot 3 holds the included common message layout inside the root in
        // slot 0. No views are found by id alone, hence the null map.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{3}, new int[]{R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }

    public final LayoutSinglechatMessageCommonBinding common;
    public final YzImageView ivUserhead;
    public final LinkTextView tvMessageContent;
    private final RelativeLayout mboundView0;
    /**
     * Bit meanings: 0x1 included binding changed, 0x2 message set, 0x4 position set, 0x8 view
     * model set, 0x10 full rebind; invalidateAll in the constructor replaces the initial -1 with
     * 0x10.
     */
    private long mDirtyFlags = -1L;
    private SingleTextMessage mMessage;
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;
    private final View.OnLongClickListener mContentLongClickCallback;
    private final LinkTextView.OnLinkClickListener mLinkClickCallback;
    private final View.OnClickListener mContentClickCallback;

    public ItemSinglechatMessageTextToBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, id 0: the included common binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[3];
        setContainedBinding(this.common);
        this.ivUserhead = (YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessageContent = (LinkTextView) bindings[2];
        this.tvMessageContent.setTag(null);
        setRootTag(root);
        // listeners
        mContentLongClickCallback = new OnLongClickListener(this, 2);
        mLinkClickCallback = new OnLinkClickListener(this, 3);
        mContentClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces any pending bits with 0x10, which every mask in executeBindings
                // includes, so the next pass redoes everything.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own flags and is invalidated separately.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while this binding or the included one has unapplied changes.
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
        // Unknown ids return false. A wrong type throws ClassCastException, and a null position
        // throws on unboxing.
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
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Only the callbacks read the position, when an event fires; no view expression depends on bit
     * 0x4.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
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
        // Returns true only for a change in field 0 of the included binding, which asks the base
        // class for a rebind.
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
                        // Bit 0x1 matches no mask in executeBindings, so that rebind only reaches
                        // executeBindingsOn(common).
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
        // Snapshot and clear under the lock, so bits set by setters during this pass survive for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelFriendFace = null;
        SingleTextMessage message = mMessage;
        String messageContent = null;
        int position = mPosition;
        SingleChatMessageAdapterViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x12L) != 0) {

                // A null message leaves the content null; the null message is still passed on to
                // the included binding and the customer-face adapter below.
                if (message != null) {
                    // read message.content
                    messageContent = message.content;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // The avatar address stays null when no view model is set.
                if (viewModel != null) {
                    // read viewModel.FriendFace()
                    viewModelFriendFace = viewModel.FriendFace();
                }
        }

        if ((dirtyFlags & 0x12L) != 0) {
            this.common.setMessage(message);
            // When masks 0x12 and 0x18 both match, as on the first full rebind, the loadImage call
            // below runs after this one on the same view, so it is applied last.
            ChatByCustomerBindingAdapter.setCustomerFace(this.ivUserhead, message);
            LinkTextViewBindingAdapter.setLinkTextAndExpression(this.tvMessageContent, messageContent, 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelFriendFace);
        }
        // Callback objects never change and read the current variables when fired, so they only
        // need attaching on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.tvMessageContent.setOnClickListener(mContentClickCallback);
            this.tvMessageContent.setOnLongClickListener(mContentLongClickCallback);
            LinkTextViewBindingAdapter.setOnLinkClickListener(this.tvMessageContent, mLinkClickCallback);
        }
        // Runs after common.setMessage, so the included binding shows the new message in this same
        // pass.
        executeBindingsOn(common);
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // position
        int position = mPosition;
        // viewModel
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        SingleTextMessage message = mMessage;

        // Remains false with no view model, so the long click is reported as not consumed.
        boolean result = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            result = viewModel.onLongClick(callbackArg_0, message, position);
        }
        return result;
    }
    @Override
    public final void _internalCallbackOnClick1(int sourceId , View callbackArg_0, String callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // position
        int position = mPosition;
        // viewModel
        SingleChatMessageAdapterViewModel viewModel = mViewModel;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The view model receives the clicked link text and the position, but not the message.
            viewModel.onLinkClick(callbackArg_0, callbackArg_1, position);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // position
        int position = mPosition;
        // viewModel
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        SingleTextMessage message = mMessage;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Only one click source (id 1) exists here, so the source id is not checked.
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }

    /**
     * Throws RuntimeException unless the root's tag equals this layout's binding tag.
     */
    public static ItemSinglechatMessageTextToBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_singlechat_message_text_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageTextToBinding(bindingComponent, view);
    }
}

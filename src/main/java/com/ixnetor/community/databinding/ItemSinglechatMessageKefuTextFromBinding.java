/*
 * Binds a received text message in a support chat list row to a SingleTextMessage, a
 * KefuMessageAdapterViewModel and a list position. It fills an included common message layout, the
 * head image and a link-aware text view. Setters store a value, set a dirty bit and request a
 * rebind; executeBindings then takes and clears the bits under the lock and updates only the
 * matching views. Three listeners on the text view handle tap, long press and link click. They
 * forward to the view model with values read at event time. bind checks the root view's tag before
 * building the binding.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

public class ItemSinglechatMessageKefuTextFromBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLinkClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots; slot 3 holds the included common message layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {3},
            new int[] {R.layout.layout_singlechat_message_common});
        // The text background view is found by its resource id and put in slot 4, not through a
        // binding marker tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_text_bg, 4);
    }
    // views
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    private final android.widget.RelativeLayout contentLayout;
    public final com.ixnetor.community.ui.widget.LinkTextView tvMessageContent;
    public final android.widget.LinearLayout tvTextBg;
    // variables
    private int mPosition;
    private com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage mMessage;
    private com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel mViewModel;
    /**
     * Bits as used here: 0x1 common binding changed, 0x2 message, 0x4 position, 0x8 view model,
     * 0x10 full refresh. The constructor's invalidateAll replaces the starting value.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mClickCallback;
    private final android.view.View.OnLongClickListener mLongClickCallback;
    private final com.ixnetor.community.ui.widget.LinkTextView.OnLinkClickListener mLinkClickCallback;

    public ItemSinglechatMessageKefuTextFromBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slots: 0 root RelativeLayout, 1 head image, 2 message text, 3 common binding, 4 text
        // background.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[3];
        setContainedBinding(this.common);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.tvMessageContent = (com.ixnetor.community.ui.widget.LinkTextView) bindings[2];
        this.tvMessageContent.setTag(null);
        // This view was found by id, so unlike the others no marker tag is cleared on it.
        this.tvTextBg = (android.widget.LinearLayout) bindings[4];
        setRootTag(root);
        // listeners
        mLinkClickCallback = new android.databinding.generated.callback.OnLinkClickListener(this, 3);
        mClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        mLongClickCallback = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        // Called after the listeners exist, because the full refresh it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask tested in executeBindings (0x12, 0x18, 0x10), so it
                // refreshes everything.
                mDirtyFlags = 0x10L;
        }
        // The included binding tracks its own dirty state, so it is invalidated as well.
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
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setPosition((int) variable);
        }
        else if (16 == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage) variable);
        }
        else if (29 == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(int Position) {
        // The handlers read mPosition at event time, so the new position applies to the next click
        // without redrawing any view.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setViewModel(com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included common binding, the one field counted in the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeCommon((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding CommonLayout, int fieldId) {
        // Only field id 0 records a change (bit 0x1) and asks for a rebind by returning true.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset in one locked step, so bits set by a concurrent setter carry over to
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;
        java.lang.String messageContent = null;
        int position = mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
        java.lang.String viewModelMineFace = null;

        // 0x12 matches a message change (0x2) or a full refresh (0x10). With a null message the
        // content stays null and is still passed on.
        if ((dirtyFlags & 0x12L) != 0) {



                if (message != null) {
                    // read message.content
                    messageContent = message.content;
                }
        }
        // 0x18 matches a view model change (0x8) or a full refresh. For example, flags 0x8 give
        // 0x8 & 0x18 = 0x8, so the face reloads, while 0x8 & 0x12 = 0 leaves the text alone.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.MineFace()
                    viewModelMineFace = viewModel.MineFace();
                }
        }

        if ((dirtyFlags & 0x12L) != 0) {

                common.setMessage(message);
                // The message's content string is the text rendered in the link-aware view; the 0
                // argument is passed as given.
                com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter.setLinkTextAndExpression(this.tvMessageContent, messageContent, 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // The head image shows the face URL from the view model; it is null when no view
                // model is set.
                com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        // The three listeners are fixed objects, attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.tvMessageContent.setOnClickListener(mClickCallback);
            this.tvMessageContent.setOnLongClickListener(mLongClickCallback);
            com.ixnetor.community.ui.bindingadapter.LinkTextViewBindingAdapter.setOnLinkClickListener(this.tvMessageContent, mLinkClickCallback);
        }
        // Updates the included binding after it got the current message.
        executeBindingsOn(common);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0, java.lang.String callbackArg_1) {
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNotNull = false;


        // viewModel != null
        viewModelJavaLangObjectNotNull = (viewModel) != (null);
        // Link clicks send the view, the link text and the position; the message is not passed.
        // The call is skipped when no view model is set.
        if (viewModelJavaLangObjectNotNull) {
            viewModel.onLinkClick(callbackArg_0, callbackArg_1, position);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;
        // viewModel != null
        boolean viewModelJavaLangObjectNotNull = false;


        // viewModel != null
        viewModelJavaLangObjectNotNull = (viewModel) != (null);
        // A tap on the text forwards the view, the current message and the position; it does
        // nothing without a view model.
        if (viewModelJavaLangObjectNotNull) {
            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // position
        int position = mPosition;
        // viewModel
        com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
        // message
        com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage message = mMessage;
        // viewModel != null
        boolean viewModelJavaLangObjectNotNull = false;

        // The default false is returned when no view model is set.
        boolean viewModelOnLongClickCallbackArg0MessagePosition = false;


        // viewModel != null
        viewModelJavaLangObjectNotNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNotNull) {
            // viewModel.onLongClick(callbackArg_0, message, position)
            viewModelOnLongClickCallbackArg0MessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
        }
        // Passes the view model's answer back to the view, so whether the long press is consumed
        // is up to onLongClick.
        return viewModelOnLongClickCallbackArg0MessagePosition;
    }
    public static com.ixnetor.community.databinding.ItemSinglechatMessageKefuTextFromBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged for this layout with a RuntimeException that shows the tag
        // it found.
        if (!"layout/item_singlechat_message_kefu_text_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.ixnetor.community.databinding.ItemSinglechatMessageKefuTextFromBinding(bindingComponent, view);
    }
}

/*
 * Binds a sent picture message in a support chat list row to a SinglePictureMessage, a
 * KefuMessageAdapterViewModel and a list position. It fills an included common message layout, a
 * head image and a picture view. Setters store a value, set a bit in mDirtyFlags and request a
 * rebind; executeBindings takes and clears the bits under the lock and updates only the views
 * those bits cover. Unlike the received variant, the head image is taken from the message, so the
 * view model is used only by the two click listeners. Instances are made by bind after a tag check
 * on the root view.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

public class ItemSinglechatMessageKefuPictureToBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Places the common message layout at binding slot 3; mapBindings creates its nested binding
     * from this.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_singlechat_message_common"},
            new int[] {3},
            new int[] {R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }
    // views
    public final com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding common;
    public final com.ixnetor.common.ui.widget.YzImageView ivUserhead;
    private final android.widget.RelativeLayout contentLayout;
    public final com.ixnetor.community.ui.widget.ChatPictureImageView picImageView;
    // variables
    private com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapter mAdapter;
    private int mPosition;
    private com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage mMessage;
    private com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel mViewModel;
    /**
     * Bits as used here: 0x1 common binding changed, 0x2 message, 0x8 position, 0x10 view model,
     * 0x20 full refresh. The constructor's invalidateAll overwrites the starting value.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mClickCallback;
    private final android.view.View.OnClickListener mFailedClickCallback;

    public ItemSinglechatMessageKefuPictureToBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, number 0, which is the included common binding.
        super(bindingComponent, root, 1);
        // Slots: 0 the root RelativeLayout, 1 the head image, 2 the picture view, 3 the common
        // binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[3];
        setContainedBinding(this.common);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.picImageView = (com.ixnetor.community.ui.widget.ChatPictureImageView) bindings[2];
        // Removes the binding marker tags left on the views after mapping.
        this.picImageView.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        mFailedClickCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Runs last, so that the full refresh it schedules can attach the listeners created just
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x20, so this single bit refreshes
                // every view.
                mDirtyFlags = 0x20L;
        }
        // The child binding has its own dirty flags and must be invalidated on its own.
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
        if (2 == variableId) {
            setAdapter((com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapter) variable);
        }
        else if (21 == variableId) {
            setPosition((int) variable);
        }
        else if (16 == variableId) {
            setMessage((com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage) variable);
        }
        else if (29 == variableId) {
            setViewModel((com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapter Adapter) {
        this.mAdapter = Adapter;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setMessage(com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage Message) {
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
            // No view depends on the view model here; the bit still triggers a rebind, but
            // executeBindings updates nothing for it alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the common binding; its change notices are routed to onChangeCommon.
            case 0 :
                return onChangeCommon((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding CommonLayout, int fieldId) {
        // Field id 0 marks bit 0x1 and returns true to request a rebind; any other id is ignored.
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
            // Copying and clearing under the lock means a setter that runs during the pass sets
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;
        int position = mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;

        // 0x22 matches a message change or a full refresh. For example, flags 0x2 give 0x2 & 0x22
        // = 0x2, so the common layout, the head image and the picture are redrawn, while 0x2 &
        // 0x20 = 0 keeps the listeners as they are.
        if ((dirtyFlags & 0x22L) != 0) {

                common.setMessage(message);
                // The head image is derived from the message itself rather than from the view
                // model.
                com.ixnetor.community.ui.bindingadapter.ChatByCustomerBindingAdapter.setCustomerFace(this.ivUserhead, message);
                // The chat adapter argument is null; the picture view is updated from the message
                // alone.
                com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.update(this.picImageView, message, (com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter) null);
        }
        // The listeners never change after construction, so they are set only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            this.picImageView.setOnClickListener(mClickCallback);
            com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.setOnFailedClickListener(this.picImageView, mFailedClickCallback);
        }
        // Flushes the included binding after it received the message above.
        executeBindingsOn(common);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Picture tap: the view, message and position, read at click time, go to the view
            // model's item click handler.
            case 1: {
                // position
                int position = mPosition;
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;
                // viewModel != null
                boolean viewModelJavaLangObjectNotNull = false;


                // viewModel != null
                viewModelJavaLangObjectNotNull = (viewModel) != (null);
                // A click that arrives before a view model is set does nothing.
                if (viewModelJavaLangObjectNotNull) {
                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            // Failed-state click; it makes the same onItemClick call as a normal tap.
            case 2: {
                // position
                int position = mPosition;
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;
                // viewModel != null
                boolean viewModelJavaLangObjectNotNull = false;


                // viewModel != null
                viewModelJavaLangObjectNotNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNotNull) {
                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
        }
    }
    public static com.ixnetor.community.databinding.ItemSinglechatMessageKefuPictureToBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other tag, or none, throws a
        // RuntimeException that shows the tag found.
        if (!"layout/item_singlechat_message_kefu_picture_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSinglechatMessageKefuPictureToBinding(bindingComponent, view);
    }
}

/*
 * Binds a received picture message in a support chat list row to a SinglePictureMessage, a
 * KefuMessageAdapterViewModel and a list position. It fills an included common message layout, a
 * head image and a picture view. Each setter stores its value, sets a bit in mDirtyFlags and
 * requests a rebind; executeBindings then takes and clears those bits under the lock and refreshes
 * only the views whose bits are set. Two click listeners made in the constructor route through
 * _internalCallbackOnClick by source id and forward to the view model. They read the message and
 * position at click time. Instances come from bind, which checks the root view's tag first.
 */
package com.ixnetor.community.databinding;

import android.view.View;

import com.ixnetor.community.R;

public class ItemSinglechatMessageKefuPictureFromBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Declares one included layout placed at binding slot 3 under the root; mapBindings uses it to
     * build the nested common binding.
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
     * Bits as used in this class: 0x1 common binding changed, 0x2 message, 0x8 position, 0x10 view
     * model, 0x20 full refresh. The starting value is replaced when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mClickCallback;
    private final android.view.View.OnClickListener mFailedClickCallback;

    public ItemSinglechatMessageKefuPictureFromBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; field 0 is the common binding, whose
        // changes arrive in onFieldChange.
        super(bindingComponent, root, 1);
        // The returned array has 4 slots: 0 the root RelativeLayout, 1 the head image, 2 the
        // picture view and 3 the included common binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.common = (com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) bindings[3];
        // Registers the included binding as a child of this one so it takes part in this binding's
        // lifecycle.
        setContainedBinding(this.common);
        this.ivUserhead = (com.ixnetor.common.ui.widget.YzImageView) bindings[1];
        // Clears the marker tags that mapBindings used to find the views, so the tag is free for
        // other use.
        this.ivUserhead.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.picImageView = (com.ixnetor.community.ui.widget.ChatPictureImageView) bindings[2];
        this.picImageView.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        mFailedClickCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Must come after the listeners are created, because the full-refresh bit it sets is what
        // attaches them in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is needed, since every mask tested in executeBindings
                // (0x30, 0x22, 0x20) includes 0x20.
                mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately to redraw
        // fully.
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
        // Pending work in the included binding also counts, even when this binding's own flags are
        // clear.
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
        // The click handlers read mPosition when a click happens, so a new position reaches them
        // without any view being redrawn.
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
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the common binding, the single observed field declared in the
        // constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeCommon((com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(com.ixnetor.community.databinding.LayoutSinglechatMessageCommonBinding CommonLayout, int fieldId) {
        // Only field id 0 sets a dirty bit and returns true, which asks for a rebind. Other ids
        // return false and change nothing.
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
            // The flags are copied and reset in one locked step, so a setter running during this
            // pass sets bits for the next pass and none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Fields are copied to locals so that one pass works with one consistent set of values.
        com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;
        int position = mPosition;
        com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
        java.lang.String viewModelMineFace = null;
        // 0x30 covers a view model change (0x10) or a full refresh (0x20). For example, after
        // setViewModel alone the flags are 0x10: 0x10 & 0x30 is nonzero, so the face reloads,
        // while 0x10 & 0x22 is 0, so the picture is not redrawn.
        if ((dirtyFlags & 0x30L) != 0) {



                // With a null view model the face URL stays null and is passed to loadImage as is.
                if (viewModel != null) {
                    // read viewModel.MineFace()
                    viewModelMineFace = viewModel.MineFace();
                }
        }

        // 0x22 covers a message change (0x2) or a full refresh. The same message, which may be
        // null, goes to both the common layout and the picture view. The chat adapter argument is
        // passed as null.
        if ((dirtyFlags & 0x22L) != 0) {

                common.setMessage(message);
                com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.update(this.picImageView, message, (com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter) null);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        // The listeners are fixed objects, so they are attached only on a full refresh and not on
        // every message change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.picImageView.setOnClickListener(mClickCallback);
            com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter.setOnFailedClickListener(this.picImageView, mFailedClickCallback);
        }
        // Runs the included binding's pending work after its message was set above, so the common
        // layout shows the same message.
        executeBindingsOn(common);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Picture tap: forwards the view, message and position to the view model's item click
            // handler.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNotNull = false;
                // position
                int position = mPosition;
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;



                // viewModel != null
                viewModelJavaLangObjectNotNull = (viewModel) != (null);
                // With no view model set, the click is ignored.
                if (viewModelJavaLangObjectNotNull) {
                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            // Failed-state click from setOnFailedClickListener; it makes the same onItemClick call
            // as case 1, so the view model cannot tell the two apart.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNotNull = false;
                // position
                int position = mPosition;
                // viewModel
                com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapterViewModel viewModel = mViewModel;
                // message
                com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage message = mMessage;



                // viewModel != null
                viewModelJavaLangObjectNotNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNotNull) {
                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
        }
    }
    public static com.ixnetor.community.databinding.ItemSinglechatMessageKefuPictureFromBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including an untagged one, throws
        // a RuntimeException that shows the tag found.
        if (!"layout/item_singlechat_message_kefu_picture_from_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.ixnetor.community.databinding.ItemSinglechatMessageKefuPictureFromBinding(bindingComponent, view);
    }
}

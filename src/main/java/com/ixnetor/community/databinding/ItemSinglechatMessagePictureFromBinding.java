/*
 * Fills one picture chat row from a SinglePictureMessage and a SingleChatMessageAdapterViewModel.
 * The message's sendState and readState decide which of five status views are visible.
 * ChatPictureImageViewBindingAdapter draws the picture and animates the progress view, and the
 * avatar loads from the view model's MineFace(). Setters mark bits in mDirtyFlags and request a
 * rebind, and executeBindings applies only the view groups whose bits are set. Four callbacks,
 * covering picture tap, picture long press, the picture's failed click and the resend icon, pass
 * the current message and position to the view model. The included common layout gets the same
 * message and is rebound at the end.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.ChatPictureImageView;

/**
 * Implements both callback listener interfaces so the four listener objects can call back into
 * this binding with their source ids.
 */
public class ItemSinglechatMessagePictureFromBinding extends ViewDataBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine binding slots: the row's views at indices 0 to 7 and the included common layout at
        // index 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{8}, new int[]{R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }

    public final LayoutSinglechatMessageCommonBinding common;
    public final ImageView ivResendIcon;
    public final YzImageView ivUserhead;
    private final RelativeLayout mboundView0;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    public final ChatPictureImageView picImageView;
    public final YzImageView progressBar;
    private final View.OnLongClickListener mCallback140;
    private final View.OnClickListener mCallback141;
    private final View.OnClickListener mCallback142;
    private final View.OnClickListener mCallback139;
    private SingleChatMessageAdapter mAdapter;
    /**
     * Same bit layout as the other message rows: 0x1 included-binding change, 0x2 message, 0x8
     * position, 0x10 view model, 0x20 full invalidation. Bits from 0x40 up are only set on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;
    private SinglePictureMessage mMessage;
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;

    public ItemSinglechatMessagePictureFromBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, slot 0, which is the included common binding.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[8];
        setContainedBinding(this.common);
        this.ivResendIcon = (ImageView) bindings[6];
        this.ivResendIcon.setTag(null);
        this.ivUserhead = (YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.picImageView = (ChatPictureImageView) bindings[2];
        this.picImageView.setTag(null);
        this.progressBar = (YzImageView) bindings[7];
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback140 = new OnLongClickListener(this, 2);
        this.mCallback141 = new OnClickListener(this, 3);
        this.mCallback142 = new OnClickListener(this, 4);
        this.mCallback139 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside both the 0x22 and 0x30 masks and is the only bit that attaches
            // listeners, so a full invalidation refreshes every view and wires every callback.
            mDirtyFlags = 0x20L;
        }
        // The included layout has its own dirty flags and needs its own invalidation.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unlisted ids return false; for id 21 the value is unboxed from Integer, so a null there
        // throws.
        switch (variableId) {
            case 16:
                setMessage((SinglePictureMessage) variable);
                break;
            case 2:
                setAdapter((SingleChatMessageAdapter) variable);
                break;
            case 21:
                setPosition((Integer) variable);
                break;
            case 29:
                setViewModel((SingleChatMessageAdapterViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMessage(SinglePictureMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setAdapter(SingleChatMessageAdapter Adapter) {
        // Stored only; no dirty bit is set and no rebind is requested.
        this.mAdapter = Adapter;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setViewModel(SingleChatMessageAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A general change report (field id 0) from the included binding sets 0x1 and returns true,
     * which schedules a rebind.
     */
    private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding common, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        // Copying and clearing under the lock means a setter called during this pass marks the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These start at 0, but they are applied only inside the 0x22 branch, where they are
        // always recomputed first.
        int messageReadStateInt1ViewVISIBLEViewGONE = 0;
        SinglePictureMessage message = mMessage;
        int messageSendState = 0;
        int messageSendStateInt3ViewVISIBLEViewGONE = 0;
        int messageSendStateInt4ViewVISIBLEViewGONE = 0;
        int messageSendStateInt1ViewVISIBLEViewGONE = 0;
        int messageSendStateInt2ViewVISIBLEViewGONE = 0;
        int messageReadState = 0;
        int position = mPosition;
        boolean messageSendStateInt2 = false;
        boolean messageReadStateInt1 = false;
        String viewModelMineFace = null;
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        boolean messageSendStateInt4 = false;
        boolean messageSendStateInt1 = false;
        boolean messageSendStateInt3 = false;

        // With a null message, readState and sendState stay 0, so every comparison below is false
        // and all five status views get GONE.
        if ((dirtyFlags & 0x22L) != 0) {

            if (message != null) {
                // read message.readState
                messageReadState = message.readState;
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
            // read message.sendState == 4
            messageSendStateInt4 = (messageSendState) == (4);
            // Each block adds one bit of a pair to the local flag copy for one comparison:
            // readState == 1 gives 0x80 or else 0x40; sendState == 2 gives 0x8000 or 0x4000, == 1
            // gives 0x800 or 0x400, == 3 gives 0x200 or 0x100, == 4 gives 0x2000 or 0x1000.
            if ((dirtyFlags & 0x22L) != 0) {
                if (messageReadStateInt1) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (messageSendStateInt2) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (messageSendStateInt1) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (messageSendStateInt3) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (messageSendStateInt4) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            // read message.readState == 1 ? View.VISIBLE : View.GONE
            messageReadStateInt1ViewVISIBLEViewGONE = ((messageReadStateInt1) ? (View.VISIBLE) : (View.GONE));
            // read message.sendState == 2 ? View.VISIBLE : View.GONE
            messageSendStateInt2ViewVISIBLEViewGONE = ((messageSendStateInt2) ? (View.VISIBLE) : (View.GONE));
            // read message.sendState == 1 ? View.VISIBLE : View.GONE
            messageSendStateInt1ViewVISIBLEViewGONE = ((messageSendStateInt1) ? (View.VISIBLE) : (View.GONE));
            // read message.sendState == 3 ? View.VISIBLE : View.GONE
            messageSendStateInt3ViewVISIBLEViewGONE = ((messageSendStateInt3) ? (View.VISIBLE) : (View.GONE));
            // read message.sendState == 4 ? View.VISIBLE : View.GONE
            messageSendStateInt4ViewVISIBLEViewGONE = ((messageSendStateInt4) ? (View.VISIBLE) : (View.GONE));
        }
        // Only the avatar depends on the view model, and it is reloaded when the view model
        // changes or everything is invalidated; with no view model, loadImage receives null.
        if ((dirtyFlags & 0x30L) != 0) {


            if (viewModel != null) {
                // read viewModel.MineFace()
                viewModelMineFace = viewModel.MineFace();
            }
        }
        // sendState selects at most one of four views: 1 shows the resend icon, 2 shows
        // mboundView3, 3 shows mboundView4 and 4 shows the progress view. readState 1
        // independently shows mboundView5. For example, sendState 2 with readState 1 leaves
        // mboundView3 and mboundView5 VISIBLE and the other three GONE.
        if ((dirtyFlags & 0x22L) != 0) {


            this.common.setMessage(message);
            ViewBindingAdapter.setVisibility(this.ivResendIcon, messageSendStateInt1ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView3, messageSendStateInt2ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView4, messageSendStateInt3ViewVISIBLEViewGONE);
            ViewBindingAdapter.setVisibility(this.mboundView5, messageReadStateInt1ViewVISIBLEViewGONE);
            // The picture is drawn from the whole message, so any message change redraws it even
            // when only a state field differs.
            ChatPictureImageViewBindingAdapter.update(this.picImageView, message, (SingleChatMessageAdapter) null);
            // The progress view first gets its animation from the message and then its visibility
            // from sendState == 4.
            ChatPictureImageViewBindingAdapter.setAnimation(this.progressBar, message);
            ViewBindingAdapter.setVisibility(this.progressBar, messageSendStateInt4ViewVISIBLEViewGONE);
        }
        // The callbacks are final objects, so they are attached once per full invalidation and not
        // on every message change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ivResendIcon.setOnClickListener(mCallback142);
            this.picImageView.setOnClickListener(mCallback139);
            this.picImageView.setOnLongClickListener(mCallback140);
            // The failed-click listener goes through the picture binding adapter instead of onto
            // the view itself; its events return with source id 3.
            ChatPictureImageViewBindingAdapter.setOnFailedClickListener(this.picImageView, mCallback141);
        }
        if ((dirtyFlags & 0x30L) != 0) {


            YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelMineFace);
        }
        // Runs the included layout's pending updates after it has received the message above.
        executeBindingsOn(common);
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0) {
        // position
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // viewModel.onLongClick(v, message, position)
        boolean viewModelOnLongClickCallbackArg0MessagePosition = false;
        // message
        SinglePictureMessage message = mMessage;


        // With no view model the long press returns false and is not consumed; otherwise the view
        // model's result decides, using mMessage and mPosition as they are at press time.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnLongClickCallbackArg0MessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
            return viewModelOnLongClickCallbackArg0MessagePosition;
        }


        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // position
        int position;
        // viewModel != null
        boolean viewModelJavaLangObjectNull;
        // viewModel
        SingleChatMessageAdapterViewModel viewModel;
        // message
        SinglePictureMessage message;
        // Sources 1, 3 and 4 all end in onItemClick with the view that fired, so the view model
        // tells a picture tap, a failed-state tap and a resend tap apart by that view. Any other
        // id does nothing.
        switch (sourceId) {
            case 3: {
                position = mPosition;
                viewModelJavaLangObjectNull = false;
                viewModel = mViewModel;
                message = mMessage;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            case 4: {
                position = mPosition;
                viewModelJavaLangObjectNull = false;
                viewModel = mViewModel;
                message = mMessage;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
            case 1: {
                position = mPosition;
                viewModelJavaLangObjectNull = false;
                viewModel = mViewModel;
                message = mMessage;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onItemClick(callbackArg_0, message, position);
                }
                break;
            }
        }
    }
    public static ItemSinglechatMessagePictureFromBinding bind(View root, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including null, throws
        // instead of binding the wrong view tree.
        if (!"layout/item_singlechat_message_picture_from_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemSinglechatMessagePictureFromBinding(bindingComponent, root);
    }


}

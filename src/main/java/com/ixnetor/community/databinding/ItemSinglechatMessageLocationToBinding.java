/*
 * Fills one location chat row from a SingleLocationMessage and a
 * SingleChatMessageAdapterViewModel: the message's address and location_detail go into two text
 * views, the map icon is drawn by ChatLocationMessageBindingAdapter from the whole message, and
 * the avatar loads from the view model's FriendFace(). Each setter stores its value, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views tied to the bits that were set. Click and long click on the location
 * container pass the current message and position to the view model. The included common layout
 * binding receives the same message and is rebound in the same pass.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.ui.bindingadapter.ChatLocationMessageBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Implements both callback listener interfaces so the two listener objects built in the
 * constructor can route their events back into _internalCallbackOnClick and
 * _internalCallbackOnLongClick.
 */
public class ItemSinglechatMessageLocationToBinding extends ViewDataBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven binding slots: the row's views sit at indices 0 to 5 and the included common
        // layout at index 6, which is why the constructor casts bindings[6] to
        // LayoutSinglechatMessageCommonBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_singlechat_message_common"}, new int[]{6}, new int[]{R.layout.layout_singlechat_message_common});
        sViewsWithIds = null;
    }

    public final RelativeLayout chatLocationMessage;
    public final LayoutSinglechatMessageCommonBinding common;
    public final YzImageView iconMap;
    public final YzImageView ivUserhead;
    public final YzTextView locationAddress;
    public final YzTextView locationDetail;
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback137;
    private final View.OnLongClickListener mCallback138;
    private SingleChatMessageAdapter mAdapter;
    /**
     * Bit meanings: 0x1 is a change in the included common binding, 0x2 the message, 0x8 the
     * position, 0x10 the view model and 0x20 a full invalidation. Starting at -1 sets every bit
     * until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1;
    private SingleLocationMessage mMessage;
    private int mPosition;
    private SingleChatMessageAdapterViewModel mViewModel;

    public ItemSinglechatMessageLocationToBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; slot 0 is the included common binding,
        // whose change events arrive through onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.chatLocationMessage = (RelativeLayout) bindings[2];
        // Each tag is cleared after mapBindings has used the tags to find the views; the root
        // keeps its tag through setRootTag.
        this.chatLocationMessage.setTag(null);
        this.common = (LayoutSinglechatMessageCommonBinding) bindings[6];
        // Registers the include as a child binding, so it is invalidated and executed together
        // with this one.
        setContainedBinding(this.common);
        this.iconMap = (YzImageView) bindings[5];
        this.iconMap.setTag(null);
        this.ivUserhead = (YzImageView) bindings[1];
        this.ivUserhead.setTag(null);
        this.locationAddress = (YzTextView) bindings[3];
        this.locationAddress.setTag(null);
        this.locationDetail = (YzTextView) bindings[4];
        this.locationDetail.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback137 = new OnClickListener(this, 1);
        this.mCallback138 = new OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 falls inside both the 0x22 and 0x30 masks and is the only bit that attaches the
            // listeners, so a full invalidation refreshes every view.
            mDirtyFlags = 0x20L;
        }
        // The included layout keeps its own dirty flags, so it must be invalidated separately.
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
        // Pending work in the included layout also counts, so anyone waiting for this row to
        // settle also waits for the common part.
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids not listed here return false, so the caller can tell that this layout has no such
        // variable; for id 21 the value is unboxed from Integer, so a null there throws.
        switch (variableId) {
            case 16:
                setMessage((SingleLocationMessage) variable);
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

    public void setMessage(SingleLocationMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setAdapter(SingleChatMessageAdapter Adapter) {
        // Only stored: it sets no dirty bit and requests no rebind.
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
     * Field id 0 is a general change report from the included binding; it sets 0x1 and returns
     * true so that a rebind is scheduled.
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
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets bits for the next pass and none are lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleLocationMessage message = mMessage;
        int position = mPosition;
        String messageLocationDetailMessageLocationDetail = null;
        String viewModelFriendFace = null;
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        String messageAddress = null;

        // 0x22 means the message changed or a full invalidation happened; with a null message both
        // strings stay null, and both text views are set to null text.
        if ((dirtyFlags & 0x22L) != 0) {

            if (message != null) {
                // read message.address
                messageAddress = message.address;
                // read message.location_detail
                messageLocationDetailMessageLocationDetail = message.location_detail;
            }
        }
        // 0x30 means the view model changed or a full invalidation happened; with no view model,
        // loadImage receives a null address.
        if ((dirtyFlags & 0x30L) != 0) {


            if (viewModel != null) {
                // read viewModel.FriendFace()
                viewModelFriendFace = viewModel.FriendFace();
            }
        }
        // The callback objects are final, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.chatLocationMessage.setOnClickListener(mCallback137);
            this.chatLocationMessage.setOnLongClickListener(mCallback138);
        }
        if ((dirtyFlags & 0x22L) != 0) {


            this.common.setMessage(message);
            ChatLocationMessageBindingAdapter.locationMessage(this.iconMap, message);
            TextViewBindingAdapter.setText(this.locationAddress, messageAddress);
            TextViewBindingAdapter.setText(this.locationDetail, messageLocationDetailMessageLocationDetail);
        }
        if ((dirtyFlags & 0x30L) != 0) {


            // Only the avatar depends on the view model, so a view-model change alone leaves the
            // message views untouched.
            YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelFriendFace);
        }
        // Runs the included layout's pending updates after this pass has pushed the message into
        // it.
        executeBindingsOn(common);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // position
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // message
        SingleLocationMessage message = mMessage;


        // With no view model the tap is dropped; otherwise mMessage and mPosition are read when
        // the tap happens, so the most recently set values are passed.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onItemClick(callbackArg_0, message, position);
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // position
        int position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SingleChatMessageAdapterViewModel viewModel = mViewModel;
        // viewModel.onLongClick(v, message, position)
        boolean viewModelOnLongClickCallbackArg0MessagePosition = false;
        // message
        SingleLocationMessage message = mMessage;


        // Returns whatever the view model answers, so the view model decides whether the long
        // press is consumed; it returns false when there is no view model.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelOnLongClickCallbackArg0MessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
            return viewModelOnLongClickCallbackArg0MessagePosition;
        }


        return false;
    }
    public static ItemSinglechatMessageLocationToBinding bind(View root, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including null, throws, so a view
        // inflated from another layout cannot be bound here.
        if (!"layout/item_singlechat_message_location_to_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemSinglechatMessageLocationToBinding(bindingComponent, root);
    }


}

/*
 * Binds one chat row that shows a picture message: each setter stores its value, sets a dirty bit
 * and requests a rebind, and executeBindings later reads and clears those bits under the object
 * lock and updates only the views whose inputs changed. The row's avatar, picture view and
 * included common layout are fed from the message, adapter and view model. Clicks and long presses
 * on the picture come back through numbered callbacks that pass the current message and position
 * to the view model. The included common binding is invalidated, checked for pending work and
 * executed together with this one.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.ui.bindingadapter.ChatByCustomerBindingAdapter;
import com.ixnetor.community.ui.bindingadapter.ChatPictureImageViewBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.ChatPictureImageView;

public class ItemSinglechatMessagePictureToBinding extends ViewDataBinding implements OnClickListener.Listener, OnLongClickListener.Listener {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	public final LayoutSinglechatMessageCommonBinding common;
	public final YzImageView ivUserhead;
	public final ChatPictureImageView picImageView;
	private final View.OnLongClickListener mCallback74;
	private final View.OnClickListener mCallback72;
	private final View.OnClickListener mCallback73;

	// views
	private final RelativeLayout mboundView0;
	// variables
	private SingleChatMessageAdapter mAdapter;
	private int mPosition;
	private SinglePictureMessage mMessage;
	private SingleChatMessageAdapterViewModel mViewModel;

	/**
	 * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
	 * any binding pass. Bits: 0x1 common changed, 0x2 message, 0x4 adapter, 0x8 position, 0x10
	 * view model, 0x20 full refresh.
	 */
	private long mDirtyFlags = -1L;

	static {
		// Four bound slots. The common layout is included under the root (index 0) and lands in
		// slot 3.
		sIncludes = new ViewDataBinding.IncludedLayouts(4);
		sIncludes.setIncludes(0, new String[] { "layout_singlechat_message_common" }, new int[] { 3 }, new int[] { R.layout.layout_singlechat_message_common });
		sViewsWithIds = null;
	}

	public ItemSinglechatMessagePictureToBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 1);
		// Slots come back as 0 root layout, 1 avatar, 2 picture view, 3 common binding, which is
		// what the casts below rely on.
		final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
		this.common = (LayoutSinglechatMessageCommonBinding) bindings[3];
		// Links the included binding to this one so its rebinds run as part of this row's binding
		// pass.
		setContainedBinding(this.common);
		this.ivUserhead = (YzImageView) bindings[1];
		this.ivUserhead.setTag(null);
		this.mboundView0 = (RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.picImageView = (ChatPictureImageView) bindings[2];
		this.picImageView.setTag(null);
		setRootTag(root);
		// listeners
		mCallback74 = new OnLongClickListener(this, 3);
		// Ids 1 and 2 (clicks) and 3 (long click) come back as sourceId in the _internalCallback
		// methods.
		mCallback72 = new OnClickListener(this, 1);
		mCallback73 = new OnClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x20 is part of every mask tested in executeBindings, so a full refresh re-applies
			// every view and also attaches the listeners.
			mDirtyFlags = 0x20L;
		}
		common.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Pending if this binding has any dirty bit or the included common binding still has
			// work.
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
		// Unknown ids return false, so the caller can tell that the variable belongs to another
		// layout.
		switch (variableId) {
		case 2:
			setAdapter((SingleChatMessageAdapter) variable);
			break;
		case 21:
			// The cast unboxes the value, so a null Integer throws NullPointerException.
			setPosition((Integer) variable);
			break;
		case 16:
			setMessage((SinglePictureMessage) variable);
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
		mMessage = Message;
		synchronized (this) {
			// Bit 0x2 is read by masks 0x22 (common layout and avatar) and 0x26 (picture).
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(16);
		super.requestRebind();
	}

	public void setAdapter(SingleChatMessageAdapter Adapter) {
		mAdapter = Adapter;
		synchronized (this) {
			// Bit 0x4 only affects the picture update (mask 0x26).
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	public void setPosition(int Position) {
		mPosition = Position;
		synchronized (this) {
			// No mask in executeBindings includes 0x8, so a new position redraws nothing and is
			// only read when a click arrives.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(21);
		super.requestRebind();
	}

	public void setViewModel(SingleChatMessageAdapterViewModel ViewModel) {
		mViewModel = ViewModel;
		synchronized (this) {
			// Bit 0x10 only affects the avatar URL load (mask 0x30).
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(29);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 is the common binding, the one observed field counted in the super call.
		switch (localFieldId) {
		case 0:
			return onChangeCommon((LayoutSinglechatMessageCommonBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding Common, int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized (this) {
				// Bit 0x1 is not tested by any mask in executeBindings; returning true only
				// reports the change as handled.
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
		synchronized (this) {
			// The bits are copied and cleared under the lock, so a setter called during this pass
			// sets fresh bits for the next pass instead of being wiped.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		final SinglePictureMessage message = mMessage;
		final SingleChatMessageAdapter adapter = mAdapter;
		final int position = mPosition;
		final SingleChatMessageAdapterViewModel viewModel = mViewModel;
		String viewModelFriendFace = null;
		// If the view model is null, the face URL stays null and is still passed to loadImage.
		if ((dirtyFlags & 0x30L) != 0) {
			if (viewModel != null) {
				// read viewModel.FriendFace()
				viewModelFriendFace = viewModel.FriendFace();
			}
		}

		// Example: after setMessage alone the flags are 0x2, so this block and the 0x26 block run,
		// while the 0x30 block is skipped.
		if ((dirtyFlags & 0x22L) != 0) {
			this.common.setMessage(message);
			ChatByCustomerBindingAdapter.setCustomerFace(this.ivUserhead, message);
		}
		if ((dirtyFlags & 0x30L) != 0) {
			// When both blocks run, as on a full refresh, this load happens after setCustomerFace
			// on the same avatar view.
			YzImageViewBindingAdapter.loadImage(this.ivUserhead, viewModelFriendFace);
		}
		// The callbacks never change, so they are attached only on a full refresh.
		if ((dirtyFlags & 0x20L) != 0) {
			this.picImageView.setOnClickListener(mCallback72);
			// The failed-load click uses id 2, which is handled the same way as a normal click.
			ChatPictureImageViewBindingAdapter.setOnFailedClickListener(this.picImageView, mCallback73);
			this.picImageView.setOnLongClickListener(mCallback74);
		}
		if ((dirtyFlags & 0x26L) != 0) {
			ChatPictureImageViewBindingAdapter.update(this.picImageView, message, adapter);
		}
		// Runs the common layout's pending bindings after it has been given the message above.
		executeBindingsOn(common);
	}
	/**
	 * sourceId is ignored because id 3 is the only long-click callback. The fields are read at
	 * event time. With no view model the result is false, so the long press is not consumed.
	 */
	@Override
	public final boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0) {
		// position
		final int position = mPosition;
		// viewModel
		final SingleChatMessageAdapterViewModel viewModel = mViewModel;
		// message
		final SinglePictureMessage message = mMessage;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel.onLongClick(callbackArg_0, message, position)
		boolean viewModelOnLongClickCallbackArg0MessagePosition = false;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {

			viewModelOnLongClickCallbackArg0MessagePosition = viewModel.onLongClick(callbackArg_0, message, position);
		}
		return viewModelOnLongClickCallbackArg0MessagePosition;
	}
	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		// Id 1 is the picture click and id 2 is the failed-load click. Both forward the same view,
		// message and position to onItemClick.
		switch (sourceId) {
		case 1: {
			// position
			final int position = mPosition;
			// viewModel
			final SingleChatMessageAdapterViewModel viewModel = mViewModel;
			// message
			final SinglePictureMessage message = mMessage;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;

			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {

				viewModel.onItemClick(callbackArg_0, message, position);
			}
			break;
		}
		case 2: {
			// position
			final int position = mPosition;
			// viewModel
			final SingleChatMessageAdapterViewModel viewModel = mViewModel;
			// message
			final SinglePictureMessage message = mMessage;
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

	public static ItemSinglechatMessagePictureToBinding bind(View view, DataBindingComponent bindingComponent) {
		// A missing tag fails too, because equals(null) is false.
		if (!"layout/item_singlechat_message_picture_to_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemSinglechatMessagePictureToBinding(bindingComponent, view);
	}
}

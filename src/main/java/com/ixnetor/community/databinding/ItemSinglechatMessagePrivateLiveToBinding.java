/*
 * Binds one chat row for a private-live notice: a title, content text and an image filled from the
 * message, with the common layout included. Setters mark dirty bits and request a rebind.
 * executeBindings clears them and redraws only the message-dependent views, or attaches the click
 * listener on a full refresh. A click on the root layout sends the current message and position to
 * the view model.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;
import com.ixnetor.community.ui.bindingadapter.PrivateLiveNoticeBindingAdapter;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapterViewModel;
import com.ixnetor.community.ui.widget.YzTextView;

public class ItemSinglechatMessagePrivateLiveToBinding extends ViewDataBinding implements OnClickListener.Listener {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	public final RelativeLayout rlPrivate;
	public final YzTextView yztvTitle;
	public final LayoutSinglechatMessageCommonBinding common;
	/**
	 * The single click callback, id 1, is attached to the root layout on each full refresh.
	 */
	private final View.OnClickListener mCallback129;

	// views
	private final YzTextView mboundView2;
	private final YzImageView mboundView3;
	// variables
	private SinglePrivateLiveMessage mMessage;
	private int mPosition;
	private SingleChatMessageAdapterViewModel mViewModel;

	/**
	 * Replaced with 0x10 in the constructor. Bits: 0x1 common changed, 0x2 message, 0x4 position,
	 * 0x8 view model, 0x10 full refresh.
	 */
	private long mDirtyFlags = -1L;

	static {
		// Five slots. Here the order is 0 root, 1 title, 2 content, 3 image and 4 the included
		// common binding, so the casts depend on these indices.
		sIncludes = new ViewDataBinding.IncludedLayouts(5);
		sIncludes.setIncludes(0, new String[] { "layout_singlechat_message_common" }, new int[] { 4 }, new int[] { R.layout.layout_singlechat_message_common });
		sViewsWithIds = null;
	}

	public ItemSinglechatMessagePrivateLiveToBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		this.common = (LayoutSinglechatMessageCommonBinding) bindings[4];
		setContainedBinding(this.common);
		this.mboundView2 = (YzTextView) bindings[2];
		this.mboundView2.setTag(null);
		this.mboundView3 = (YzImageView) bindings[3];
		this.mboundView3.setTag(null);
		this.rlPrivate = (RelativeLayout) bindings[0];
		this.rlPrivate.setTag(null);
		this.yztvTitle = (YzTextView) bindings[1];
		this.yztvTitle.setTag(null);
		setRootTag(root);
		// listeners
		mCallback129 = new OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Full refresh: 0x10 is part of both masks tested in executeBindings.
			mDirtyFlags = 0x10L;
		}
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
		if (common.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only position, message and view model ids are accepted. Any other id returns false.
		switch (variableId) {
		case 21:
			setPosition((Integer) variable);
			break;
		case 16:
			setMessage((SinglePrivateLiveMessage) variable);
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

	public void setMessage(SinglePrivateLiveMessage Message) {
		mMessage = Message;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(16);
		super.requestRebind();
	}

	public void setPosition(int Position) {
		mPosition = Position;
		synchronized (this) {
			// Position is not in any mask, so setting it redraws nothing and it is read only on
			// click.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(21);
		super.requestRebind();
	}

	public void setViewModel(SingleChatMessageAdapterViewModel ViewModel) {
		mViewModel = ViewModel;
		synchronized (this) {
			// View model changes redraw nothing; the view model is used only by the click
			// callback.
			mDirtyFlags |= 0x8L;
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

	private boolean onChangeCommon(LayoutSinglechatMessageCommonBinding Common, int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized (this) {
				// Returning true reports the change even though bit 0x1 is never tested.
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
		String messageTitle = null;
		String messageContent = null;
		synchronized (this) {
			// Bits set by setters during this pass survive for the next one, because copying and
			// clearing happen atomically under the lock.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		final SinglePrivateLiveMessage message = mMessage;
		final int position = mPosition;
		final SingleChatMessageAdapterViewModel viewModel = mViewModel;
		// A null message leaves both strings null, and the image loader is still called with null.
		if ((dirtyFlags & 0x12L) != 0) {
			if (message != null) {
				// read message.title
				messageTitle = message.title;
				// read message.content
				messageContent = message.content;
			}
		}

		// Runs when the message changed or on a full refresh, for example flags 0x12 right after
		// setMessage in a fresh binding.
		if ((dirtyFlags & 0x12L) != 0) {
			this.common.setMessage(message);
			TextViewBindingAdapter.setText(this.mboundView2, messageContent);
			PrivateLiveNoticeBindingAdapter.loadPrivateMessage(this.mboundView3, message);
			TextViewBindingAdapter.setText(this.yztvTitle, messageTitle);
		}
		if ((dirtyFlags & 0x10L) != 0) {
			this.rlPrivate.setOnClickListener(mCallback129);
		}
		// Executes the common layout's bindings after it has been given the message.
		executeBindingsOn(common);
	}
	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		// position
		final int position = mPosition;
		// viewModel
		final SingleChatMessageAdapterViewModel viewModel = mViewModel;
		// message
		final SinglePrivateLiveMessage message = mMessage;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;

		viewModelJavaLangObjectNull = (viewModel) != (null);
		// Without a view model the click does nothing.
		if (viewModelJavaLangObjectNull) {

			viewModel.onItemClick(callbackArg_0, message, position);
		}
	}

	public static ItemSinglechatMessagePrivateLiveToBinding bind(View view, DataBindingComponent bindingComponent) {
		// Any other tag, including null, throws a RuntimeException instead of binding the wrong
		// layout.
		if (!"layout/item_singlechat_message_private_live_to_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemSinglechatMessagePrivateLiveToBinding(bindingComponent, view);
	}

}

/*
 * Binds a chat message's time label, where one BaseMessage variable decides whether tvTime is
 * shown and what it holds. setMessage, or setVariable with id 16, stores the message, sets bit 0x1
 * in mDirtyFlags and asks for a rebind. invalidateAll sets bit 0x2 for a full rebind.
 * executeBindings later takes and clears those bits, and if either is set it pushes a visibility
 * and the message into tvTime. Because the constructor calls invalidateAll, the first pass runs
 * even if no message is ever set.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.ixnetor.community.entity.biz.im.BaseMessage;
import com.ixnetor.community.ui.bindingadapter.ChatTimeMessageBindingAdapter;
import com.ixnetor.community.ui.widget.YzTextView;

public class LayoutSinglechatMessageCommonBinding extends ViewDataBinding {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	
	private static final SparseIntArray sViewsWithIds = null;
	
	private final RelativeLayout rootLayout;
	public final YzTextView tvTime;
	// variables
	private BaseMessage mMessage;
	
	/**
	 * Starts with every bit set. The constructor's invalidateAll narrows it to 0x2, and each
	 * executeBindings pass resets it to 0.
	 */
	private long mDirtyFlags = -1L;
	
	public LayoutSinglechatMessageCommonBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.tvTime = (YzTextView) bindings[1];
		this.tvTime.setTag(null);
		
		setRootTag(root);
		invalidateAll();
	}
	
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}
	
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Only id 16 is handled. Any other id leaves the binding untouched and returns false, so the
	 * caller can tell the variable was not consumed.
	 */
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		switch (variableId) {
		case 16:
			setMessage((BaseMessage) variable);
			break;
		default:
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setMessage(BaseMessage message) {
		this.mMessage = message;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(16);
		super.requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The bits are copied and cleared under the same lock that setMessage uses, so a
			// message set during this pass marks a fresh bit for the next pass instead of being
			// lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		
		int messageTimeState = 0;
		boolean messageTimeStateBoolean = false;
		int tvTimeBooleanInt1Visible = 0;
		BaseMessage message = mMessage;
		
		if ((dirtyFlags & 0x3L) != 0) {
			
			// With no message the time state stays 0, so the label ends up GONE.
			if (message != null) {
				// read message.timeState
				messageTimeState = message.timeState;
			}
			
			// Only a time state of exactly 1 shows the label: 1 gives VISIBLE, while 0 or 2 gives
			// GONE.
			messageTimeStateBoolean = messageTimeState == 1;
			if ((dirtyFlags & 0x3L) != 0) {
				if (messageTimeStateBoolean) {
					dirtyFlags |= 0x8L;
				} else {
					dirtyFlags |= 0x4L;
				}
			}
			
			tvTimeBooleanInt1Visible = messageTimeStateBoolean ? View.VISIBLE : View.GONE;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			ViewBindingAdapter.setVisibility(this.tvTime, tvTimeBooleanInt1Visible);
			ChatTimeMessageBindingAdapter.setTimeItem(this.tvTime, message);
		}
	}
	
	/**
	 * @param view The descendant view used to bind the data.
	 * @param bindingComponent The bindings to use, or null to use the default.
	 * @return the ViewDataBinding for the view.
	 */
	public static LayoutSinglechatMessageCommonBinding bind(View view, DataBindingComponent bindingComponent) {
		// A view whose tag is missing or belongs to another layout fails this check and throws,
		// with that tag, or null, in the message.
		if (!"layout/layout_singlechat_message_common_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
		return new LayoutSinglechatMessageCommonBinding(bindingComponent, view);
	}
}

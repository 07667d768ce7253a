/*
 * Binds a header row that forwards a tap to ZoneInfoEditFragment.setHeaderPhoto. One
 * OnClickListener with source id 1 is made in the constructor and attached to rlUserHead on the
 * first pass, which invalidateAll schedules. Clicks come back through _internalCallbackOnClick.
 * setFragment, or setVariable with id 11, stores the fragment and sets bit 0x1, which by itself
 * does not reattach the listener.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;

public class LayoutZoneInfoEditTopBinding extends ViewDataBinding implements OnClickListener.Listener {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	
	private static final SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = new SparseIntArray();
		// Only yivHead is taken by id, in slot 1. Nothing in this binding writes to it.
		sViewsWithIds.put(R.id.yiv_head, 1);
	}
	
	public final RelativeLayout rlUserHead;
	public final YzImageView yivHead;
	// variables
	private ZoneInfoEditFragment mFragment;
	
	// listeners
	private final View.OnClickListener headClickListener;
	
	private long mDirtyFlags = -1L;
	
	public LayoutZoneInfoEditTopBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
		this.rlUserHead = (RelativeLayout) bindings[0];
		// The root row's tag is cleared because it is the view that gets the click listener.
		this.rlUserHead.setTag(null);
		this.yivHead = (YzImageView) bindings[1];
		
		setRootTag(root);
		// listeners
		this.headClickListener = new OnClickListener(this, 1);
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
	 * Only id 11 is handled. Other ids report false and leave mFragment as it is.
	 */
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		switch (variableId) {
		case 11:
			setFragment((ZoneInfoEditFragment) variable);
			break;
		default:
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setFragment(ZoneInfoEditFragment fragment) {
		this.mFragment = fragment;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(11);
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
			dirtyFlags = mDirtyFlags;
			// Clearing under the lock means a fragment set during this pass keeps bit 0x1 pending
			// for the next one.
			mDirtyFlags = 0;
		}
		
		ZoneInfoEditFragment fragment = mFragment;
		
		// the click listener only needs to be attached on a full rebind
		if ((dirtyFlags & 0x2L) != 0) {
			this.rlUserHead.setOnClickListener(this.headClickListener);
		}
	}
	
	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		// There is only one source, so sourceId is not checked. The fragment is read at click
		// time, so a tap with no fragment set is ignored.
		ZoneInfoEditFragment fragment = mFragment;
		// fragment != null
		boolean fragmentJavaLangObjectNull = false;
		
		fragmentJavaLangObjectNull = (fragment) != (null);
		if (fragmentJavaLangObjectNull) {
			fragment.setHeaderPhoto();
		}
	}
	
	/**
	 * @param view The descendant view used to bind the data.
	 * @param bindingComponent The bindings to use, or null to use the default.
	 * @return the ViewDataBinding for the view.
	 */
	public static LayoutZoneInfoEditTopBinding bind(View view, DataBindingComponent bindingComponent) {
		// Throws unless the root carries this layout's tag. A null tag also fails, and the message
		// shows it.
		if (!"layout/layout_zone_info_edit_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
		return new LayoutZoneInfoEditTopBinding(bindingComponent, view);
	}
}

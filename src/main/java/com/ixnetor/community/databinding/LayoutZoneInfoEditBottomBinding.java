/*
 * Binds a single clickable row that forwards taps to ZoneInfoEditFragment.setZuojia. The
 * constructor creates one OnClickListener with source id 1, whose clicks come back through
 * _internalCallbackOnClick. The constructor's invalidateAll schedules the first pass, which
 * attaches that listener to zuojiaLayout. setFragment, or setVariable with id 11, only stores the
 * fragment, sets bit 0x1 and requests a rebind.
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

public class LayoutZoneInfoEditBottomBinding extends ViewDataBinding implements OnClickListener.Listener {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	
	private static final SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = new SparseIntArray();
		// Only zuojiaIv is found by id, in slot 1. Slot 0 is the root row that receives the click
		// listener.
		sViewsWithIds.put(R.id.zuojia_iv, 1);
	}
	
	public final YzImageView zuojiaIv;
	public final RelativeLayout zuojiaLayout;
	// variables
	private ZoneInfoEditFragment mFragment;
	
	// listeners
	private final View.OnClickListener zuojiaClickListener;
	
	private long mDirtyFlags = -1L;
	
	public LayoutZoneInfoEditBottomBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
		this.zuojiaIv = (YzImageView) bindings[1];
		this.zuojiaLayout = (RelativeLayout) bindings[0];
		this.zuojiaLayout.setTag(null);
		
		setRootTag(root);
		// listeners
		this.zuojiaClickListener = new OnClickListener(this, 1);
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
	 * Only id 11 is handled, as the fragment. Other ids return false without changing state.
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
			// Cleared under the lock, so a setFragment arriving mid-pass leaves bit 0x1 set for
			// the next pass.
			mDirtyFlags = 0;
		}
		
		ZoneInfoEditFragment fragment = mFragment;
		
		// the click listener only needs to be attached on a full rebind
		if ((dirtyFlags & 0x2L) != 0) {
			// Bit 0x1 alone skips this because the listener never changes. The fragment is looked
			// up on each click instead.
			this.zuojiaLayout.setOnClickListener(this.zuojiaClickListener);
		}
	}
	
	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		// The fragment is read when the tap happens, so a later setFragment takes effect at once.
		// With no fragment set, the tap does nothing.
		ZoneInfoEditFragment fragment = mFragment;
		// fragment != null
		boolean fragmentJavaLangObjectNull = false;
		
		fragmentJavaLangObjectNull = (fragment) != (null);
		if (fragmentJavaLangObjectNull) {
			fragment.setZuojia();
		}
	}
	
	/**
	 * @param view The descendant view used to bind the data.
	 * @param bindingComponent The bindings to use, or null to use the default.
	 * @return the ViewDataBinding for the view.
	 */
	public static LayoutZoneInfoEditBottomBinding bind(View view, DataBindingComponent bindingComponent) {
		// Rejects a root whose tag is not this layout's, including a null tag, with a
		// RuntimeException.
		if (!"layout/layout_zone_info_edit_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
		return new LayoutZoneInfoEditBottomBinding(bindingComponent, view);
	}
}

/*
 * Holds typed references to 14 views of one layout and wires one shared click listener onto five
 * of them. The constructor takes each view from a fixed slot of the bindings array, then calls
 * invalidateAll to mark a full rebind. setOnClickListener, or setVariable with id 17, stores the
 * listener, sets bit 0x1 and asks for a rebind. On the next executeBindings pass, that same
 * listener instance is attached to btnRoom, layoutMyInfo, liveLayout, relativeContentZhaixin and
 * videoLiveLayout.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.RoomHomepageBroadcastView;

public class LayoutSlidingContentBinding extends ViewDataBinding {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	
	/**
	 * Maps view ids to slots 6 to 13 of the bindings array. The views in slots 0 to 5 are the ones
	 * whose tags the constructor clears.
	 */
	private static final SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.fl_fragment_container, 6);
		sViewsWithIds.put(R.id.roomHomepageBroadcastView, 7);
		sViewsWithIds.put(R.id.face_page_bottom_layout, 8);
		sViewsWithIds.put(R.id.layout_bottom_container, 9);
		sViewsWithIds.put(R.id.liveBtn, 10);
		sViewsWithIds.put(R.id.videoLiveBtn, 11);
		sViewsWithIds.put(R.id.btn_zhaixin, 12);
		sViewsWithIds.put(R.id.btn_myinfo, 13);
	}
	
	public final ImageView btnMyinfo;
	public final ImageView btnRoom;
	public final ImageView btnZhaixin;
	public final RelativeLayout facePageBottomLayout;
	public final FrameLayout flFragmentContainer;
	public final LinearLayout layoutBottomContainer;
	public final RelativeLayout layoutMyInfo;
	public final ImageView liveBtn;
	public final RelativeLayout liveLayout;
	public final RelativeLayout relativeContentZhaixin;
	public final RelativeLayout rlMainRoot;
	public final RoomHomepageBroadcastView roomHomepageBroadcastView;
	public final ImageView videoLiveBtn;
	public final RelativeLayout videoLiveLayout;
	// variables
	private View.OnClickListener mOnClickListener;
	
	private long mDirtyFlags = -1L;
	
	public LayoutSlidingContentBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 14 is the size of the bindings array, one slot per field below. Each cast must match the
		// view type in that slot, or construction fails with a ClassCastException.
		final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
		this.btnMyinfo = (ImageView) bindings[13];
		this.btnRoom = (ImageView) bindings[5];
		// Only the root and the five views that get the listener have their tag cleared. The views
		// taken by id are left as the layout built them.
		this.btnRoom.setTag(null);
		this.btnZhaixin = (ImageView) bindings[12];
		this.facePageBottomLayout = (RelativeLayout) bindings[8];
		this.flFragmentContainer = (FrameLayout) bindings[6];
		this.layoutBottomContainer = (LinearLayout) bindings[9];
		this.layoutMyInfo = (RelativeLayout) bindings[4];
		this.layoutMyInfo.setTag(null);
		this.liveBtn = (ImageView) bindings[10];
		this.liveLayout = (RelativeLayout) bindings[1];
		this.liveLayout.setTag(null);
		this.relativeContentZhaixin = (RelativeLayout) bindings[3];
		this.relativeContentZhaixin.setTag(null);
		this.rlMainRoot = (RelativeLayout) bindings[0];
		this.rlMainRoot.setTag(null);
		this.roomHomepageBroadcastView = (RoomHomepageBroadcastView) bindings[7];
		this.videoLiveBtn = (ImageView) bindings[11];
		this.videoLiveLayout = (RelativeLayout) bindings[2];
		this.videoLiveLayout.setTag(null);
		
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
	 * Only id 17 is accepted, as a click listener. Any other id returns false and changes nothing.
	 */
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		switch (variableId) {
		case 17:
			setOnClickListener((View.OnClickListener) variable);
			break;
		default:
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.mOnClickListener = onClickListener;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(17);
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
			// Copying and zeroing under the lock means a listener set while this runs marks bit
			// 0x1 again, so it is applied on the next pass.
			mDirtyFlags = 0;
		}
		
		View.OnClickListener onClickListener = mOnClickListener;
		
		// Either a new listener (0x1) or a full rebind (0x2) reattaches it, so replacing the
		// listener reaches all five views on the next pass. A null listener is passed to them
		// unchanged.
		if ((dirtyFlags & 0x3L) != 0) {
			this.btnRoom.setOnClickListener(onClickListener);
			this.layoutMyInfo.setOnClickListener(onClickListener);
			this.liveLayout.setOnClickListener(onClickListener);
			this.relativeContentZhaixin.setOnClickListener(onClickListener);
			this.videoLiveLayout.setOnClickListener(onClickListener);
		}
	}
	
	/**
	 * @param view The descendant view used to bind the data.
	 * @param bindingComponent The bindings to use, or null to use the default.
	 * @return the ViewDataBinding for the view.
	 */
	public static LayoutSlidingContentBinding bind(View view, DataBindingComponent bindingComponent) {
		// The root must carry exactly this layout tag. A missing or foreign tag throws, and the
		// message shows the tag found.
		if (!"layout/layout_sliding_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
		return new LayoutSlidingContentBinding(bindingComponent, view);
	}
}

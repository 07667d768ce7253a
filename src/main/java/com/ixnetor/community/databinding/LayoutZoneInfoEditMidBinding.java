/*
 * Binds five clickable rows whose taps call setNickName, setSex, setBirthDay, setRegion or
 * setPersonalDes on a ZoneInfoEditFragment. The constructor gives each row its own OnClickListener
 * with a distinct source id from 1 to 5, and the first executeBindings pass, scheduled by
 * invalidateAll, attaches them. Every tap returns to _internalCallbackOnClick, which picks the
 * fragment method by source id. setFragment, or setVariable with id 11, only stores the fragment
 * and sets bit 0x1, which does not reattach anything.
 */
package com.ixnetor.community.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;
import com.ixnetor.community.ui.widget.CommonListItemView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class LayoutZoneInfoEditMidBinding extends ViewDataBinding implements OnClickListener.Listener {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	
	private static final SparseIntArray sViewsWithIds;
	
	static {
		// itemFamily, personalDesTv and arrow are taken by id in slots 6 to 8. They get no
		// listener and their tags are not cleared.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.item_family, 6);
		sViewsWithIds.put(R.id.personal_des_tv, 7);
		sViewsWithIds.put(R.id.arrow, 8);
	}
	
	public final ImageView arrow;
	public final CommonListItemView itemBirthday;
	public final CommonListItemView itemDistrict;
	public final CommonListItemView itemFamily;
	public final CommonListItemView itemNickName;
	public final CommonListItemView itemSex;
	private final LinearLayout personalDesLayout;
	public final EmojiconTextView personalDesTv;
	private final LinearLayout rootLayout;
	// variables
	private ZoneInfoEditFragment mFragment;
	
	// listeners
	private final View.OnClickListener nickNameClickListener;
	private final View.OnClickListener districtClickListener;
	private final View.OnClickListener sexClickListener;
	private final View.OnClickListener personalDesClickListener;
	private final View.OnClickListener birthdayClickListener;
	
	private long mDirtyFlags = -1L;
	
	public LayoutZoneInfoEditMidBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// There are 9 slots: 0 is the root, 1 to 5 are the clickable views and 6 to 8 are the id
		// lookups above.
		final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
		this.arrow = (ImageView) bindings[8];
		this.itemBirthday = (CommonListItemView) bindings[3];
		this.itemBirthday.setTag(null);
		this.itemDistrict = (CommonListItemView) bindings[4];
		this.itemDistrict.setTag(null);
		this.itemFamily = (CommonListItemView) bindings[6];
		this.itemNickName = (CommonListItemView) bindings[1];
		this.itemNickName.setTag(null);
		this.itemSex = (CommonListItemView) bindings[2];
		this.itemSex.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.personalDesLayout = (LinearLayout) bindings[5];
		this.personalDesLayout.setTag(null);
		this.personalDesTv = (EmojiconTextView) bindings[7];
		
		setRootTag(root);
		// listeners
		this.nickNameClickListener = new OnClickListener(this, 1);
		this.districtClickListener = new OnClickListener(this, 4);
		this.sexClickListener = new OnClickListener(this, 2);
		this.personalDesClickListener = new OnClickListener(this, 5);
		this.birthdayClickListener = new OnClickListener(this, 3);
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
	 * Only id 11 is accepted, as the fragment. Any other id returns false.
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
			// Taking and zeroing the bits under one lock keeps a concurrent setFragment's bit for
			// the following pass.
			mDirtyFlags = 0;
		}
		
		ZoneInfoEditFragment fragment = mFragment;
		
		// the click listeners only need to be attached on a full rebind
		if ((dirtyFlags & 0x2L) != 0) {
			// A setFragment alone, which sets bit 0x1, skips this block. Since each click reads
			// mFragment itself, the listeners never need refreshing for a new fragment.
			this.itemBirthday.setOnClickListener(this.birthdayClickListener);
			this.itemDistrict.setOnClickListener(this.districtClickListener);
			this.itemNickName.setOnClickListener(this.nickNameClickListener);
			this.itemSex.setOnClickListener(this.sexClickListener);
			this.personalDesLayout.setOnClickListener(this.personalDesClickListener);
		}
	}
	
	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		// A source id outside 1 to 5 matches no case, and the click does nothing.
		switch (sourceId) {
		case 1: {
			// Each case rereads mFragment at click time, so a tap before any fragment is set, or
			// after it is set to null, is ignored.
			ZoneInfoEditFragment fragment = mFragment;
			// fragment != null
			boolean fragmentJavaLangObjectNull = false;
			
			fragmentJavaLangObjectNull = (fragment) != (null);
			if (fragmentJavaLangObjectNull) {
				fragment.setNickName();
			}
			break;
		}
		case 2: {
			ZoneInfoEditFragment fragment = mFragment;
			// fragment != null
			boolean fragmentJavaLangObjectNull = false;
			
			fragmentJavaLangObjectNull = (fragment) != (null);
			if (fragmentJavaLangObjectNull) {
				fragment.setSex();
			}
			break;
		}
		case 3: {
			ZoneInfoEditFragment fragment = mFragment;
			// fragment != null
			boolean fragmentJavaLangObjectNull = false;
			
			fragmentJavaLangObjectNull = (fragment) != (null);
			if (fragmentJavaLangObjectNull) {
				fragment.setBirthDay();
			}
			break;
		}
		case 4: {
			ZoneInfoEditFragment fragment = mFragment;
			// fragment != null
			boolean fragmentJavaLangObjectNull = false;
			
			fragmentJavaLangObjectNull = (fragment) != (null);
			if (fragmentJavaLangObjectNull) {
				// Source id 4 belongs to itemDistrict, and its tap calls setRegion.
				fragment.setRegion();
			}
			break;
		}
		case 5: {
			ZoneInfoEditFragment fragment = mFragment;
			// fragment != null
			boolean fragmentJavaLangObjectNull = false;
			
			fragmentJavaLangObjectNull = (fragment) != (null);
			if (fragmentJavaLangObjectNull) {
				// Source id 5 comes from personalDesLayout, the container of personalDesTv, rather
				// than from a list item.
				fragment.setPersonalDes();
			}
			break;
		}
		}
	}
	
	/**
	 * @param view The descendant view used to bind the data.
	 * @param bindingComponent The bindings to use, or null to use the default.
	 * @return the ViewDataBinding for the view.
	 */
	public static LayoutZoneInfoEditMidBinding bind(View view, DataBindingComponent bindingComponent) {
		// The root's tag must equal this layout's tag, otherwise construction is refused with a
		// RuntimeException naming the tag found.
		if (!"layout/layout_zone_info_edit_mid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
		return new LayoutZoneInfoEditMidBinding(bindingComponent, view);
	}
}

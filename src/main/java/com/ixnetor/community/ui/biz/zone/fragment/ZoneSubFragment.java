/*
 * Base for the zone's tab fragments: it supplies a scrollable view to ScrollableHelper and asks a
 * ZoneBaseNewFragment parent to restore scrolling. refreshData does nothing unless a subclass
 * overrides it.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.ui.widget.scrollablelayout.ScrollableHelper;
import com.ixnetor.community.base.YzBaseFragment;

public abstract class ZoneSubFragment<T extends ViewDataBinding, M extends BaseModel, P extends BasePresenter> extends YzBaseFragment<T, M, P> implements
	ScrollableHelper.ScrollableContainer {

	void refreshData(){
	}

	public void restoreScrollView() {
		Fragment fragment = getParentFragment();
		// Any other parent type is ignored, so this is a no-op outside a ZoneBaseNewFragment.
		if (fragment instanceof ZoneBaseNewFragment) {
			((ZoneBaseNewFragment) fragment).restoreScrollView(this);
		}
	}
}

/*
 * A PullToRefreshListView subclass for the add-friend search list that adds no behaviour and only
 * passes each constructor's arguments to the library class.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchAddFriendPullToRefreshListView extends PullToRefreshListView
{

	public SearchAddFriendPullToRefreshListView(Context context)
	{
		super(context);
	}

	public SearchAddFriendPullToRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * The Mode argument chooses which pull directions the library enables.
	 */
	public SearchAddFriendPullToRefreshListView(Context context, PullToRefreshBase.Mode mode)
	{
		super(context, mode);
	}
	
	
}

/*
 * Hosts the video live and voice live lists as two child fragments, shows one at a time, and
 * carries a sex filter button and a friend search button. Tab clicks go to the presenter and then
 * to switchTab, which hides every child except the chosen one. The filter button's visibility is
 * tracked per live type in mFilterIconVisiable and restored after a tab change or a recreation.
 * Each child reports its filter state through setmSexFilterInter, which also hands that callback
 * to the single sex filter dialog.
 */
package com.ixnetor.community.ui.biz.singlelive.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentPrivateLiveContainerLayoutBinding;
import com.ixnetor.community.ui.biz.friend.fragment.SearchFriendFragment;
import com.ixnetor.community.ui.biz.singlelive.base.contract.BaseContainerContract;
import com.ixnetor.community.ui.biz.singlelive.base.model.BaseContainerModel;
import com.ixnetor.community.ui.biz.singlelive.base.presenter.BaseContainerPresenter;
import com.ixnetor.community.ui.biz.singlelive.videolive.fragment.VideoLiveContainerFragment;
import com.ixnetor.community.ui.biz.singlelive.voicelive.fragment.VoiceLiveContainerFragment;
import com.ixnetor.community.ui.widget.TabArrowIndicatorView;

/**
 * 视频直播 语音直播 容器
 */
public class BaseContainerFragment extends YzBaseFragment<FragmentPrivateLiveContainerLayoutBinding, BaseContainerModel, BaseContainerPresenter>
		implements BaseContainerContract.View,TabArrowIndicatorView.OnTabClickListener {
	private ImageButton mFilterBtn;

	/**
	 * Child fragments keyed by VIDEO_LIVE and VOICE_LIVE; initFragments fills it and switchTab
	 * reads it.
	 */
	private SparseArray<SingleLiveContainerFragment> mFragments = new SparseArray<>();
	private final int VIDEO_LIVE = 0;
	private final int VOICE_LIVE = 1;
	private ImageButton mSearchBnt;

	public final int SEARCH_ADD_FRIEND_REQUEST_CODE = 1004;

	private int mCurrentIndex = 0;
	/**
	 * One dialog instance is reused for every show, so its callback and selection persist between
	 * shows.
	 */
	private SexFilterDialogFragment sexFilterDialogFragment = SexFilterDialogFragment.newInstance();
	/**
	 * Whether the filter icon should show, keyed by live type; a tab change reads it to set the
	 * button.
	 */
	private SparseArray<Boolean> mFilterIconVisiable = new SparseArray<>();
	/**
	 * Callback shared by a child list and the filter dialog: the dialog reads the current sex type
	 * and reports the chosen one, and the container reads icon visibility and live type.
	 */
	public interface SexFilterInter {
		void sexFilter(int type);


		int getSexType();
		boolean getFilterIconVisiable();
		int getLiveType();
	}


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_private_live_container_layout;
	}

	private final String FILTER_ICON = "filter_icon";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// mFilterBtn is dereferenced here, so it must already be assigned by initView. A missing
		// key reads as 0, which is View.VISIBLE.
		if(savedInstanceState!=null) {
			int visiable =savedInstanceState.getInt(FILTER_ICON);
			switch (visiable) {
				case View.GONE:
					mFilterBtn.setVisibility(View.GONE);
					break;
				case View.VISIBLE:
					mFilterBtn.setVisibility(View.VISIBLE);
					break;
				case View.INVISIBLE:
					mFilterBtn.setVisibility(View.INVISIBLE);
					break;

			}
		}
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the button's raw visibility constant so that onCreateView can restore it after
		// recreation.
		outState.putInt(FILTER_ICON,mFilterBtn.getVisibility());

	}

	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		binding.tabArrowIndicatorView.setOnTabClickListener(this);
		// mFragments is filled before the first indicator switch, because switchTab looks
		// fragments up there and passes null to showFragment for an index that is not registered.
		initFragments();
		presenter.switchIndicator(0);
		mFilterBtn = binding.filterBtn;
		mSearchBnt = binding.ibHomeSearchFriend;
		mFilterBtn.setOnClickListener(v -> sexFilterDialogFragment.show(getFragmentManager(), "SexFilterDialogFragment"));
		mSearchBnt.setOnClickListener(v -> {
			searchFriend();
		});
		// Both tabs start with the icon shown; setmSexFilterInter later overwrites the entry for
		// its own live type.
		mFilterIconVisiable.put(VIDEO_LIVE, true);
		mFilterIconVisiable.put(VOICE_LIVE, true);
	}



	/**
	 * Needs a non-null callback and an assigned mFilterBtn. Hides with INVISIBLE, which keeps the
	 * button's space, whereas a tab change hides with GONE.
	 */
	public void setmSexFilterInter(SexFilterInter mSexFilterInter) {
		if (mSexFilterInter.getFilterIconVisiable()) {
			mFilterBtn.setVisibility(View.VISIBLE);
		} else {
			mFilterBtn.setVisibility(View.INVISIBLE);
		}
		mFilterIconVisiable.put(mSexFilterInter.getLiveType(), mSexFilterInter.getFilterIconVisiable());
		sexFilterDialogFragment.setSexFilterInter(mSexFilterInter);
	}


	/**
	 * 搜索好友
	 */
	public void searchFriend() {
		FragmentIntent fragmentIntent = new FragmentIntent(SearchFriendFragment.class);
		fragmentIntent.putInt("searchFriendType", 4096);
		// The search screen's result comes back under SEARCH_ADD_FRIEND_REQUEST_CODE.
		startFragmentForResult(fragmentIntent, SEARCH_ADD_FRIEND_REQUEST_CODE);
	}

	/**
	 * 切换tab
	 *
	 * @param index
	 */
	@Override
	public void switchTab(int index) {
		// 隐藏非当前的fragment
		for (int i = 0; i < mFragments.size(); i++) {
			int key = mFragments.keyAt(i);
			if (key != index) {
				hideFragment(mFragments.get(key));
			}
		}

		showFragment(mFragments.get(index));
	}

	/**
	 * 初始化Fragment
	 */
	private void initFragments() {
		// Reuses a fragment the fragment manager still holds under its class-name tag, for example
		// after recreation, rather than creating a second instance.
		SingleLiveContainerFragment videoFragment = (SingleLiveContainerFragment)
				fragmentManager.findFragmentByTag(VideoLiveContainerFragment.class.getName());
		if (videoFragment == null) {
			videoFragment = new VideoLiveContainerFragment();
		}

		mFragments.put(VIDEO_LIVE, videoFragment);

		SingleLiveContainerFragment voiceFragment = (SingleLiveContainerFragment) fragmentManager
				.findFragmentByTag(VoiceLiveContainerFragment.class.getName());
		if (voiceFragment == null) {
			voiceFragment = new VoiceLiveContainerFragment();
		}
		mFragments.put(VOICE_LIVE, voiceFragment);
	}

	/**
	 * 显示fragment
	 *
	 * @param fragment
	 */
	private void showFragment(Fragment fragment) {
		showFragment(fragment, R.id.container);
	}

	@Override
	public void onTabClick(int tabIndex) {
		// A repeated click on the current tab does nothing; mCurrentIndex starts at 0 to match the
		// initial switchIndicator(0). An index other than 0 or 1 updates mCurrentIndex but
		// switches nothing.
		if(tabIndex!=mCurrentIndex) {
			mCurrentIndex = tabIndex;
			switch (mCurrentIndex) {
				case VIDEO_LIVE:
					presenter.switchIndicator(VIDEO_LIVE);
					// Both keys are set in initView, so the Boolean unboxes without a null.
					refreshFileterIconVisiable(mFilterIconVisiable.get(VIDEO_LIVE));
					break;
				case VOICE_LIVE:
					presenter.switchIndicator(VOICE_LIVE);
					refreshFileterIconVisiable(mFilterIconVisiable.get(VOICE_LIVE));
					break;
			}
		}
	}

	/**
	 * true gives VISIBLE and false gives GONE.
	 */
	private void refreshFileterIconVisiable(boolean flag) {
		if(flag){
			mFilterBtn.setVisibility(View.VISIBLE);
		}else{
			mFilterBtn.setVisibility(View.GONE);
		}
	}
}

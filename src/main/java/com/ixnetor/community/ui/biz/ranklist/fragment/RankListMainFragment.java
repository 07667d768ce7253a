/*
 * Hosts the charm, rich and family ranking fragments under one tab bar and shows one at a time in
 * fl_fragment_container. Tab positions 0 to 2 map to mainIndex 1 to 3, and switchTab shows the
 * matching child and hides the other two. The area chooser writes the picked area into
 * RankListHelper for the list on screen and posts a RankListEvent so that child reloads. The back
 * button resets the helper's stored choices before closing.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRanklistMainPageBinding;
import com.ixnetor.community.entity.eventbus.RankListEvent;
import com.ixnetor.community.entity.ranklist.RankListAreaBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.widget.TabUnderlineIndicatorView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

public class RankListMainFragment extends YzBaseFragment<FragmentRanklistMainPageBinding, NullModel, NullPresenter>
		implements TabUnderlineIndicatorView.OnTabClickListener {

	TabUnderlineIndicatorView tabArrowIndicatorView;
	YzTextView ytv_area;

	protected CharmRankFragment charmRankFragment;
	protected RichRankFragment richRankFragment;
	protected FamilyRankFragment familyRankFragment;
	private RankListAreaChooseDialogFragment areaChooseFragment;

	/**
	 * Starts at -1 so the first switchTab(1) in initView is never skipped as a repeat.
	 */
	public int mainIndex = -1;

	@Override protected int getLayoutId() {
		return R.layout.fragment_ranklist_main_page;
	}

	@Override protected void initView(Bundle savedInstance) {
		// Binds the @OnClick handler for ytv_area against the data-bound root view.
		ButterKnife.bind(this, binding.getRoot());
		tabArrowIndicatorView = binding.tabArrowIndicatorView;
		ytv_area = binding.ytvArea;
		ytv_area.setVisibility(View.GONE);
		tabArrowIndicatorView.setOnTabClickListener(this);
		initFragment();
		// The child fragments must exist before switchTab runs, and the screen starts on the charm
		// list (index 1).
		switchTab(1);
		initEvent();
	}

	protected void initFragment() {
		charmRankFragment = new CharmRankFragment();
		richRankFragment = new RichRankFragment();
		familyRankFragment = new FamilyRankFragment();
	}

	@OnClick({ R.id.ytv_area})  void onClick(View view) {
		switch (view.getId()) {
			case R.id.ytv_area:
				showAreaChooseDialog();
				break;
		}
	}

	private void initEvent() {
		binding.yzivBack.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// RankListHelper state outlives this screen, so the week-star position and the
				// charm area are reset before finishing.
				RankListHelper.getInstance().setWeekStarCurrentList(0);
				//保持居住地默认
				RankListHelper.getInstance().setCharmListAreaName(null);
				RankListHelper.getInstance().setCharmListAreaId(-1);
				finish();
			}
		});

	}

	@Override public void onTabClick(int clickPosition) {
		switch (clickPosition) {
			case 0:
				switchTab(1);
				break;
			case 1:
				switchTab(2);
				break;
			case 2:
				switchTab(3);
				break;
			default:
				break;
		}
	}

	protected void switchTab(final int tabIndex) {
		// Clicking the tab that is already shown does nothing.
		if (tabIndex != mainIndex) {
			mainIndex = tabIndex;
			switch (mainIndex) {
				case 1:
					showFragment(charmRankFragment, R.id.fl_fragment_container);
					hideFragment(richRankFragment);
					hideFragment(familyRankFragment);
					showAreaTag(true);
					break;
				case 2:
					showFragment(richRankFragment, R.id.fl_fragment_container);
					hideFragment(charmRankFragment);
					hideFragment(familyRankFragment);
					showAreaTag(true);
					break;
				case 3:
					showFragment(familyRankFragment, R.id.fl_fragment_container);
					hideFragment(charmRankFragment);
					hideFragment(richRankFragment);
					showAreaTag(false);
					break;
				default:
					break;
			}
		}
	}

	private void showAreaTag(boolean show) {
	}

	private void showAreaChooseDialog() {
		RankListAreaBean areaBean = RankListHelper.getInstance().getRankListAreaBean();
		// If no area list is cached yet, it is fetched first, and getAreaList calls back into this
		// method on success so the dialog opens then.
		if (areaBean == null) {
			getAreaList();
		} else {
			// The dialog is created once and reused, and the isAdded check keeps a second tap from
			// showing it twice.
			if (areaChooseFragment == null) {
				areaChooseFragment = RankListAreaChooseDialogFragment.newInstance(AccountInfoUtils.getCurrentUid());
			}
			if (!areaChooseFragment.isAdded()) {
				areaChooseFragment.setData(areaBean, ytv_area.getText().toString());
				// The hosting context must be a BaseActivity, or this cast throws.
				areaChooseFragment.show(((BaseActivity) getContext()).getSupportFragmentManager(), "RankListAreaChooseDialogFragment");
				areaChooseFragment.setOnAreaSelectedListener((areaId, areaName) -> {
					ytv_area.setText(areaName);
					// The area is stored for the list on screen, and the event carries that list's
					// type: 4 after a charm choice and 5 after a rich choice. RichRankFragment
					// reacts to type 5 with event type 2. On the family tab nothing is stored or
					// posted.
					switch (mainIndex) {
						case 1:
							RankListHelper.getInstance().setCharmListAreaName(areaName);
							RankListHelper.getInstance().setCharmListAreaId(areaId);
							EventBus.get().post(new RankListEvent(2, 4));
							break;
						case 2:
							RankListHelper.getInstance().setRichListAreaName(areaName);
							RankListHelper.getInstance().setRichListAreaId(areaId);
							EventBus.get().post(new RankListEvent(2, 5));
							break;
					}
				});
			}
		}
	}

	private void getAreaList() {
		RankListHelper.getInstance().getAreaList(new RankListHelper.GetAreaListListener() {
			@Override
			public void onSuccess() {
				showAreaChooseDialog();
			}

			@Override
			public void onFail() {
				// On failure only a toast is shown and no dialog opens.
				YzToastUtils.show(R.string.getting_area_list_fail);
			}
		});
	}

}

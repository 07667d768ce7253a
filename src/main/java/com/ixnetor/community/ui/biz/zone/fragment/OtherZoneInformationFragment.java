/*
 * Shows another user's profile details as labelled rows: charm with its header list, area, family,
 * honour title and birth date. The data arrives through notifyData or comes back from saved state,
 * and it is kept in mZoneDataEntity. notifyData can run before the views are bound, so initContent
 * null-checks each row and only stores the entity. initView then binds the rows and calls
 * initContent again. Tapping the charm row opens a dialog for that user's uid.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentOtherZoneInformationBinding;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.ui.biz.ranklist.fragment.GuirenDialogFragment;
import com.ixnetor.community.ui.biz.zone.contract.OtherZoneInformationContract;
import com.ixnetor.community.ui.biz.zone.model.OtherZoneInformationModel;
import com.ixnetor.community.ui.biz.zone.presenter.OtherZoneInformationPresenter;
import com.ixnetor.community.ui.biz.zone.view.ZoneInfoRankItem;
import com.ixnetor.community.ui.widget.ViewZoneItem;

/**
 * 资料
 * 地址 魅力值 年龄 家族
 */
public class OtherZoneInformationFragment extends
		ZoneSubFragment<FragmentOtherZoneInformationBinding, OtherZoneInformationModel, OtherZoneInformationPresenter> implements
		View.OnClickListener, OtherZoneInformationContract.View {


	private ScrollView mScrollView;
	private ZoneInfoRankItem mFansItem;
	private ViewZoneItem mAgeItem, mAreaItem, mFamilyItem;
	private ZoneDataEntity mZoneDataEntity;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the key that onCreate reads back, so a recreated fragment can refill its
		// rows in initView.
		outState.putParcelable("ZoneDataEntity", mZoneDataEntity);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			mZoneDataEntity = (ZoneDataEntity) savedInstanceState.get("ZoneDataEntity");
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_other_zone_information;
	}



	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		mScrollView = binding.scrollView;
		mFansItem = binding.itemFans;
		mAgeItem = binding.itemBirthday;
		mAreaItem = binding.itemArea;
		mFamilyItem = binding.itemFamily;
		// With no entity yet, initContent returns at once and the rows wait for notifyData.
		initContent(mZoneDataEntity);
		initEvent();
		restoreScrollView();

	}

	public void notifyData(ZoneDataEntity bean) {
		// Stored before rendering so that the save, the click handler and a later initView all see
		// the newest entity.
		mZoneDataEntity = bean;
		initContent(bean);

	}

	private void initContent(ZoneDataEntity zoneDataEntity) {
		if (null == zoneDataEntity) {
			return;
		}
		// These rows are null until initView binds them, so an early notifyData only stores the
		// data.
		if (mFansItem != null) {
			mFansItem.setRightContent(zoneDataEntity.getCharm() + "");
			mFansItem.initHeaders(zoneDataEntity.getCharms());
		}
		if (mAreaItem != null) {
			if (StringUtils.isNotEmpty(zoneDataEntity.getAddr())) {
				mAreaItem.setRightTextContent(zoneDataEntity.getAddr());
			} else {
				mAreaItem.setRightTextContent(getString(R.string.unknow));
			}
		}
		if (mFamilyItem != null) {
			if (StringUtils.isNotEmpty(zoneDataEntity.getFamily())) {
				mFamilyItem.setRightTextContent(zoneDataEntity.getFamily());
			} else {
				mFamilyItem.setRightTextContent(getResString(R.string.no_family_group));
			}
		}
		if (binding != null) {
			// The honour row is found by id on every call rather than kept in a field.
			ViewZoneItem honor = (ViewZoneItem) binding.getRoot().findViewById(R.id.my_honor_name);
			honor.setLeftTextContent(getString(R.string.his_honor_name));
			// The title is split on "_" and the second part is shown if there is one. For example,
			// "a_B" becomes ["a","B"] and shows "B". A title with no "_" is shown whole, and an
			// empty title shows "".
			String[] titleParts = StringUtils.isEmpty(zoneDataEntity.getTitle()) ? new String[0] : zoneDataEntity.getTitle().split("_");
			honor.setRightTextContent(StringUtils.isEmpty(zoneDataEntity.getTitle()) ? "" : (titleParts.length > 1 ? titleParts[1] : zoneDataEntity.getTitle()));
		}
		if (mAgeItem != null) {
			if (StringUtils.isNotEmpty(zoneDataEntity.getBirth())) {
				mAgeItem.setRightTextContent(zoneDataEntity.getBirth());
			} else {
				// A missing birth value shows the "unknown" string, as the area row does.
				mAgeItem.setRightTextContent(getString(R.string.unknow));
			}
		}
	}

	private void initEvent() {
		// The fans row is the only row given a click listener.
		mFansItem.setOnClickListener(this);

	}
	@Override
	public View getScrollableView() {
		return mScrollView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.item_fans:
				if (mZoneDataEntity != null) {
					// The uid is turned into a string, and this fragment is passed along with two
					// true flags.
					GuirenDialogFragment mCharmDialog = GuirenDialogFragment.newInstance(mZoneDataEntity.getUid() + "", true,true,this);
					// Shown through the host activity's fragment manager under a fixed tag.
					mCharmDialog.show(this.getBaseActivity().getSupportFragmentManager(), "GuirenDialogFragment");
				}

				break;
		}
	}



}

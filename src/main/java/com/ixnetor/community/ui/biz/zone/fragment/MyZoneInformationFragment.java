/*
 * Shows the user's zone information tab: fans (charm) and guard (rich) summary rows, the diamond
 * balance, the honor title, and rows that open other screens. Zone data arrives through notifyData
 * or is restored from saved state in onCreate. initContent fills only the views that already
 * exist, and initView applies the stored entity again once the bindings are ready, so data and
 * view creation may happen in either order. Click handlers bound by ButterKnife open dialogs or
 * start fragments, and the fans and guard handlers need an entity for its uid.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentMyZoneInformationBinding;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.biz.myinfo.fragment.OfficialVerifyFragment;
import com.ixnetor.community.ui.biz.myinfo.fragment.SingleLiveSetFragment;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyIncomeFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.GuirenDialogFragment;
import com.ixnetor.community.ui.biz.settings.fragment.SettingFragment;
import com.ixnetor.community.ui.biz.zone.contract.MyZoneInformationContract;
import com.ixnetor.community.ui.biz.zone.model.MyZoneInformationModel;
import com.ixnetor.community.ui.biz.zone.presenter.MyZoneInformationPresenter;
import com.ixnetor.community.ui.biz.zone.view.ZoneInfoRankItem;
import com.ixnetor.community.ui.widget.ViewZoneItem;
import com.ixnetor.common.util.StringUtils;

public class MyZoneInformationFragment extends
		ZoneSubFragment<FragmentMyZoneInformationBinding, MyZoneInformationModel, MyZoneInformationPresenter> implements MyZoneInformationContract.View {
	private Unbinder unbinder;
	private ScrollView mScrollView;
	private ZoneInfoRankItem mFansItem, mGuardItem;
	private ViewZoneItem mDiamandItem, mOnLineRecharge;
	/**
	 * Latest zone data. It is saved as a Parcelable under "ZoneDataEntity" and restored in
	 * onCreate, and stays null until notifyData or a restore provides it.
	 */
	private ZoneDataEntity mZoneDataEntity;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_my_zone_information;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			mZoneDataEntity = (ZoneDataEntity) savedInstanceState.get("ZoneDataEntity");
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("ZoneDataEntity", mZoneDataEntity);
	}

	@Override
	public void onNewIntent(final Bundle intent) {
		super.onNewIntent(intent);
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Any earlier ButterKnife binding is released before the new view is bound, so handlers
		// are attached only to the current view.
		if (unbinder != null) {
			unbinder.unbind();
		}
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		mScrollView = binding.scrollView;
		mFansItem = binding.itemFans;
		mGuardItem = binding.itemGuard;
		mDiamandItem = binding.itemDiamond;
		mOnLineRecharge = binding.itemOnlineCharge;
		// The view fields were assigned just above, so this applies data that may have arrived
		// before the view existed; a null entity changes nothing.
		initContent(mZoneDataEntity);
		restoreScrollView();
	}

	public void notifyData(ZoneDataEntity zoneDataEntity) {
		mZoneDataEntity = zoneDataEntity;
		initContent(zoneDataEntity);
	}

	private void initContent(ZoneDataEntity zoneDataEntity) {
		if (zoneDataEntity != null) {
			// These null checks cover notifyData being called before initView has assigned the
			// views.
			if (mFansItem != null) {
				mFansItem.setRightContent(zoneDataEntity.getCharm() + "");
				mFansItem.initHeaders(zoneDataEntity.getCharms());
			}
			if (mGuardItem != null) {
				mGuardItem.setRightContent(zoneDataEntity.getRich() + "");
				mGuardItem.initHeaders(zoneDataEntity.getRichs());
			}
			// The current user's diamond count is updated even when the views are not ready yet.
			AccountInfoUtils.getCurrentUser().diamond = zoneDataEntity.getDiamond();
			// mOnLineRecharge is assigned in the same initView step as mDiamandItem, so this one
			// check covers both.
			if (mDiamandItem != null) {
				mDiamandItem.setRightTextContent(ResourceUtils.getString(R.string.diamand_num) + zoneDataEntity.getDiamond());
				mOnLineRecharge.setRightTextContent(ResourceUtils.getString(R.string.diamand_num) + zoneDataEntity.getDiamond());
				ViewZoneItem honor = (ViewZoneItem) binding.getRoot().findViewById(R.id.my_honor_name);
				honor.setLeftTextContent(getString(R.string.my_honor_name));
				// The title is split on underscores and the second part is shown: "a_b" shows "b",
				// "a_b_c" shows "b", and a title with no underscore is shown whole. An empty title
				// shows an empty string.
				String[] titleParts = StringUtils.isEmpty(zoneDataEntity.getTitle()) ? new String[0] : zoneDataEntity.getTitle().split("_");
				honor.setRightTextContent(StringUtils.isEmpty(zoneDataEntity.getTitle()) ? "" : (titleParts.length > 1 ? titleParts[1] : zoneDataEntity.getTitle()));
			}
		}
	}

	@Override
	public View getScrollableView() {
		return mScrollView;
	}

	@OnClick(R.id.item_fans)
	public void fansClick(View view) {
		// Taps are ignored until data exists, because the dialog needs the uid.
		if (mZoneDataEntity == null) {
			return;
		}
		DialogFragment mCharmDialog = GuirenDialogFragment.newInstance(mZoneDataEntity.getUid() + "", true, true, this);
		mCharmDialog.show(getBaseActivity().getSupportFragmentManager(), "GuirenDialogFragment");
	}

	@OnClick(R.id.item_guard)
	public void myGuardClick(View view) {
		if (mZoneDataEntity == null) {
			return;
		}
		GuardDialogFragment mRichManDialog = GuardDialogFragment.newInstance(mZoneDataEntity.getUid() + "");
		// Unlike the fans dialog, this one is shown through the activity's fragment manager.
		mRichManDialog.show(getActivity().getSupportFragmentManager(), "GuardDialogFragment");
	}

	@OnClick(R.id.item_diamond)
	public void myDiamond(View view) {
		startFragment(MyDiamondFragment.class);
	}

	@OnClick(R.id.item_my_income)
	public void myIncome(View view) {
		startFragment(MyIncomeFragment.class);
	}

	@OnClick(R.id.item_private_setting)
	public void privateSet(View view) {
		startFragment(SingleLiveSetFragment.class);
	}

	@OnClick(R.id.item_offical_verify)
	public void officalVerify(View view) {
		startFragment(OfficialVerifyFragment.class);
	}

	@OnClick(R.id.item_coustomer_services)
	public void onLineServices(View view) {
		KeFuFragment.start(this, "1000");
	}

	@OnClick(R.id.item_online_charge)
	public void onLineCharge(View view) {
		startFragment(BuyDiamondFragment.class);
	}

	@OnClick(R.id.item_help)
	public void help(View view) {
		GoWebHelper.getInstance().goWebShare(this, HttpUrls.URL_HELP,true,false);
	}

	@OnClick(R.id.item_setting)
	public void setting(View view) {
		startFragment(SettingFragment.class);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the ButterKnife binding made in onCreateView.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}
}

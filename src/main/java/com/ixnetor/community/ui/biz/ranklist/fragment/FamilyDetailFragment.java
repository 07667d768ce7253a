/*
 * Shows one family's detail page: a member list topped by a header view with the leader, logo, cup
 * counts, award and live counts and a collapsible notice. initView inflates and binds that header,
 * prepares the logo-change popup and asks the presenter for data, and the presenter answers
 * through setData, which fills the header and loads the week list into the adapter. currentList (1
 * for week, 0 for total) is shared by the header buttons, the tab view and setData, and dataList
 * always points at whichever list is shown so item clicks resolve against it. Logo changes arrive
 * in onActivityResult as request 16 or 17, go through CropActivity under request 257, are uploaded
 * by the presenter, and a success code reloads the page.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.ExpandableRelativeLayout;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentFamliyDetailBinding;
import com.ixnetor.community.entity.net.FamilyDetailEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.photo.activity.CropActivity;
import com.ixnetor.community.ui.biz.ranklist.adapter.FamilyDetailAdapter;
import com.ixnetor.community.ui.biz.ranklist.contract.FamilyDetailContract;
import com.ixnetor.community.ui.biz.ranklist.model.FamilyDetailModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.FamilyDetailPresenter;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.RankListTabView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.popupwindow.FamilyZoneFaceChangePopupWindow;
import com.ixnetor.community.ui.widget.rank_list.CrownView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.FileDirManager;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FamilyDetailFragment
		extends
			YzBaseFragment<FragmentFamliyDetailBinding, FamilyDetailModel, FamilyDetailPresenter>
		implements
			AdapterView.OnItemClickListener, ExpandableRelativeLayout.OnSizeChangeListener,
			FamilyDetailContract.View, RankListTabView.OnTabClickListener {

	@BindView(R.id.family_header_view)
	protected CrownView headerCrown;
	@BindView(R.id.family_leader_header)
	protected YzImageView familyLeaderHeader;
	@BindView(R.id.family_leader_name)
	protected YzTextView familyLeaderName;
	@BindView(R.id.rank_list_tab_view)
	protected RankListTabView rank_list_tab_view;
	@BindView(R.id.family_leader_lev)
	protected CircleTextView familyLeaderLev;
	@BindView(R.id.header_layout)
	protected LinearLayout headerLayout;
	@BindView(R.id.iv_expand_shrink)
	ImageView iv_expand_shrink;
	@BindView(R.id.v_indicator)
	View v_indicator;
	@BindView(R.id.rl_rich_bg_color)
	RichBgWithIconView rl_rich_bg_color;
	@BindView(R.id.ytv_total_list)
	YzTextView ytv_total_list;
	@BindView(R.id.ytv_week_list)
	YzTextView ytv_week_list;
	@BindView(R.id.ytv_get_award_num)
	YzTextView ytv_get_award_num;
	@BindView(R.id.ytv_open_live_num)
	YzTextView ytv_open_live_num;
	@BindView(R.id.ytv_gold_cup_num)
	YzTextView ytv_gold_cup_num;
	@BindView(R.id.ytv_silver_cup_num)
	YzTextView ytv_silver_cup_num;
	@BindView(R.id.ytv_copper_cup_num)
	YzTextView ytv_copper_cup_num;
	@BindView(R.id.ytv_notice)
	YzTextView ytv_notice;
	@BindView(R.id.rl_expandable_layout)
	ExpandableRelativeLayout rl_expandable_layout;

	/**
	 * Replaced from the arguments in initExtra; it must hold a decimal integer by the time a crop
	 * result arrives, because onActivityResult parses it with Integer.parseInt.
	 */
	protected String familyID = "";
	/**
	 * Passed unchanged to the presenter on every load and upload.
	 */
	protected String week = "0";
	private View familyDetailHead;
	protected ListView listView;
	protected YZTitleBar tileBar;
	private FamilyDetailAdapter adapter = null;
	protected CommonEmptyView commonEmptyView;
	private FamilyZoneFaceChangePopupWindow familyZoneFaceChangePopupWindow;
	/**
	 * Never a copy: it refers to totalList or weekList itself, so onItemClick indexes the same
	 * list the adapter was last given.
	 */
	private List<FamilyDetailEntity.MembersEntity> dataList = new ArrayList<>();
	private List<FamilyDetailEntity.MembersEntity> totalList = new ArrayList<>();
	private List<FamilyDetailEntity.MembersEntity> weekList = new ArrayList<>();
	private String filePath;
	/**
	 * Starts as the file URI built in initPopupWindows and is replaced with the source image
	 * handed to the crop screen.
	 */
	private Uri mImageUri;

	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		// The @BindView fields live in this header layout rather than in the fragment binding, so
		// ButterKnife is bound to the inflated header.
		familyDetailHead = LayoutInflater.from(getContext()).inflate(R.layout.fraview_gment_famliy_detail_head, null);
		ButterKnife.bind(this, familyDetailHead);
		tileBar = binding.ixnetorTitle;
		listView = binding.listview;
		commonEmptyView = binding.commonEmptyView;
		initPopupWindows();
		presenter.getDataFromNet(familyID, week);

		rl_expandable_layout.setOnSizeChangeListener(this);
		listView.setOnItemClickListener(this);
		rank_list_tab_view.setOnTabClickListener(this);
		adapter = new FamilyDetailAdapter(dataList, getContext());

		// Added before setAdapter, which older ListView versions require; the header takes list
		// position 0, which is why onItemClick subtracts one.
		listView.addHeaderView(familyDetailHead);
		listView.setAdapter(adapter);
	}

	/**
	 * 1 means the week list is shown and 0 the total list; it starts at 1 to match the list
	 * setData shows first.
	 */
	private int currentList = 1;

	private void initPopupWindows() {
		// Builds a path in the temp picture directory named after the current time in
		// milliseconds, such as <dir>/<millis>.jpeg, and wraps it in a file URI that the popup
		// receives.
		String cacheFilePath = FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_PIC_TEMP);
		String cacheFileName = System.currentTimeMillis() + ".jpeg";
		String savedBigImg = cacheFilePath + File.separator + cacheFileName;
		mImageUri = Uri.parse("file:" + savedBigImg);
		familyZoneFaceChangePopupWindow = new FamilyZoneFaceChangePopupWindow(getContext(), this, mImageUri);
	}

	/**
	 * Arguments are read back by initExtra; note week comes before familyID here, and 128 is the
	 * request code for the result.
	 */
	public static void start(BaseView view, String week, String familyID) {
		FragmentIntent intent = new FragmentIntent(FamilyDetailFragment.class);
		intent.getArguments().putString("familyID", familyID);
		intent.getArguments().putString("week", week);
		view.startFragmentForResult(intent, 128);
	}

	@Override
	protected void initExtra(FragmentIntent intent) {
		super.initExtra(intent);
		// Without arguments the defaults stay; with arguments, a missing key makes
		// Bundle.getString return null, which replaces the default.
		if (getArguments() != null) {
			familyID = getArguments().getString("familyID");
			week = getArguments().getString("week");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_famliy_detail;
	}

	@OnClick({R.id.iv_expand_shrink, R.id.ytv_total_list, R.id.ytv_week_list})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_expand_shrink :
				// The icon is chosen after toggling, so it shows the state just entered.
				rl_expandable_layout.expandOrShrink();
				iv_expand_shrink.setImageResource(rl_expandable_layout.isExpanded()
						? R.mipmap.icon_family_pull_up
						: R.mipmap.icon_family_donw_pull);

				break;
			case R.id.ytv_total_list :
				// A tap on the list already shown does nothing, avoiding a needless adapter
				// refresh.
				if (currentList != 0) {
					currentList = 0;
					requestTotalList();
				}
				break;
			case R.id.ytv_week_list :
				if (currentList != 1) {
					currentList = 1;
					requestWeekList();
				}

				break;
		}
	}

	private void requestTotalList() {
		// Swaps references only; both lists come from the last setData call and start empty.
		dataList = totalList;
		adapter.changeData(dataList);
	}

	private void requestWeekList() {
		dataList = weekList;
		adapter.changeData(dataList);
	}

	@Override
	public void setData(final FamilyDetailEntity entity) {
		final FamilyDetailEntity.BossEntity bossEntity = entity.boss;
		if (bossEntity != null) {
			ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(bossEntity.face), familyLeaderHeader,
					R.mipmap.default_place_holder_circle);
			familyLeaderName.setText(bossEntity.nickname);
			headerLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					BusinessHelper.getInstance().goOtherZone(FamilyDetailFragment.this, bossEntity.uid + "");
				}
			});
		}

		// rank feeds the total list and members feeds the week list.
		totalList = entity.rank;
		weekList = entity.members;
		dataList = weekList;
		currentList = 1;
		rank_list_tab_view.selectTabChangeState(0);
		adapter.changeData(dataList);
		((TextView) tileBar.getTitleView()).setText(entity.fname + "");
		// The placeholder is applied to the inner image before loading so it also shows when the
		// logo fails to load.
		if (headerCrown.getmHeaderIv() != null) {
			headerCrown.getmHeaderIv().setOtherCircleHolder(R.mipmap.icon_family_circle_default);
		}
		headerCrown.loadHeader(entity.logo, R.mipmap.icon_family_circle_default);
		headerCrown.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the signed-in leader gets the popup; with no boss entity, taps do nothing.
				if (bossEntity != null && AccountInfoUtils.getCurrentUid().equals(bossEntity.uid + "")) {
					familyZoneFaceChangePopupWindow.showPopupWindow();
				}
			}
		});

		// Status 2 hides the whole ListView, header included, and shows the stopped tip instead.
		if (2 == entity.status) {
			commonEmptyView.setVisibility(View.VISIBLE);
			commonEmptyView.setEmptyTip(getString(R.string.family_stop));
			listView.setVisibility(View.GONE);
		} else {
			commonEmptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}

		// For example gold 3 shows as "(3)".
		ytv_gold_cup_num.setText("(" + entity.gold + ")");
		ytv_silver_cup_num.setText("(" + entity.silver + ")");
		ytv_copper_cup_num.setText("(" + entity.copper + ")");

		ytv_get_award_num.setText(entity.winnum + "");
		ytv_open_live_num.setText(entity.livenum + "");

		// An empty notice gets a gray placeholder, loses the expand arrow and is collapsed to 35dp
		// in pixels; otherwise onSizeChange decides whether the arrow shows.
		if (StringUtils.isEmpty(entity.notice)) {
			ytv_notice.setTextColor(ContextCompat.getColor(getContext(), R.color.gray6_color));
			ytv_notice.setText(R.string.empty_notice_now);
			iv_expand_shrink.setVisibility(View.GONE);
			rl_expandable_layout.shrink(DensityUtil.dip2px(getContext(), 35));
		} else {
			ytv_notice.setText(entity.notice);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the header view
		int i = position - 1;
		// Position 1 maps to index 0; tapping the header gives -1 and is ignored, as are null
		// entries and indices past the end.
		if (CollectionsUtils.isNotEmpty(dataList) && i >= 0 && i < dataList.size() && dataList.get(i) != null) {
			FamilyDetailEntity.MembersEntity entity = dataList.get(i);
			BusinessHelper.getInstance().goOtherZone(this, entity.uid + "");
		}

	}

	@Override
	public void onSizeChange(boolean needExpand) {
		// The layout reports whether its content is taller than the collapsed height, and the
		// arrow appears only then.
		iv_expand_shrink.setVisibility(needExpand ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 16 goes on only with RESULT_OK; 17 relies on fromPhotoAlbum's null check; 257 is the
		// crop result, handled whenever it carries data, without checking resultCode.
		switch (requestCode) {
			case 16 :
				if (resultCode == Activity.RESULT_OK) {
					fromCamera(data);
				}
				break;
			case 17 :
				fromPhotoAlbum(data);
				break;
			case 257 :
				if (data != null) {
					String imagePath = data.getStringExtra("crop_image_path");
					// Kept in a field and sent to the presenter together with the family id and
					// week.
					filePath = imagePath;
					presenter.upLoadPhoto(filePath, getActivity(), Integer.parseInt(familyID), week);
				}
				break;
			default :
				break;
		}
	}

	private void fromCamera(Intent data) {
		mImageUri = Uri.parse(mImageUri.getPath().replace("file://", ""));
		CropActivity.goToCropAct(mImageUri, this, 257);
	}

	private void fromPhotoAlbum(Intent data) {
		if (data != null) {
			// The system photo URI is converted to a file path before cropping.
			String selectedImgPath = ImageUtil.getImagePathFromSystemPhotoUri(getContext(), data.getData());
			mImageUri = Uri.parse(selectedImgPath);
			CropActivity.goToCropAct(mImageUri, this, 257);
		}
	}

	@Override
	public void upLoadPhotoSuccess(BaseBean result) {
		// Code 1 reloads the page so the new logo appears, -3 shows the failure toast, and any
		// other code is silent.
		if (result.getCode() == 1) {
			presenter.getDataFromNet(familyID, week);
		} else if (result.getCode() == -3) {
			YzToastUtils.show(ResourceUtils.getString(R.string.change_family_logo_fail));
		}
	}

	@Override
	public void upLoadPhotoFail(String error) {
		YzToastUtils.show(error);
	}

	@Override
	public void onTabClick(int index) {
		// Tab 0 is the week list and tab 1 the total list; unlike the header buttons, a tap
		// switches even when that list is already shown, and other indices are ignored.
		switch (index) {
			case 0 :
				currentList = 1;
				requestWeekList();
				rank_list_tab_view.selectTabChangeState(0);
				break;
			case 1 :
				currentList = 0;
				requestTotalList();
				rank_list_tab_view.selectTabChangeState(1);
				break;
		}
	}
}

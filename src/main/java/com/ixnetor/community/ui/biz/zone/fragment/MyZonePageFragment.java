/*
 * Runs the signed-in user's own zone page: it sets up the pull-zoom header, photo album, audio
 * recorder and honour-name dialog, then asks the presenter for zone data, media and personal info.
 * Presenter results return through the MyZonePageContract.View callbacks, which refresh views and
 * the shared mPhotoUrls list. Bus events from other screens update single fields. onActivityResult
 * sends picked or captured photos and videos to the presenter for upload or compression. The
 * isDialogShow flag is raised while a video is compressing or uploading, and lowered by the upload
 * callbacks. While it is raised, the title bar's edit button does not navigate.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentMyZonePageBinding;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.eventbus.UpdateZoneAlbumEvent;
import com.ixnetor.community.entity.eventbus.ZuojiaEvent;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespVideoUpLoadEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.ZoneCharmRankFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.ZoneRichRankFragment;
import com.ixnetor.community.ui.biz.zone.adapter.ZonePhotoRvAdapter;
import com.ixnetor.community.ui.biz.zone.contract.MyZonePageContract;
import com.ixnetor.community.ui.biz.zone.model.MyZonePageModel;
import com.ixnetor.community.ui.biz.zone.presenter.MyZonePagePresenter;
import com.ixnetor.community.ui.biz.zone.view.ViewZoneAudio;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

public class MyZonePageFragment extends ZoneBaseFragment<FragmentMyZonePageBinding, MyZonePageModel, MyZonePagePresenter>
		implements ZonePhotoRvAdapter.ItemClickListener, MyZonePageContract.View, MyZoneHonorNameDialogFragment.ConfirmClickLisenter {
	/**
	 * Created once in initView and reused for every tap on the honour-name row; onPauseInMyTask
	 * dismisses it.
	 */
	private MyZoneHonorNameDialogFragment mHonorNameFragment;
	/**
	 * True from the start of a video compress until videoUpLoadSuc or videoUpLoadFail; it blocks
	 * opening the info editor meanwhile.
	 */
	private boolean isDialogShow = false;
	
	public MyZonePageFragment() {}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_my_zone_page;
	}
	
	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		// Inflated with no parent, so the zoom layout is attached only through setZoomView below.
		View zoomView = LayoutInflater.from(activity).inflate(R.layout.pull_zoom_view, null, false);
		mHeaderBgView = (YzImageView) zoomView.findViewById(R.id.zone_pull_zoom_view);
		
		mPullScrollView.setHeaderView(mZoneHeaderView);
		mPullScrollView.setZoomView(zoomView);
		mPullScrollView.setScrollContentView(mContentView);
		
		zonePhotoAlbum.setmPhotoRvItemClickListener(this);
		((TextView) mYztitleBar.getRightView()).setTextColor(getResources().getColor(R.color.white));
		// When this page is embedded in MainFragment, there is nothing to go back to, so the back
		// button is hidden.
		if (getParentFragment() instanceof MainFragment) {
			mYztitleBar.getLeftView().setVisibility(View.GONE);
		}
		
		// The status bar strip starts fully transparent.
		mStatusBarHeightLayout.getBackground().setAlpha(0);
		
		mHonorNameFragment = MyZoneHonorNameDialogFragment.newInstance();
		mHonorNameFragment.setConfirmClickLisenter(this);
		mHonorNameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHonorNameFragment.show(getActivity().getFragmentManager(), "getSupportFragmentManager");
			}
		});
		
		mViewZoneAudio.onTapedClickListener(this);
		mViewZoneAudio.onImgoptionClickLisetener(this);
		zonePhotoAlbum.setAddPhotoClickListener(this);
		
		// A finished recording is uploaded at once, with its file path and its duration.
		mViewZoneAudio.setOnRecordListener(new ViewZoneAudio.OnRecordListener() {
			@Override
			public void completeRecoding(String path,int duration) {
				presenter.upLoadAudio(MyZonePageFragment.this, path,duration);
				
			}
		});
		// These three loads start on every initView; requestZoneData's success comes back through
		// requestDataSuccess into initData.
		presenter.requestZoneData(AccountInfoUtils.getCurrentUser().uid + "");
		presenter.requestVideoAndAudio(AccountInfoUtils.getCurrentUid());
		presenter.requestZonePersonalInfo(AccountInfoUtils.getCurrentUser().uid + "");
		
	}
	
	@Override
	void initBeforeInitView() {
		// initView dereferences mPullScrollView and mYztitleBar, so these binding fields must be
		// assigned before it runs.
		mStatusBarHeightLayout = binding.statusBarHeight;
		mYztitleBar = binding.zoneTitleBar;
		mPullScrollView = binding.zoneScrollbar;
		// 我的用户id
		userUid = AccountInfoUtils.getCurrentUid();
	}
	
	@Override
	protected void initData(ZoneHomeDataEntity zoneHomeDataEntity) {
		super.initData(zoneHomeDataEntity);
		ZoneDataEntity data = zoneHomeDataEntity.getData();
		// Coin and diamond counts from each load are passed to the presenter.
		presenter.updateUserGoldCount(data.getCoin(), data.getDiamond());
		
		List<String> imageUrls = data.getUserimgs();
		// The list is rebuilt rather than appended to, so reloads don't duplicate photos; each
		// relative path gets the server prefix, e.g. "a.jpg" becomes ALI_SERVER_ADDRESS + "a.jpg".
		mPhotoUrls.clear();
		for (int i = 0; i < imageUrls.size(); i++) {
			mPhotoUrls.add(HttpUrls.ALI_SERVER_ADDRESS + imageUrls.get(i));
		}
		zonePhotoAlbum.notifyRecycleViewData(mPhotoUrls);
		
		// Set again on every load, replacing the previous listener, with the zone data of this load.
		mYztitleBar.getRightView().setOnClickListener(v -> {
			FragmentIntent intent = new FragmentIntent(ZoneInfoEditFragment.class);
			intent.putBoolean(ZoneInfoEditFragment.IS_FROM_ZONE, true);
			intent.putParcelable(ZoneInfoEditFragment.EXTRA_DATA, data);
			// While a video is compressing or uploading, taps on the edit button are ignored.
			if (!isDialogShow) {
				startFragment(intent);
			}
		});
		
		RespSyncMe.UserEntity user = AccountInfoUtils.getCurrentUser();
		// birth is split on "-", and elements 1 and 2 go to getConstellation; a value without two
		// dashes would index past the array.
		if (StringUtils.isNotEmpty(user.birth)) {
			String[] dateStr = user.birth.split("-");
			mAgeItem.setRightTextContent(user.age + "");
			mBirthdayItem.setRightTextContent(user.birth);
			mConstellationItem.setRightTextContent(DateUtils.getConstellation(Integer.valueOf(dateStr[1]), Integer.valueOf(dateStr[2])));
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Zone data is reloaded each time the fragment becomes visible again, so edits made
		// elsewhere show up.
		if (!hidden) {
			presenter.requestZoneData(AccountInfoUtils.getCurrentUser().uid + "");
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch is on resultCode first, then on requestCode, because some screens report
		// through custom result codes (1, 19, 100) instead of RESULT_OK.
		switch (resultCode) {
			case Activity.RESULT_OK:
				switch (requestCode) {
					case 17://相册选择
						// Album pick: false tells upLoadPhoto the image was not taken with the
						// camera.
						String filePath = presenter.getPathFromPhotoAlbum(data, this);
						presenter.upLoadPhoto(filePath, false, this);//第二个参数用来判断是否是拍照上传
						break;
					case 18:
						if (data != null) {
							data.getBooleanExtra("isSell", false);
						}
						break;
					case 20:
						if (data != null) {
							// Only the first selected video is used; the flag is raised before
							// compression so the edit button stays blocked until the upload
							// callback.
							List<AlbumPhotoEntity> videoList = data.getParcelableArrayListExtra("extra_result");
							if (videoList.size() != 0 && videoList.get(0) != null) {
								LogUtils.debug("----videoList.size()---- = "+videoList.size());
								AlbumPhotoEntity photoEntity = videoList.get(0);
								isDialogShow = true;
								presenter.compressVideo(MyZonePageFragment.this, photoEntity.getOriginalPath());
							}
						}
						break;
				}
				// RESULT_OK also goes on to the photograph result below
			case 100:
				switch (requestCode) {
					case 16://拍照拿到图片
						// Camera photo: this path is reached both with result 100 and by falling
						// through from RESULT_OK, and true marks it as a camera upload.
						String filePaths = data.getStringExtra("RESULT");
						presenter.upLoadPhoto(filePaths, true, this);
						break;
				}
				break;
			case 1://拍照
				// Result 1 on request 20 carries an edited video, which is uploaded and also
				// passed to updataMedia with its path.
				if (data != null && 20 == requestCode) {
					//编辑结果
					String videoPath = data.getStringExtra("video_path");
					presenter.upLoadVideo(MyZonePageFragment.this, videoPath, true, true);
					presenter.updataMedia(getContext(),videoPath);
				}
				break;
			case 19:
				// Result 19 hands over a video path that is compressed right away; the flag is
				// raised first, as in case 20.
				isDialogShow = true;
				String compressPath = data.getStringExtra("video_url");
				presenter.compressVideo(MyZonePageFragment.this, compressPath);
				break;
		}
		
		// Request 18 always refreshes the media lists, whatever the result code.
		switch (requestCode) {
			case 18:
				presenter.requestVideoAndAudio(AccountInfoUtils.getCurrentUid());
				break;
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// This fragment is the shared click listener for the rank items, add-photo button, audio
		// controls, fan and follow rows, level row and add-video icon.
		switch (v.getId()) {
			case R.id.zone_charm_count_item:
				startFragment(ZoneCharmRankFragment.class);
				break;
			case R.id.rich_man_factor:
				startFragment(ZoneRichRankFragment.class);
				break;
			case R.id.add_photo:
				presenter.addPhoto(this);
				break;
			case R.id.ly_taped_click_area:
				// Recording starts only when the audio view reports that it can record.
				if (mViewZoneAudio.isCanRecorder()) {
					mViewZoneAudio.setSoundRecordingListener();
				}
				break;
			case R.id.img_option:
				// The options menu either starts a new recording under the same check as a tap, or
				// deletes the current voice by its id.
				mViewZoneAudio.changeVoice(MyZonePageFragment.this, activity, new ViewZoneAudio.OnChangeVoiceListener() {
					@Override
					public void replaceVoice() {
						if(mViewZoneAudio.isCanRecorder()){
							mViewZoneAudio.setSoundRecordingListener();
						}
					}
					
					@Override
					public void deleteVoice() {
						presenter.deleteVoice(mViewZoneAudio.getMid());
					}
				});
				break;
			
			case R.id.fensi_layout:
				goFenSiFragment(AccountInfoUtils.getCurrentUid());
				break;
			case R.id.care_about_layout:
				getTakeCareedFragment(AccountInfoUtils.getCurrentUid());
				break;
			case R.id.level_layout:
				startFragment(MyLevelRankFragment.class);
				break;
			case R.id.icon_add_video:
				// Request code 20 ties this picker to the case-20 and result-1 branches of
				// onActivityResult.
				AlbumSelectActivity.startCameraFragment(this, 1, getString(R.string.one_video_atmost), 2, true,
						20);
				break;
		}
	}
	
	@Override
	public <T extends ZoneHomeDataEntity> void requestDataSuccess(T dataEntity) {
		initData(dataEntity);
	}
	
	@Override
	public void requestDataFailed(String msg) {
		// An empty message produces no toast.
		if (!StringUtils.isEmpty(msg)) {
			YzToastUtils.show(msg);
		}
		
	}
	
	@Override
	public void requestMediaDataSuc(RespVideoAudioEntity result) {
		// The video and audio views are refilled from one response; the video add button is wired
		// again each time.
		mViewZoneVideo.setAddVideoBtnClick(this, this);
		mViewZoneVideo.notifyDataChange(result.getVideos(), true);
		mViewZoneAudio.notifyDataChange(result.getVoices());
		
	}
	
	@Override
	public void requestMediaDataFail(String msg) {
		YzToastUtils.show(msg);
	}
	
	@Override
	public void upLoadPhotoSuc(String url) {
		YzToastUtils.show(getString(R.string.upload_pic_success));
		// New uploads go to index 0, so the newest photo is shown first.
		mPhotoUrls.add(0, UiTool.getSrcPic(url));
		zonePhotoAlbum.notifyRecycleViewData(mPhotoUrls);
	}
	
	@Override
	public void upLoadPhotoFail(String msg) {
		if (StringUtils.isEmpty(msg)) {
			Toast.makeText(activity, getResources().getString(R.string.upload_pic_fail), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		}
		
	}
	@Override
	public void setHeaderSuc(int position) {
		YzToastUtils.show(getString(R.string.set_header_success));
		// The stored face is the relative path: the server prefix added in initData is stripped.
		// The posted EditInfoEvent(1) is also received by this fragment's own handler, which
		// refreshes the header.
		AccountInfoUtils.getCurrentUser().face = mPhotoUrls.get(position).replace(HttpUrls.ALI_SERVER_ADDRESS, "");
		AccountInfoUtils.saveChange();
		EventBus.get().post(new EditInfoEvent(1));
		
	}
	
	@Override
	public void setHeaderFail() {
		YzToastUtils.show(getString(R.string.set_header_fail));
	}
	
	@Override
	public void deleteSuc(int position) {
		YzToastUtils.show(getString(R.string.del_pic_success));
		// Removes by index, so position must still match mPhotoUrls at the time of the callback.
		mPhotoUrls.remove(position);
		zonePhotoAlbum.notifyRecycleViewData(mPhotoUrls);
	}
	
	@Override
	public void deleteFail() {
		YzToastUtils.show(getString(R.string.photo_delete_fail));
	}
	
	@Override
	public void itemClick(int position, String url) {
		goAlbumView(position, url, true);
	}
	
	@Override
	public void itemLongClick(int position, String url) {
		// A long press leaves the choice of photo action (for example set as header or delete) to
		// the presenter, which reports back through setHeaderSuc or deleteSuc with the same
		// position.
		presenter.operatePhoto(position, url, this);
		
	}
	
	@Subscribe
	public void onEvent(EditInfoEvent event) {
		RespSyncMe.UserEntity user = AccountInfoUtils.getCurrentUser();
		// Each type code refreshes one profile field from the stored user or from event.value;
		// types other than those listed are ignored.
		switch (event.type) {
			case 1:
				mZoneHeaderView.refreshUserHeader(UiTool.getSrcPic(user.face));
				break;
			case 2:
				mZoneHeaderView.refreshAgeStar(user.sex, user.age, null);
				mAgeItem.setRightTextContent(user.age + "");
				mBirthdayItem.setRightTextContent(user.birth);
				break;
			case 3:
				mZoneHeaderView.refreshUserName(user.nickname);
				mNickNameItem.setRightTextContent(user.nickname);
				mZoneHeaderView.refreshDiamond(AccountInfoUtils.getCurrentUser().diamond);
				break;
			case 4:
				mZoneHeaderView.refreshUserSex(user.sex);
				mSexItem.setRightTextContent(user.sex == 0 ? getString(R.string.yz_change_user_sex2) : getString(R.string.yz_change_user_sex1));
				break;
			case 5:
				mZoneHeaderView.refreshUserAddr(user.addr);
				mCityItem.setRightTextContent(user.addr);
				break;
			case 6:
				// Empty input shows a placeholder but stores the raw value, whereas type 7 stores
				// its placeholder text.
				if (StringUtils.isEmpty(event.value)) {
					mSchoolItem.setRightTextContent(getString(R.string.unknow));
				} else {
					mSchoolItem.setRightTextContent(event.value);
				}
				userExtraInfo.setSchool(event.value);
				break;
			case 7:
				if (StringUtils.isNotEmpty(event.value)) {
					mPersonalDesc.setText(event.value);
					userExtraInfo.setSign(event.value);
				} else {
					mPersonalDesc.setText(getString(R.string.personal_des_content_is_empty));
					userExtraInfo.setSign(getString(R.string.personal_des_content_is_empty));
				}
				break;
			case 8:
				if (StringUtils.isEmpty(event.value)) {
					mConstellationItem.setRightTextContent(getString(R.string.not_set));
				} else {
					mConstellationItem.setRightTextContent(event.value);
				}
				userExtraInfo.setConstellation(event.value);
				break;
			case 9:
				mIncomeItem.setRightTextContent(event.value);
				userExtraInfo.setSalary(event.value);
				break;
			case 16:
				mHeightItem.setRightTextContent(event.value);
				// The "above max" label maps to 200; any other value has its unit stripped and is
				// parsed, e.g. "170" plus the unit gives 170. Non-numeric text throws
				// NumberFormatException.
				if (event.value.equals(getString(R.string.above_max_height))) {
					userExtraInfo.setHeight(200);
				} else {
					String value = event.value.replace(getString(R.string.height_unit), "");
					userExtraInfo.setHeight(Integer.valueOf(value));
				}
				
				
				break;
			case 17:
				mWeightItem.setRightTextContent(event.value);
				// Same scheme as height, with 100 as the value for the "above max" label.
				if (event.value.equals(getString(R.string.above_max_weight))) {
					userExtraInfo.setWeight(100);
				} else {
					String value = event.value.replace(getString(R.string.weight_unit), "");
					userExtraInfo.setWeight(Integer.valueOf(value));
				}
				break;
		}
	}
	
	@Subscribe
	public void onEvent(UpdateZoneAlbumEvent event) {
		String photoUrl = event.photoUrl;
		if (StringUtils.isNotEmpty(photoUrl)) {
			// Removes the first entry equal to the full URL string; the album is redrawn even when
			// nothing was removed.
			mPhotoUrls.remove(photoUrl);
		}
		zonePhotoAlbum.notifyRecycleViewData(mPhotoUrls);
	}
	
	@Subscribe
	public void onEvent(UpdateAccountEvent event) {
		// Both counts are read again from the stored user, not from the event.
		mZoneHeaderView.refreshDiamond(AccountInfoUtils.getCurrentUser().diamond);
		mZoneHeaderView.refreshCointCount(AccountInfoUtils.getCurrentUser().gold);
		
	}
	
	@Subscribe
	public void onEvent(ZuojiaEvent event) {
		switch (event.evenType) {
			case 2://设置坐骑成功
				// Only event type 2 with a non-null payload updates the header mount; the payload
				// must be a ZuojiaBean.
				if (null != event.obj) {
					RespZuojiaWarehouse.ZuojiaBean zuojiaBean = (RespZuojiaWarehouse.ZuojiaBean) event.obj;
					mZoneHeaderView.refreshMyZuojia(zuojiaBean.resource, zuojiaBean.mname);
				}
				break;
		}
	}
	
	/**
	 * 内容摘要： 称号名确定点击
	 * 作用对象：zone主页
	 */
	@Override
	public void confirmClick(String name, String priority) {//修改称号
		// Only forwards the choice; the row is updated later in changZoneTitlesSuc.
		presenter.confirmClick(name, priority);
	}
	
	/**
	 * 内容摘要：成功获取网络请求称号请求
	 * 作用对象：zone主页
	 */
	@Override
	public void changZoneTitlesSuc(String priority, String name) {
		setHonorTextColors(priority);
		mHonorNameLayout.setRightTextContent(name);
	}
	
	@Override
	public void videoUpLoadSuc(RespVideoUpLoadEntity entity) {
		// Clearing the flag re-enables the edit button; the media lists are reloaded so the new
		// video appears.
		isDialogShow = false;
		YzToastUtils.show(getString(R.string.video_upload_suc));
		presenter.requestVideoAndAudio(AccountInfoUtils.getCurrentUid());
	}
	
	@Override
	public void videoUpLoadFail(String msg) {
		// Lowered on failure as well, otherwise the edit button would stay blocked.
		isDialogShow = false;
		if (!StringUtils.isEmpty(msg)) {
			YzToastUtils.show(msg);
		} else {
			YzToastUtils.show(getString(R.string.video_upload_fail));
		}
	}
	
	
	@Override
	public void audioUpLoadResult(boolean result, String msg) {
		// Only success shows a toast.
		if (result) {
			YzToastUtils.show(getString(R.string.audio_upload_suc));
		}
	}
	
	/**
	 * 作用对象：我的主页详情界面
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Stops any voice playback when the page is paused.
		if(mViewZoneAudio != null){
			mViewZoneAudio.playVoiceEnd();
		}
	}
	/**
	 * 作用对象：我的主页详情界面
	 */
	@Override
	public void  onPauseInMyTask(){
		super.onPauseInMyTask();
		// The fragment manager check skips the dismiss when the dialog is not attached.
		if(mHonorNameFragment != null &&
				mHonorNameFragment.getFragmentManager() != null){
			mHonorNameFragment.dismiss();
		}
		if(mViewZoneAudio != null){
			if(mViewZoneAudio.dialog != null)
			{
				mViewZoneAudio.dialog.dismiss();
			}
			if(mViewZoneAudio.optionDialog != null)
			{
				mViewZoneAudio.optionDialog.dismiss();
				
			}
		}
	}
}

/*
 * Shows a network video full screen, with a back button and, in the user's own zone, a delete
 * button. Playback needs a local copy. The first tap asks ZoneVideoPlayPresenter to download the
 * media, and downLoadVideoSuc prepares that file and starts it; later taps only toggle play and
 * pause. The delete button pauses playback and opens a popup, whose deleteVideo callback asks for
 * confirmation, sends the delete request and, on success, hands the bean to DeleteVideoListener.
 */
package com.ixnetor.community.ui.biz.zone.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.helper.HostManager;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.ZoneVideoPlayContract;
import com.ixnetor.community.ui.biz.zone.presenter.ZoneVideoPlayPresenter;
import com.ixnetor.community.ui.widget.popupwindow.ZoneVideoPopupWindow;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

public class NetVideoPlayView extends VideoPlayView implements View.OnClickListener, ZoneVideoPlayContract.View,
		ZoneVideoPopupWindow.ZoneVideoOperateListener {
	/**
	 * Set in initData, which the base constructor calls before this class's field initializers
	 * run. Giving this field, videosBean or zoneVideoPopupWindow an initializer would overwrite
	 * the value set there.
	 */
	private ZoneVideoPlayPresenter presenter;

	private boolean isVideoDownLoad = false;
	private BaseActivity activity;
	private DeleteVideoListener deleteVideoListener;
	private ZoneVideoPopupWindow zoneVideoPopupWindow;

	private RespVideoAudioEntity.VideosBean videosBean;
	private CustomDialog customDialog;

	public NetVideoPlayView(Object videoBean, BaseActivity activity, DeleteVideoListener deleteVideoListener,
	                        boolean isVideoFromMyZone) {
		// The base constructor runs initData and initView while activity and deleteVideoListener
		// are still null, but the buttons already exist when the lines below run.
		super(videoBean, activity);
		this.activity = activity;
		this.deleteVideoListener = deleteVideoListener;
		mBackBtn.setVisibility(View.VISIBLE);
		if (isVideoFromMyZone) {
			mDeleteBtn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initData(Object videoBean) {
		this.videosBean = (RespVideoAudioEntity.VideosBean) videoBean;
		mVideoImageUrl = HttpUrls.ALI_SERVER_ADDRESS + videosBean.getCoverImgUrl();
		// The cover comes from one host and the media path from the API host. The base class plays
		// mVideoUrl only when isVideoFromNet is false, so here playback uses the downloaded file
		// path instead.
		mVideoUrl = HostManager.INSTANCE.getApiHost() + videosBean.getMediaUrl();
		isVideoFromNet = true;
		presenter = new ZoneVideoPlayPresenter((FragmentActivity) getContext(), this);
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		mBackBtn.setOnClickListener(this);
		mDeleteBtn.setOnClickListener(this);
		zoneVideoPopupWindow = new ZoneVideoPopupWindow(getContext());
		zoneVideoPopupWindow.setVideoOperateListener(this);
	}

	@Override
	protected void videoPlayOperate() {
		if (isVideoDownLoad) {
			playOrPause();
		} else {
			presenter.playNetVideo(activity, videosBean.getMediaUrl());
		}
	}

	@Override
	public void downLoadVideoSuc(String filePath, boolean isVideoDownLoad) {
		this.isVideoDownLoad = true;
		initMediaPlayer(filePath);
		playOrPause();
	}


	@Override
	public void downLoadVideoFail() {
		YzToastUtils.show(getContext().getString(R.string.download_video_fail));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				((Activity) getContext()).finish();
				break;
			case R.id.delete_btn:
				if (mediaPlayer.isPlaying()) {
					playOrPause();
				}
				zoneVideoPopupWindow.showPopupWindow(-1);
				break;
			default:
				break;
		}
	}

	@Override
	public void deleteVideo(int postion) {
		showDeleteDialog();

	}

	private void showDeleteDialog() {
		// The click lambdas read the customDialog field, which is assigned when this call returns
		// and before any button can be pressed.
		customDialog = CustomDialogUtils.showTextTwoButtonDialog(getContext(), null, ResourceUtils
				.getString(R.string.confirm_delete_video), ResourceUtils.getString(R.string.cancel),
				ResourceUtils.getString(R.string.delete), v ->
						customDialog.dismiss(), v -> {
					customDialog.dismiss();
					// The numeric mid becomes a string by concatenation. Both failure paths keep
					// the base subscriber's handling and then show a failure toast.
					HttpUtils.deleteMediaData(videosBean.getMid() + "").subscribeUiHttpRequest(new
							RxCallbackSubscriber<BaseBean>() {
						@Override
						public void onSuccess(BaseBean bean) {
							YzToastUtils.show(ResourceUtils.getString(R.string.video_delete_suc));
							if (deleteVideoListener != null) {
								deleteVideoListener.deleteVideo(videosBean);
							}
						}

						@Override
						public void onException(Throwable e) {
							super.onException(e);
							YzToastUtils.show(ResourceUtils.getString(R.string.video_delete_fail));
						}

						@Override
						public void onFailed(int code, String msg) {
							super.onFailed(code, msg);
							YzToastUtils.show(ResourceUtils.getString(R.string.video_delete_fail));

						}
					});
				}, getResources().getColor(R.color.blue_text_color), getResources().getColor(R.color
						.blue_text_color),
				-1);
		activity.showDialog(customDialog, DialogID.ZONE_VIDEO_DELETE_OPERATE);
	}

	public interface DeleteVideoListener {
		void deleteVideo(RespVideoAudioEntity.VideosBean videosBean);
	}
}

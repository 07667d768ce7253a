/*
 * Presenter for the anchor side of a live room: it drives the shared StreamManager and
 * FilterManager singletons while the superclass handles joining, leaving and room events. JoinRoom
 * joins through the superclass and then starts the camera preview. The countdown appears only once
 * both the streamer's onInitSuccess callback and JoinRoomSuccess have arrived, in either order.
 * The first streaming success after each join is reported to the server. Pause and resume report
 * live state 1 and 0, and a blurred cover image is kept for the end-of-live screen.
 */
package com.ixnetor.community.ui.biz.live.presenter;

import android.graphics.Bitmap;
import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.biz.RespStreamingStarted;
import com.ixnetor.community.entity.eventbus.NetworkEvent;
import com.ixnetor.community.entity.im.msgpush.BroadcastBean;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.helper.CandyHelper;
import com.ixnetor.community.helper.live.filter.FilterManager;
import com.ixnetor.community.helper.live.streamer.CameraPreviewFrameView;
import com.ixnetor.community.helper.live.streamer.IStreamer;
import com.ixnetor.community.helper.live.streamer.StreamManager;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.AnchorContract;
import com.ixnetor.community.ui.biz.live.model.AnchorModelImpl;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import rx.Subscription;

public class AnchorPresentImpl extends AnchorContract.AnchorPresent<AnchorModelImpl, AnchorContract.AnchorView> implements IStreamer.StreamerStateListener {
	private StreamManager streamer;
	private FilterManager mFilterManager;
	/**
	 * Set by onInitSuccess; together with mJoinRoomSuc it decides when the countdown is shown.
	 */
	private boolean streamerInitSuc;// 默认为false
	private boolean mJoinRoomSuc;
	/**
	 * Set in exitRoom and cleared in JoinRoom; while true, onPause neither pauses the streamer nor
	 * reports a state change.
	 */
	private boolean mIsExitRoom;
	/**
	 * Guards onStreamingSuccess so the success report runs only for the first streaming success
	 * after each JoinRoom.
	 */
	private boolean mIsReconnected;
	private RespCreateRoom respCreateRoom;

	private Bitmap mLoadingBitmap;// 结束直播背景图

	public AnchorPresentImpl(RespCreateRoom respCreateRoom) {
		super();
		this.respCreateRoom = respCreateRoom;
		// The shared static live state is set to 2 here and reset to 0 in onDestroy.
		BaseLivePresentImpl.sLiveState = 2;
	}

	@Override
	public void JoinRoom() {
		super.JoinRoom();
		// Preview starts only after the superclass join call; the exit and success flags are reset
		// after it.
		initStreaming();
		mIsExitRoom = false;
		mIsReconnected = false;
		CandyHelper.getInstance().showGame(getRoomId());
	}

	@Override
	public void joinRoomFail(boolean isIns, RespJoinRoom roomBean) {
		super.joinRoomFail(isIns, roomBean);
		// The re-stream dialog appears only when isIns is true and a view with a context is
		// attached.
		if (isIns && view != null && view.getContext() != null)
			view.showSingleButtonDialogAndExit(ResourceUtils.getString(R.string.plz_re_streaming));
	}

	@Subscribe
	public void onEventMainThread(BroadcastBean broadcastBean) {
		view.showGlobalAnimation(broadcastBean);
	}

	/**
	 * 初始化推流器与美颜滤镜，并开始预览
	 */
	private void initStreaming() {
		streamer = StreamManager.getInstance();
		mFilterManager = FilterManager.getInstance();

		// isBeautyFilter of 1 selects filter type 1; any other value, for example 0, selects type
		// 2.
		int type = 2;
		if (respCreateRoom.isBeautyFilter == 1) {
			type = 1;
		}
		// The view and this listener are attached before configuring and starting preview, and the
		// filter manager is initialised last with the started streamer.
		streamer.enterRoom((CameraPreviewFrameView) view.getDisplayView(), this);
		streamer.setConfigAndStartPreview(respCreateRoom);
		mFilterManager.initFilterManager(type, streamer);
	}

	@Override
	public void JoinRoomSuccess(RespJoinRoom bean) {
		super.JoinRoomSuccess(bean);
		mJoinRoomSuc = true;
		if (bean != null && bean.room != null) {
			// The room face image is loaded, shrunk to 100x100, given alpha, blurred with 11 and
			// kept for endLiveRealActs.
			ImageLoaderHelper.getInstance().getBitmapWithoutImageView(view.getBaseActivity(), UiTool.getSrcPic(bean.room.face), -1, -1, false, -1, -1,
					new ImageLoaderHelper.SimpleBitmapListener() {

						@Override
						public void getOriginalBitmap(Bitmap bitmap) {
							mLoadingBitmap = ImageUtil.getBlurBitmap(ImageUtil.getAlphaBitmap(ImageUtil.zoomBitmap(bitmap, 100, 100)), 11);
						}
					});
		}
		// If the streamer already reported init, join success is the later event and shows the
		// countdown here.
		if (streamerInitSuc) {
			view.viewCountdown();
		}

	}

	@Override
	public String getRoomKey() {
		return respCreateRoom.vdoid;
	}

	@Override
	public void exitRoom() {
		CandyHelper.getInstance().serviceClose();
		// The flag is set before the superclass exit, and the streamer is exited only after it.
		mIsExitRoom = true;
		super.exitRoom();
		streamer.exitRoom();
	}

	@Override
	public void startStreaming() {
		streamer.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (!mIsExitRoom) {
			if (streamer != null)
				streamer.onPause();
			// The pause is reported as state 1; the response is ignored.
			HttpUtils.requestChangLiveState(getRoomId(), 1).subscribeHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {

				@Override
				public void onSuccess(BaseBean bean) {

				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (streamer != null)
			streamer.onResume();
		// Resume always reports state 0, whether or not the room was exited, and ignores the
		// response.
		HttpUtils.requestChangLiveState(getRoomId(), 0).subscribeHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {

			@Override
			public void onSuccess(BaseBean bean) {

			}
		});
	}

	@Override
	public boolean isBeautyFilterOn() {
		return streamer != null && streamer.isBeautyFilterOn();
	}

	@Override
	public boolean setFlashLight(boolean onOff) {
		return streamer != null ? streamer.setFlashLight(onOff) : false;
	}

	@Override
	public void switchCamera() {
		if (streamer != null) {
			streamer.switchCamera();
		}
	}

	@Override
	public boolean isFlashLightOn() {
		return streamer != null && streamer.isFlashLightOn();
	}

	@Override
	public void onInitSuccess() {
		// Mirrors JoinRoomSuccess, so whichever of the two callbacks comes second triggers the
		// countdown.
		streamerInitSuc = true;
		// Init success shows the countdown only if create-room data was passed in and the room is already joined.
		if (respCreateRoom != null && mJoinRoomSuc) {
			view.viewCountdown();
		}
	}

	@Override
	public void onStreamingSuccess() {
		if (!mIsReconnected) {
			mIsReconnected = true;
			// The logo change is posted to the UI thread rather than made directly in this
			// callback.
			view.getBaseActivity().runOnUiThread(() -> {
				view.setTimeStampLogoVisibility(View.VISIBLE);
			});
			Subscription subscription = HttpUtils.requestLiveSuccess(getRoomId(), respCreateRoom.livingtype, respCreateRoom.vdoid)
					.subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespStreamingStarted>() {

						@Override
						public void onSuccess(RespStreamingStarted bean) {
							// A successful response updates the heat value; otherwise the server
							// message is shown in the exit dialog.
							if (bean.httpRequestSuccess()) {
								heatChange(bean.hotResult);
							} else {
								view.showSingleButtonDialogAndExit(bean.msg);
							}
						}

						@Override
						public void onFailed(Throwable e) {
							super.onFailed(e);
							view.showSingleButtonDialogAndExit(ResourceUtils.getString(R.string.streaming_error));
						}
					});
			// Adding the subscription to manage keeps it with the presenter's other subscriptions.
			manage.add(subscription);
		}
	}

	@Override
	public void onNetworkSlowly() {
		YzToastUtils.show(R.string.internet_slow);
	}

	@Override
	public void onError(int errorCode) {
		// errorCode is not used; the same fixed message is shown, and its button closes the dialog
		// and exits the room on the UI thread.
		view.showDialog(CustomDialogUtils.showTextSingleButtonDialog(view.getBaseActivity(), null, ResourceUtils.getString(R.string.live_error_reasons),
				v -> {
					view.cancelDialog(DialogID.ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG);
					view.getBaseActivity().runOnUiThread(() -> exitRoom());
				}), DialogID.ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG);
	}

	@Subscribe
	public void onEventNetworkEvent(NetworkEvent e) {
		networkChange(e);
	}

	@Override
	protected void endLiveRealActs(EndLive endLiveBean, boolean execExitRoom) {
		if (endLiveBean != null) {
			// The blurred cover is attached before the superclass handles the end, then dropped
			// here.
			endLiveBean.loadingbitmap = mLoadingBitmap;
		}
		super.endLiveRealActs(endLiveBean, execExitRoom);
		mLoadingBitmap = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BaseLivePresentImpl.sLiveState = 0;
	}
}

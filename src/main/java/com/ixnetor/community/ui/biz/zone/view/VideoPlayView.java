/*
 * Plays one video on a SurfaceView in an inflated layout, with a cover image and play button over
 * it. Subclasses supply the URLs through initData, which the constructor runs before initView so
 * Glide can load the cover. Taps reach videoPlayOperate, which by default toggles play and pause.
 * The surface callbacks attach the player, prepare local media and pause when the surface goes, so
 * playback resumes when it returns.
 */
package com.ixnetor.community.ui.biz.zone.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.util.BusinessHelper;

import java.io.IOException;

public abstract class VideoPlayView extends RelativeLayout implements SurfaceHolder
		.Callback {

	protected SurfaceView surfaceView;
	protected ImageView videoImage;
	protected MediaPlayer mediaPlayer;
	protected ImageView mBackBtn;
	protected ImageView mDeleteBtn;
	protected ImageView playBtn;

	protected SurfaceHolder surfaceHolder;
	protected boolean isVideoFromNet = false;
	private boolean isPlaying = false;
	private boolean resumeOnSurface = false;
	protected String mVideoUrl = "";
	protected String mVideoImageUrl = "";
	private Context context;

	public VideoPlayView(Object videoBean, Context context) {
		super(context);
		this.context = context;
		initData(videoBean);
		initView(context);
	}


	protected void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_video_play_layout, this, true);
		surfaceView = (SurfaceView) view.findViewById(R.id.surface_view);
		videoImage = (ImageView) view.findViewById(R.id.video_face);
		playBtn = (ImageView) view.findViewById(R.id.play_btn);
		mBackBtn = (ImageView) view.findViewById(R.id.back_btn);
		mDeleteBtn = (ImageView) view.findViewById(R.id.delete_btn);
		surfaceView.getHolder().addCallback(this);
		mediaPlayer = new MediaPlayer();
		Glide.with(context)
				.load(mVideoImageUrl)
				.asBitmap()
				.placeholder(R.mipmap.icon_picture_no)
				.error(R.mipmap.icon_picture_no)
				.fitCenter()
				.centerCrop()
				.into(videoImage);
		setOnClickListener(v -> videoPlayOperate());
	}

	protected void initMediaPlayer(String videoUrl) {
		try {
			// reset lets the same player take a new source, and prepare blocks until it is ready.
			// An IOException is only printed, which leaves the player unprepared.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(videoUrl);
			mediaPlayer.prepare();// 准备
			adjustSurfaceViewSize(mediaPlayer);
			mediaPlayer.setLooping(true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void videoPlayOperate() {
		playOrPause();
	}

	protected void playOrPause() {
		// 通话中时先弹出提示框，确认后再播放
		if (CallService.getServiceState() == 1) {
			BusinessHelper.getInstance().showCallingDialog((BaseActivity) context, new OnClickListener() {
				@Override
				public void onClick(View view) {
					operate();
				}
			});
		} else {
			operate();
		}
	}

	private void operate(){
		// Both branches hide the cover. The pause branch goes through pausePlay, which shows the
		// play button again.
		isPlaying = !isPlaying;
		videoImage.setVisibility(GONE);
		if (isPlaying) {
			playBtn.setVisibility(View.GONE);
			mediaPlayer.start();
		} else {
			pausePlay();
		}
	}

	public void pausePlay() {
		isPlaying = false;
		playBtn.setVisibility(View.VISIBLE);
		mediaPlayer.pause();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// While playing, the parent may not intercept this gesture, so touches reach this
				// view; once paused, the parent may take them.
				if (isPlaying) {
					getParent().requestDisallowInterceptTouchEvent(true);
				} else {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
		}
		return super.onTouchEvent(event);
	}


	public void stopPlay() {
		// Afterwards the player and surface view are null, so the view cannot play again and no
		// other method that uses them may run.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		surfaceView.getHolder().getSurface().release();
		surfaceHolder = null;
		surfaceView = null;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		LogUtils.debug("------surfaceCreated-------");
		surfaceHolder = holder;
		// Runs on every surface creation, reattaching the player to the new holder. Local media is
		// prepared here, while net media is prepared by the subclass.
		mediaPlayer.setDisplay(holder);
		if (!isVideoFromNet) {
			initMediaPlayer(mVideoUrl);
		}
		if (resumeOnSurface) {
			resumeOnSurface = false;
			// pausePlay in surfaceDestroyed left isPlaying false, so this toggle restarts
			// playback.
			operate();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		LogUtils.debug("------surfaceChanged-------");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		LogUtils.debug("------surfaceDestroyed-------");
		resumeOnSurface = isPlaying && mediaPlayer != null;
		if (resumeOnSurface) {
			pausePlay();
		}
	}

	/**
	 * 按容器尺寸缩放 SurfaceView 并居中
	 */
	private void adjustSurfaceViewSize(MediaPlayer mediaPlayer) {
		int vWidth = mediaPlayer.getVideoWidth();
		int vHeight = mediaPlayer.getVideoHeight();
		LogUtils.debug("adjustSurfaceViewSize--width = " + vWidth + "-----height = " + vHeight);
		RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.root_view);
		int lw = linearLayout.getWidth();
		int lh = linearLayout.getHeight();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(vWidth, vHeight);
		if (vWidth <= lw && vHeight <= lh) {
			// 视频的宽和高均不大于容器的宽和高，放大视频尺寸(求出宽或高放大到容器范围的倍数，取较小的倍数)
			float wRatio = lw / (float) vWidth;
			float hRatio = lh / (float) vHeight;
			// A 320x240 video in a 1080x1920 container gives ratios 3.375 and 8. The smaller one
			// is used, making the size 1080x810.
			float ratio = Math.min(wRatio, hRatio);
			vWidth = (int) Math.ceil((float) vWidth * ratio);
			vHeight = (int) Math.ceil((float) vHeight * ratio);

			lp = new RelativeLayout.LayoutParams(vWidth, vHeight);// 这里要注意下，这句代码必须有，因为要重新设置，否则无效
		} else {
			// 视频的宽或高大于容器的宽或高，缩小视频尺寸（求出宽或高缩小到容器范围的倍数，取较大的倍数）
			float wRatio = vWidth / (float) lw;
			float hRatio = vHeight / (float) lh;
			// A 1920x1080 video in a 1080x1920 container gives ratios of about 1.78 and 0.56. The
			// larger one is used, making the size 1080x608, so both sides fit.
			float ratio = Math.max(wRatio, hRatio);
			vWidth = (int) Math.ceil((float) vWidth / ratio);
			vHeight = (int) Math.ceil((float) vHeight / ratio);
			lp = new LayoutParams(vWidth, vHeight);
		}
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);// 设置居中
		surfaceView.setLayoutParams(lp);
	}

	protected abstract void initData(Object videoBean);
}

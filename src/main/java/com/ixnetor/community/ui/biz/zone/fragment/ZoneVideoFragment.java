/*
 * Shows a user's videos in a three-column grid. For the user's own zone, a null entry at index 0
 * stands for an add button. The presenter loads the list in initView and refreshData and delivers
 * it to requestMediaDataSuc, which rebuilds mVideoList. Tapping the add slot opens the album
 * picker; onActivityResult forwards the chosen file to compression or upload, and a successful
 * upload reloads the whole list. A long press on an own video opens a popup whose delete goes
 * through the presenter to deleteVideoSuc, and VideoDeletEvent removes a video by its media URL.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentZoneVideoListLayoutBinding;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.entity.eventbus.VideoDeletEvent;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespVideoUpLoadEntity;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.biz.livelist.adapter.GridDecoration;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.zone.activity.ZoneVideoPlayActivity;
import com.ixnetor.community.ui.biz.zone.adapter.ZoneVideoAdapter;
import com.ixnetor.community.ui.biz.zone.contract.ZoneVideoContract;
import com.ixnetor.community.ui.biz.zone.model.VideoModel;
import com.ixnetor.community.ui.biz.zone.presenter.ZoneVideoPresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.popupwindow.ZoneVideoPopupWindow;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ZoneVideoFragment extends ZoneSubFragment<FragmentZoneVideoListLayoutBinding, VideoModel, ZoneVideoPresenter> implements ZoneVideoAdapter.ViewItemClickListener,
	ZoneVideoContract.View, ZoneVideoPopupWindow.ZoneVideoOperateListener {

	private RecyclerView mRecyclerView;
	private ZoneVideoAdapter mZoneVideAdapter;
	private CommonEmptyView commonEmptyView;
	private ZoneVideoPopupWindow zoneVideoPopupWindow;
	/**
	 * Defaults to true when no arguments are supplied.
	 */
	private boolean mIsFromMyZone = true; // 是否来自于自己
	private String mUserID;
	/**
	 * Positions given by the adapter and the popup index this list directly, including the null
	 * add slot when it is present.
	 */
	private ArrayList<RespVideoAudioEntity.VideosBean> mVideoList = new ArrayList<>();
	private final int MAX_VIDEO_COUNT = 9;

	/**
	 * The bundle keys must match those read in onCreate.
	 */
	public static ZoneVideoFragment newInstances(boolean isFromMyZone, String userID) {
		ZoneVideoFragment zoneVideoFragment = new ZoneVideoFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_from_myzone",isFromMyZone);
		bundle.putString("user_id",userID);
		zoneVideoFragment.setArguments(bundle);
		return zoneVideoFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_zone_video_list_layout;
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mIsFromMyZone = getArguments().getBoolean("is_from_myzone");
			mUserID = getArguments().getString("user_id");
		}
	}

	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		registerEventBus();
		mRecyclerView = binding.videoRecyclerview;
		commonEmptyView = binding.commonEmptyView;

		commonEmptyView.setEmptyTip(getString(R.string.no_video));
		commonEmptyView.setYzPigVisiable(false);

		if (mIsFromMyZone) {
			// Starts with only the add slot, so the owner sees it before any data arrives; others
			// see the empty view until results come in.
			mVideoList.add(0,null); // 把添加按钮的项目添加进去
			commonEmptyView.setVisibility(View.GONE);
		} else {
			commonEmptyView.setVisibility(View.VISIBLE);
		}

		mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3,LinearLayoutManager.VERTICAL,false));
		mZoneVideAdapter = new ZoneVideoAdapter(mVideoList,getContext());
		mZoneVideAdapter.setViewItemClickListener(this);
		mRecyclerView.setAdapter(mZoneVideAdapter);
		GridDecoration gridDecoration = new GridDecoration(3,getContext(),R.drawable.item_recyclerview_divider_newest_white,true);
		mRecyclerView.addItemDecoration(gridDecoration);
		mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));

		Drawable drawable = getResources().getDrawable(R.drawable.item_recyclerview_divider_newest_white);
		int padding = drawable.getIntrinsicWidth();
		// Pads by half the divider's width on every side, for example 5px for a 10px divider.
		mRecyclerView.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
		zoneVideoPopupWindow = new ZoneVideoPopupWindow(getContext());
		zoneVideoPopupWindow.setVideoOperateListener(this);

		presenter.requestVideoAndAudio(mUserID);

		// Only when the grandparent is MainFragment is a bottom margin equal to
		// main_layout_bottom_title_height reserved.
		if(getParentFragment() != null && getParentFragment().getParentFragment() != null) {
			Fragment fragment = getParentFragment().getParentFragment();
			if(fragment instanceof MainFragment) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
				params.setMargins(0,0,0,
					(int) getResources().getDimension(R.dimen.main_layout_bottom_title_height));
			}
		}
		restoreScrollView();
	}


	@Override
	void refreshData() {
		// Guards against refreshData being called before the presenter exists.
		if(presenter != null){
			presenter.requestVideoAndAudio(mUserID);
		}
	}

	@Override public View getScrollableView() {
		return mRecyclerView;
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on the result code first and the request code second. Request code 20 is the
		// one videoItemonClick passes to the album picker, and -1 is Activity.RESULT_OK.
		switch (resultCode) {
			case 19:
				String filePath = data.getStringExtra("video_url");
				presenter.compressVideo(this,filePath);
				break;
			case 1:
				// This path uploads the returned file directly, with no compression step, and also
				// passes it to updataMedia.
				if (data != null && 20 == requestCode) {
					String videoPath = data.getStringExtra("video_path");
					presenter.upLoadVideo(this,videoPath,true,true);
					presenter.updataMedia(getContext(), videoPath);
				}
				break;
			case -1:
				switch (requestCode) {
					case 20:
						if (null != data) {
							List<AlbumPhotoEntity> videoList = data.getParcelableArrayListExtra("extra_result");
							if (videoList.size() != 0 && videoList.get(0) != null) {
								LogUtils.debug("----videoList.size()---- = " +videoList.size());
								// Only the first selected entry is compressed.
								presenter.compressVideo(this,videoList.get(0).getOriginalPath());
							}
						}
						break;
					default:
						break;
				}
				break;
		}
	}

	@Override public void deleteVideo(int position) {
		// The position already includes the add-slot offset, so it maps straight to the list
		// entry.
		presenter.deleteVideo(mVideoList.get(position),position); // 删除视频再刷新列表
	}

	@Override public void videoItemonClick(int position) {
		// A tap on the null add slot in the owner's view opens the picker instead of playing.
		if (position == 0 && null == mVideoList.get(0) && mIsFromMyZone) {
			AlbumSelectActivity.startCameraFragment(this, 1, getString(R.string.one_video_atmost), 2, true, 20);
		} else {
			if (presenter.isCanRecorderVideo()) {
				if (mIsFromMyZone && null == mVideoList.get(0)) {
					// The player receives a copy without the null slot, so the tapped position
					// shifts down by one. A tap at 3 opens index 2.
					ArrayList<RespVideoAudioEntity.VideosBean> enumList = new ArrayList<>(mVideoList);
					enumList.remove(0);
					ZoneVideoPlayActivity.startVideoPlayActivityFromNetVideo(this,18,enumList,position - 1,mIsFromMyZone);
				} else {
					// No add slot is present here, so the list and position are passed unchanged.
					ArrayList<RespVideoAudioEntity.VideosBean> enumList = mVideoList;
					ZoneVideoPlayActivity.startVideoPlayActivityFromNetVideo(this,18,enumList,position,mIsFromMyZone);
				}
			}
		}
	}

	@Override public void videoItemonLongClick(int position) {
		if (mIsFromMyZone) {
			zoneVideoPopupWindow.showPopupWindow(position);
		}
	}

	@Override public void videoUpLoadSuc(RespVideoUpLoadEntity entity) {
		YzToastUtils.show(getString(R.string.video_upload_suc));
		// Reloads the full list instead of inserting the new entry locally.
		presenter.requestVideoAndAudio(mUserID); // 重新请求数据
	}

	@Override public void videoUpLoadFail(String msg) {
		YzToastUtils.show(msg);
	}

	@Override public void deleteVideoSuc(int position) {
		// Removes at the position handed to presenter.deleteVideo.
		mVideoList.remove(position);
		mZoneVideAdapter.notifyDataSetChanged();
		YzToastUtils.show(getContext().getString(R.string.video_delete_suc));
	}

	@Override public void deleteVideoFail() {
		YzToastUtils.show(getContext().getString(R.string.video_delete_fail));
	}

	@Override public void requestMediaDataSuc(RespVideoAudioEntity result) {
		// A null or empty response leaves the current list and empty view untouched.
		if (result != null && null !=result.getVideos() && 0 != result.getVideos().size()) {
			mVideoList.clear();
			// The owner gets the add slot only with fewer than 9 videos: 8 videos yield 9 entries,
			// while 9 yield 9 with no add slot.
			if (mIsFromMyZone && result.getVideos().size() < 9) {
				mVideoList.add(0,null); // 把添加按钮的项目添加进去
			}
			if (mIsFromMyZone) {
				mVideoList.addAll(result.getVideos());
			} else {
				// Other users see only videos whose status is 1, so the filtered list can be empty
				// even when the response was not.
				setQualifyVideo(result.getVideos());
			}
			mZoneVideAdapter.notifyDataSetChanged();
			if (!mIsFromMyZone) { // 不是来自自己，则要判断是否为空
				if (mVideoList.size() == 0) {
					commonEmptyView.setVisibility(View.VISIBLE);
				} else {
					commonEmptyView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Appends the matching videos in their original order after the clear in requestMediaDataSuc.
	 */
	private void setQualifyVideo(List<RespVideoAudioEntity.VideosBean> videosBeen) {
		for (int i = 0; i < videosBeen.size(); i++) {
			if(videosBeen.get(i).getStatus() == 1) {
				mVideoList.add(videosBeen.get(i));
			}
		}
	}

	@Override public void requestMediaDataFail(String msg) {
		YzToastUtils.show(msg);
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// Pairs with registerEventBus in initView.
		unregisterEventBus();
	}

	@Subscribe
	public void onEvent(VideoDeletEvent videoDeletEvent) {
		if (null != videoDeletEvent) {
			for (int i = 0; i < mVideoList.size(); i++) {
				// Skips the null add slot and removes only the first entry whose media URL
				// matches.
				if (null != mVideoList.get(i) && mVideoList.get(i).getMediaUrl().equals(videoDeletEvent.videoBean.getMediaUrl())) {
					mVideoList.remove(i);
					mZoneVideAdapter.notifyDataSetChanged(); // 删除指定的视频
					break;
				}
			}
		}
	}

}

/*
 * Shared notification helpers: doVibrateAndSound plays a sound and vibrates according to the
 * user's two SettingManager switches, and buildToRoomIntent builds a service intent that opens a
 * live room from a notification.
 */
package com.ixnetor.community.helper.notification;

import android.content.Intent;

import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.helper.SoundPoolManager;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.ui.biz.live.fragment.BaseLiveFragment;

public class BaseNotificationManager {
	protected void doVibrateAndSound() {
		if (SettingManager.getInstance().isSoundNotify()) {
			SoundPoolManager.getInstance().playThrottleFirst(0);
		}
		if(SettingManager.getInstance().isShakeNotify()){
			SystemTool.doVibrate(YzApplication.context);
		}
	}
	/**
	 * Targets YzService, not an activity; the room travels as a nested fragment intent under
	 * "extra_fragment_intent", built from an entity holding only roomId plus the given roomKey.
	 */
	public static Intent buildToRoomIntent(int roomId, String roomKey){
		Intent intent = new Intent(YzApplication.context, YzService.class);
		intent.setAction("com.ixnetor.community.service.ACTION_GO_ROOM_FROM_NOTIFICATION");
		intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("extra_fragment_intent",
				BaseLiveFragment.getWatchLiveFragmentIntent(new RoomLiveEntity.Builder().roomId(roomId).build(),
				roomKey, 0, null, null, 0));
		return intent;
	}

}

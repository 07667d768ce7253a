/*
 * Builds the views for a one-to-one video call screen with their RelativeLayout parameters already
 * set, so the caller only has to add them to a RelativeLayout parent. Renderer views come from
 * CallHelper. Sizes are given in dp and converted to pixels for the activity's screen density.
 */
package com.ixnetor.community.util;

import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.ui.biz.chat.widget.SquareProgress;

public class SingleChatCallVideoViewUtils {

	public static SurfaceView getVideoLocalView(FragmentActivity activity) {
		Display currDisplay = activity.getWindowManager().getDefaultDisplay();// 获取屏幕当前分辨率
		currDisplay.getWidth();
		currDisplay.getHeight();
		SurfaceView mLocalView = CallHelper.getInstance().createRendererView(activity);
		// Local preview is 100 x 120 dp, pinned to the parent's top-right corner with a 50 dp top
		// margin and a 12 dp right margin.
		RelativeLayout.LayoutParams localParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(activity, 100),
				DensityUtil.dp2px(activity, 120));
		localParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		localParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		localParams.topMargin = DensityUtil.dp2px(activity, 50);
		localParams.rightMargin = DensityUtil.dp2px(activity, 12);
		mLocalView.setLayoutParams(localParams);
		return mLocalView;
	}

	public static SquareProgress getSquareProgress(FragmentActivity activity) {
		Display currDisplay = activity.getWindowManager().getDefaultDisplay();// 获取屏幕当前分辨率
		currDisplay.getWidth();
		currDisplay.getHeight();
			SquareProgress squareProgress =
					new SquareProgress(activity);
			// The progress frame is 110 x 160 dp, pinned top-right; its -6 dp top margin pulls it
			// slightly above the parent's top edge.
			RelativeLayout.LayoutParams relayParams = new RelativeLayout.LayoutParams(
					DensityUtil.dp2px(activity, 110), DensityUtil.dp2px(activity, 160));
			relayParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			relayParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			relayParams.topMargin = DensityUtil.dp2px(activity, -6);
			squareProgress.setLayoutParams(relayParams);
			return squareProgress;
	}

	public static SurfaceView getVideoOppositeView(FragmentActivity activity) {
		SurfaceView mOppositeView = CallHelper.getInstance().createRendererView(activity);
		// The remote view fills the whole parent.
		RelativeLayout.LayoutParams oppositeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mOppositeView.setLayoutParams(oppositeParams);
		return mOppositeView;
	}
}

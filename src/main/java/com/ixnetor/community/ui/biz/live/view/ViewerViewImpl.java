/*
 * Fills the viewer's room screen that the presenter drives. It makes one SurfaceView for the
 * player on first request, and whether that view is attached tells the presenter if a player
 * exists yet. It also feeds blurred pictures to the loading cover, shows the exit dialog and
 * passes scroll and avatar-preload calls on to the vertical pager once one is set.
 */
package com.ixnetor.community.ui.biz.live.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.helper.live.room.RoomSlideHelper;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;
import com.ixnetor.community.ui.biz.live.presenter.ViewerPresentImpl;
import com.ixnetor.community.ui.widget.RoomVerticalPagerAdapter;
import com.ixnetor.community.util.CustomDialogUtils;

/**
 * The viewer's room screen: the player surface, the loading cover with the blurred anchor
 * picture, and the vertical pager that swipes between rooms.
 */
public class ViewerViewImpl extends ViewerContract.ViewerView<ViewerPresentImpl> {
    private SurfaceView displayView;
    private RoomVerticalPagerAdapter pagerAdapter;
    /**
     * The last blurred cover picture, or null when none was given; getLoadingBitmap and
     * isLoaingBitmapBlued read it.
     */
    private Bitmap blurredLoadingBitmap;

    public ViewerViewImpl(BaseView baseView, ViewerFragment viewerFragment) {
        super(baseView, viewerFragment);
    }

    @Override
    public View getDisplayView() {
        if (displayView == null) {
            displayView = new SurfaceView(getContext());
        }
        return displayView;
    }

    @Override
    public boolean isAddedDisplayView() {
        // True only once the view exists and is attached; the presenter creates a player only
        // while this is false.
        return displayView != null && displayView.getParent() != null;
    }

    /**
     * The page of the vertical pager that shows the current room.
     */
    @Override
    public ViewGroup getShowingContainer() {
        // Null before the panel exists; otherwise the panel's parent is the pager page.
        return livePanelView == null ? null : (ViewGroup) livePanelView.getParent();
    }

    /**
     * viewMode is LiveWaitView's wait type: 1 entering, 2 anchor paused.
     */
    @Override
    public void showLoadingViewState(int viewMode, Bitmap loadingBitmap) {
        // The cover picture is set before the wait type; a null picture clears the stored blurred
        // one.
        setOnLoadingBitmap(loadingBitmap);
        liveWaitView.setViewWaitType(viewMode);
    }

    @Override
    public void showExitRoomDialog(final String roomUrl) {
        // The dialog is registered under DialogID.EXIT_ROOM so that both buttons can dismiss it by
        // that id.
        showDialog(CustomDialogUtils.showTextTwoButtonDialog(getContext(), null, getResString(R.string.room_sure_exit),
                getResString(R.string.cancel), getResString(R.string.quit),
                v -> cancelDialog(DialogID.EXIT_ROOM),
                v -> {
                    cancelDialog(DialogID.EXIT_ROOM);
                    // The dialog is dismissed before the room is closed.
                    getRealPresent().close(false);
                }, Color.GRAY, Color.RED, -1), DialogID.EXIT_ROOM);
    }

    @Override
    public void setOnLoadingBitmap(int width, int height) {
        Bitmap bitmap = getRealPresent().getLoadingBitmap();
        // Skipped when there is no picture or a size is not positive, as before layout;
        // createScaledBitmap rejects sizes of 0 or less.
        if (bitmap != null && width > 0 && height > 0) {
            setOnLoadingBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
        }
    }

    @Override
    public void setOnLoadingBitmap(Bitmap bitmap) {
        // The blurred copy is stored so later calls to getLoadingBitmap return it, and is also
        // shown on the cover.
        blurredLoadingBitmap = bitmap == null ? null : ImageUtil.getBlurBitmap(bitmap, 11);
        liveWaitView.setLoadBitmap(blurredLoadingBitmap, true);
    }

    @Override
    public void initLocalAnchorMsg(RoomLiveEntity model) {
        liveContentTopView.initLocalAnchorMsg(model);
    }

    @Override
    public void setCloseViewVisibility(int visibility) {
        livePanelView.setCloseViewVisibility(visibility);
    }

    @Override
    public void setCloseView(ImageView mCloseImgV) {
        // A tap runs the base class close.
        mCloseImgV.setOnClickListener(v -> close());
    }

    @Override
    public void initVerticalPagerAdapter(RoomVerticalPagerAdapter adapter) {
        pagerAdapter = adapter;
    }

    @Override
    public void setPagerScrollable(boolean enable) {
        // Calls made before initVerticalPagerAdapter do nothing.
        if (pagerAdapter != null) {
            pagerAdapter.setScrollable(enable);
        }
    }

    @Override
    public void resetRoomPagerViewPresentMode(ViewerContract.ViewerView view, ViewerContract.ViewerPresent present, ViewerContract.ViewerModel mode) {
        livePanelView.resetViewPresetModel(view, present, mode);
    }

    @Override
    public void roomListChange() {
        // The helper is told first; scrolling is then enabled only when the model's list holds
        // more than one room.
        RoomSlideHelper.getInstance().listChange();
        setPagerScrollable(getRealPresent().canListScroll());
    }

    @Override
    public boolean isLoaingBitmapBlued() {
        return blurredLoadingBitmap != null;
    }

    @Override
    public Bitmap getLoadingBitmap(Bitmap defaultBmp) {
        return blurredLoadingBitmap != null ? blurredLoadingBitmap : defaultBmp;
    }

    @Override
    public void preloadOffscreenAnchorAvatar(String preAnchorFaceUrl, String nextAnchorFaceUrl) {
        // Ignored until a pager adapter is set.
        if (pagerAdapter != null) {
            pagerAdapter.preloadOffscreenAnchorAvatar(preAnchorFaceUrl, nextAnchorFaceUrl);
        }
    }

    /**
     * 1 the anchor paused (shows the pause cover), anything else the anchor is streaming.
     */
    @Override
    public void anchorStateChange(int anchorState) {
        if (anchorState == 1) {
            liveWaitView.setViewWaitType(2);
        } else {
            // The presenter passes 0 once playback starts, which hides the cover.
            liveWaitView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAnchorMode(int mode) {
        liveContentTopView.setAnchorMode(mode);
    }
}

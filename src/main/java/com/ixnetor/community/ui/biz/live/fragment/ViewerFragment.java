/*
 * Runs a live room for a viewer: initView builds a vertical pager of rooms that starts on page
 * 20000, puts a bottom panel view on that page, and then asks the presenter to join the room. The
 * model, view and presenter objects are each created once and reused. Later calls only reset the
 * model with the fragment's current room fields. On a new intent, handleNewIntent compares the
 * previous room list and room with those in the bundle and, unless nothing changed, runs
 * newIntentBefore, then an entry step, then newIntentAfter, which joins again. A dialog shown
 * while the fragment is hidden is dismissed and shown again once the fragment is visible.
 */
package com.ixnetor.community.ui.biz.live.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.helper.live.room.RoomSlideHelper;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.model.BaseLiveModelImpl;
import com.ixnetor.community.ui.biz.live.model.ViewerModelImpl;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.presenter.ViewerPresentImpl;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;
import com.ixnetor.community.ui.biz.live.view.ViewerViewImpl;
import com.ixnetor.community.ui.biz.live.widget.LivePanelView;
import com.ixnetor.community.ui.widget.RoomVerticalPagerAdapter;
import com.ixnetor.community.ui.widget.RoomVerticalViewPager;

import java.util.ArrayList;

public class ViewerFragment extends BaseLiveFragment {
    private ViewerViewImpl mViewerViewImpl;
    private ViewerModelImpl mViewerViewModelImpl;
    private ViewerPresentImpl mViewerPresentImpl;

    /**
     * Only one pending dialog is kept, so a second dialog shown while hidden replaces the first;
     * an id of -1 means none is pending.
     */
    private Dialog mHiddenDialog;
    private int mHiddenDialogId = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.debug("ViewerFragment -> onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showDialog(Dialog dialog, int dialogStyleRes) {
        // The base class shows the dialog first; if the fragment is hidden, the dialog is then
        // dismissed and stored so that onHiddenChanged can show it again.
        super.showDialog(dialog, dialogStyleRes);
        if (this.isHidden()) {
            this.mHiddenDialog = dialog;
            this.mHiddenDialogId = dialogStyleRes;
            dialog.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.debug("ViewerFragment -> onHiddenChanged -> " + hidden);
        super.onHiddenChanged(hidden);

        // Calling showDialog here works because isHidden() is now false, so the dialog stays up;
        // the stored fields are cleared only after it is shown.
        if (!hidden && this.mHiddenDialog != null) {
            this.showDialog(this.mHiddenDialog, this.mHiddenDialogId);
            this.mHiddenDialog = null;
            this.mHiddenDialogId = -1;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.debug("ViewerFragment -> onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtils.debug("ViewerFragment -> onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        LogUtils.debug("ViewerFragment -> onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // The base setup runs first, because the steps below read the inherited view, presenter,
        // model, binding and mCopyList fields.
        super.initView(savedInstance);
        //1. 底部浮层视图
        LivePanelView livePanelView = new LivePanelView(getContext());
        livePanelView.ready(this.view, (BaseLiveContract.BaseLivePresent) this.presenter, this.model);
        //2. 列表适配器
        RoomVerticalViewPager verticalViewPager = new RoomVerticalViewPager(getContext());
        RoomVerticalPagerAdapter roomVerticalPagerAdapter = new RoomVerticalPagerAdapter(getContext(),
                                                                                         this.mCopyList,
                                                                                         verticalViewPager);
        // The cast to ViewerModelImpl holds because instanceModel in this class always returns a
        // ViewerModelImpl.
        roomVerticalPagerAdapter.ready(this.mViewerViewImpl, this.mViewerPresentImpl, (ViewerModelImpl) this.model);

        // The same index is passed to RoomSlideHelper, to the panel registration and to
        // setCurrentItem, so all three must use one value.
        int pagerPos = 20000;
        RoomSlideHelper.getInstance()
                       .init(this.mViewerViewModelImpl, pagerPos);
        //3. 设置第一个默认浮层视图到Adapter中
        roomVerticalPagerAdapter.setCurrentLivePanelView(pagerPos, livePanelView);
        //4. 设置下滑自动对应的页面监听
        roomVerticalPagerAdapter.setVerticalPageSelectedListener(this.mViewerPresentImpl);

        this.mViewerViewImpl.initVerticalPagerAdapter(roomVerticalPagerAdapter);
        //5. VerticalViewPager配置
        verticalViewPager.setAdapter(roomVerticalPagerAdapter);
        // The adapter is also the page-change listener, so it sees each page the user swipes to.
        verticalViewPager.setOnPageChangeListener(roomVerticalPagerAdapter);
        verticalViewPager.setCurrentItem(pagerPos);

        //6. Add to RootView
        ViewGroup.LayoutParams viewPagerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                              ViewGroup.LayoutParams.MATCH_PARENT);
        verticalViewPager.setLayoutParams(viewPagerParams);
        this.binding.liveRoot.addView(verticalViewPager);

        // Scrolling is turned on only when the model reports that the list can scroll; only then
        // are the previous and next anchors' face images preloaded.
        if (this.mViewerViewModelImpl.canListScroll()) {
            roomVerticalPagerAdapter.setScrollable(true);
            roomVerticalPagerAdapter.preloadOffscreenAnchorAvatar(this.mViewerViewModelImpl.getPreAnchorFaceUrl(),
                                                                  this.mViewerViewModelImpl.getNextAnchorFaceUrl());
        } else {
            roomVerticalPagerAdapter.setScrollable(false);
        }

        // Joining comes last, after the pager is attached to the root view.
        this.presenter.JoinRoom();
    }

    @Override
    protected BaseLiveModelImpl instanceModel(int roomID,
                                              int mLiveType) {
        // The first call constructs the model; later calls reset the same instance, so the
        // references already given to RoomSlideHelper and the adapter still point to the live
        // model.
        if (this.mViewerViewModelImpl == null) {
            this.mViewerViewModelImpl = new ViewerModelImpl(mLiveType, this.mRoomEntity, this.loadingBitmap, this.roomKey, this.mCopyList, this.mListPosition);
        } else {
            this.mViewerViewModelImpl.reset(mLiveType, this.mRoomEntity, this.loadingBitmap, this.roomKey, this.mCopyList, this.mListPosition);
        }
        return this.mViewerViewModelImpl;
    }

    @Override
    protected BaseLiveViewImpl instanceView(BaseView baseView) {
        // The view object is built once; later calls return the same instance.
        if (this.mViewerViewImpl == null) {
            this.mViewerViewImpl = new ViewerViewImpl(baseView, this);
        }
        return this.mViewerViewImpl;
    }

    @Override
    public BaseLivePresentImpl instancePresent() {
        // The presenter is built once; later calls return the same instance.
        if (this.mViewerPresentImpl == null) {
            this.mViewerPresentImpl = new ViewerPresentImpl();
        }
        return this.mViewerPresentImpl;
    }

    @Override
    public void onNewIntent(Bundle args) {
        super.onNewIntent(args);
        this.handleNewIntent(args);
    }

    /**
     * Decides how to react to a new room request. For example, with no previous list, the same
     * room id, no exit and no new list, nothing happens. With a previous list, no new list, no
     * exit and a different id, the room is added to the existing list in place and
     * newIntentAfter(false) runs. Every other case does a full re-entry from the bundle and passes
     * the earlier exit state to newIntentAfter.
     */
    private void handleNewIntent(Bundle args) {
        /**
         * mRoomList是当前页对应的房间列表，curList是想要进入的房间列表，两个都有可能是null。
         */
        this.mRoomEntity = this.mViewerViewModelImpl.getRoomEntity();

        ArrayList<RoomLiveEntity> preList = this.mRoomList;
        ArrayList<RoomLiveEntity> curList = args.getParcelableArrayList("ROOM_LIST_CURRENT");
        RoomLiveEntity preRoom = this.mRoomEntity;
        RoomLiveEntity curRoom = args.getParcelable("ROOM_ENTITY");

        // A bundle without ROOM_ENTITY is ignored entirely.
        if (curRoom == null) {
            return;
        }

        // This is read before newIntentBefore, which may exit the room, so newIntentAfter gets the
        // exit state as it was on arrival.
        boolean hasExitRoom = this.mViewerPresentImpl.hasExitedRoom();

        if (preList == null) {
            if (preRoom.getRoomId() == curRoom.getRoomId() && !hasExitRoom && curList == null) {
                LogUtils.debug("alex, onNewIntent -> 前列表为空，roomID还相同，什么都不做");
            } else {
                LogUtils.debug("alex, onNewIntent -> 前列表为空，roomID不相同或已退出或后列表不为空");
                //1. 重置
                this.newIntentBefore();
                //2. 开始进入
                this.newIntentAction(args);
                this.mViewerViewImpl.roomListChange();
                //3. 结束
                this.newIntentAfter(hasExitRoom);
            }
        } else {
            if (curList == null) {
                if (hasExitRoom) {
                    LogUtils.debug("alex, onNewIntent -> 前列表不为空，后列表为空，已经退出包房");
                    //1. 重置
                    this.newIntentBefore();
                    //2. 开始进入
                    this.newIntentAction(args);
                    this.mViewerViewImpl.roomListChange();
                    //3. 结束
                    this.newIntentAfter(true);
                } else {
                    // 没有退出包房，后列表为空
                    // 如果RoomId相同，即使处于后台，这种场景也是什么都不做
                    if (preRoom.getRoomId() != curRoom.getRoomId()) {
                        LogUtils.debug("alex, onNewIntent -> 前列表不为空，后列表为空，RoomId不同，动态增加原来的列表");
                        //1. 重置
                        this.newIntentBefore();
                        // The in-place path does not call initExtra; it copies the room, list
                        // position and loading bitmap by hand and appends the room through
                        // RoomSlideHelper.
                        this.mRoomEntity = curRoom;
                        this.mListPosition = args.getInt("ROOM_LIST_POSITION");
                        this.loadingBitmap = args.getParcelable("LOADING_BITMAP");
                        this.mViewerViewImpl.setOnLoadingBitmap(this.loadingBitmap);

                        RoomSlideHelper.getInstance()
                                       .addRoom(curRoom);

                        // A list position of -1 in the bundle turns the new-user hongbao flag on;
                        // any other position turns it off.
                        this.mViewerViewModelImpl.setNewUserHongbao(this.mListPosition == -1);
                        this.mViewerViewImpl.roomListChange();
                        //3. 结束
                        this.newIntentAfter(false);
                    } else {
                        LogUtils.debug("alex, onNewIntent -> 前列表不为空，后列表为空，未退出包房，RoomId相同，什么都不做");
                    }
                }
            } else {
                LogUtils.debug("alex, onNewIntent -> 前后列表均不为空");
                //1. 重置
                this.newIntentBefore();
                //2. 开始进入
                this.newIntentAction(args);
                this.mViewerViewImpl.roomListChange();
                //3. 结束
                this.newIntentAfter(hasExitRoom);
            }
        }
    }

    /**
     * 进入房间前重置
     */
    private void newIntentBefore() {
        // The room is left and the view reset only if the room has not already been exited; the
        // presenter's new-intent reset runs in both cases.
        boolean leaveFragment = this.mViewerPresentImpl.hasExitedRoom();
        if (!leaveFragment) {
            this.mViewerPresentImpl.exitRoom(false);
            this.mViewerViewImpl.reset();
        }
        this.mViewerPresentImpl.resetOnNewIntent();
    }

    /**
     * 进入房间
     */
    private void newIntentAction(Bundle args) {
        FragmentIntent newIntent = this.getIntent();
        // The new arguments are merged into the fragment's intent, which is then re-read by
        // initExtra before the view, model and presenter are set up from args.
        newIntent.putAll(args);
        this.initExtra(newIntent);
        this.setViewModePresent(args);
    }

    private void newIntentAfter(boolean leaveFragment) {
        LogUtils.debug("alex, onNewIntent -> roomId -> " + this.roomId);
        ViewGroup container = this.mViewerViewImpl.getShowingContainer();
        // Only a container with exactly three children loses the child at index 2; any other count
        // leaves it as is.
        if (container != null && container.getChildCount() == 3) {
            container.removeViewAt(2);
        }

        // The slide helper is told that the list changed before the room is joined.
        RoomSlideHelper.getInstance()
                       .listChange();
        this.mViewerPresentImpl.joinRoom(leaveFragment);

        // This repeats the avatar preload from initView, so the neighbouring pages match the
        // updated list.
        if (this.mViewerViewModelImpl.canListScroll()) {
            this.mViewerViewImpl.preloadOffscreenAnchorAvatar(this.mViewerViewModelImpl.getPreAnchorFaceUrl(), this.mViewerViewModelImpl.getNextAnchorFaceUrl());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Exiting and finishing run only if the room was not already exited, so leaving is not
        // repeated on destroy.
        if (!this.mViewerPresentImpl.hasExitedRoom()) {
            this.mViewerPresentImpl.exitRoom();
            this.mViewerPresentImpl.withFinish();
        }
    }
}

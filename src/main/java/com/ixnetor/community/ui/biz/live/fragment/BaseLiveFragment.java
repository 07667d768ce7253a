/*
 * Shared base for the live room screens. Static helpers build the launch intents. initExtra
 * decides between anchor and viewer mode. setViewModePresent asks the subclass for a view, model
 * and presenter and links them. A create-room response under EXTRA_CREATE_ROOM selects anchor
 * mode; without it, the room entity and the surrounding room list are read for a viewer. roomId
 * and liveType set in initExtra feed instanceModel, so extras must be read before
 * setViewModePresent runs. Back presses and hide/show changes are passed on to the presenter.
 */
package com.ixnetor.community.ui.biz.live.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentLiveBaseBinding;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.model.BaseLiveModelImpl;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间Fragment
 */
public abstract class BaseLiveFragment extends YzBaseFragment<FragmentLiveBaseBinding, BaseLiveContract.BaseLiveModel, BaseLivePresentImpl> {
    //房间号
    protected int roomId;
    //房间KEY
    protected String roomKey;
    //房间实体
    protected RoomLiveEntity mRoomEntity;
    //直播类型
    private int liveType;
    //房间列表
    protected ArrayList<RoomLiveEntity> mRoomList;
    //房间列表拷贝
    protected List<RoomLiveEntity> mCopyList;
    //房间所在列表位置
    protected int mListPosition;
    //创建房间信息
    protected RespCreateRoom respCreateRoom;
    //View
    protected BaseLiveContract.BaseLiveView view;
    //LoadingBitmap
    protected Bitmap loadingBitmap;
    //显示的View是否被移除
    private boolean isRemoveSurfaceView = false;

    /**
     * 启动普通直播间
     *
     * @param baseView
     * @param bean     房间实体
     * @param roomKey  房间KEY
     * @param liveType 直播类型
     * @param bitmap   加载中的位图
     */
    public static void startFragment(BaseView baseView, RoomLiveEntity bean, String roomKey, int liveType, Bitmap bitmap, ArrayList<RoomLiveEntity> currentRoomList, int position) {
        // Delegates to getWatchLiveFragmentIntent, so this always opens ViewerFragment.
        baseView.startFragment(getWatchLiveFragmentIntent(bean, roomKey, liveType, bitmap, currentRoomList, position));
    }

    /**
     * Bundles everything a viewer room needs under the keys that initExtra reads back. The list
     * and position end up in mRoomList and mListPosition.
     */
    public static FragmentIntent getWatchLiveFragmentIntent(RoomLiveEntity bean, String roomKey, int liveType, Bitmap bitmap, ArrayList<RoomLiveEntity> currentRoomList, int position) {
        FragmentIntent fragmentIntent = new FragmentIntent(ViewerFragment.class);
        fragmentIntent.setLaunchFlag(16);
        fragmentIntent.putString("ROOM_KEY", roomKey);
        fragmentIntent.putParcelable("ROOM_ENTITY", bean);
        fragmentIntent.putInt("LIVE_TYPE", liveType);
        fragmentIntent.putParcelable("LOADING_BITMAP", bitmap);
        fragmentIntent.putParcelableArrayList("ROOM_LIST_CURRENT", currentRoomList);
        fragmentIntent.putInt("ROOM_LIST_POSITION", position);
        return fragmentIntent;
    }

    /**
     * 开始Anchor直播
     */
    public static void startLive(BaseView baseView, RespCreateRoom respCreateRoom) {
        // The anchor launch carries only the create-room response. Room id, key and type are all
        // derived from it in initExtra.
        FragmentIntent intent = new FragmentIntent(AnchorFragment.class);
        intent.putSerializable("EXTRA_CREATE_ROOM", respCreateRoom);
        baseView.startFragment(intent);
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        // All extras are read first. In anchor mode, roomKey and liveType are then overwritten
        // from respCreateRoom.
        mRoomEntity = (RoomLiveEntity) intent.getParcelable("ROOM_ENTITY");
        roomKey = intent.getString("ROOM_KEY");
        liveType = intent.getInt("LIVE_TYPE");
        loadingBitmap = (Bitmap) intent.getParcelable("LOADING_BITMAP");
        respCreateRoom = (RespCreateRoom) intent.getSerializable("EXTRA_CREATE_ROOM");
        if (respCreateRoom != null) {//主播
            // An anchor's room id is its own uid: for example, uid 1024 gives roomId 1024, which
            // is then passed to instanceModel.
            roomId = AccountInfoUtils.getIntUid();
            roomKey = respCreateRoom.vdoid;
            liveType = respCreateRoom.livingtype;
        } else {//观众
            // Viewer mode needs ROOM_ENTITY in the intent, since the room id is taken from it.
            roomId = mRoomEntity.getRoomId();
            mListPosition = intent.getInt("ROOM_LIST_POSITION");
            mRoomList = intent.getParcelableArrayList("ROOM_LIST_CURRENT");
            // A null or empty room list gives a null copy rather than an empty list.
            mCopyList = getCopyList(mRoomList);
        }
    }

    /**
     * Copies the list into a new ArrayList, so adding or removing entries leaves the original list
     * unchanged while the entity objects themselves are shared. Null or empty input returns null.
     */
    protected List<RoomLiveEntity> getCopyList(List<RoomLiveEntity> other) {
        List<RoomLiveEntity> tmpList = null;
        if (!CollectionsUtils.isEmpty(other)) {
            tmpList = new ArrayList<>(other);
        }
        return tmpList;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        LogUtils.debug("devtag, intent -> initView ");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_base;
    }


    /**
     * Fills the container with the view's display surface at full size and hands the root layout
     * to the view. Clears the removed flag so that a later removeDisplayView detaches the surface
     * again.
     */
    public void addDisplayView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.rlDisplayViewContainer.addView(view.getDisplayView(), layoutParams);
        view.setLiveRootView(binding.liveRoot);
        isRemoveSurfaceView = false;
    }

    /**
     * The flag makes a second call skip removeView until addDisplayView runs again.
     */
    public void removeDisplayView() {
        if (!isRemoveSurfaceView) {
            binding.rlDisplayViewContainer.removeView(view.getDisplayView());
        }
        isRemoveSurfaceView = true;
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    abstract protected BaseLiveViewImpl instanceView(BaseView baseView);

    abstract protected BaseLiveModelImpl instanceModel(int roomId, int liveType);

    abstract public BaseLivePresentImpl instancePresent();

    @Override
    public void setViewModePresent(Bundle savedInstanceState) {
        // Each part comes from a subclass factory. setMV runs last so it receives the model and
        // view that were just built.
        view = instanceView(this);
        LogUtils.i("初始化View");
        model = instanceModel(roomId, liveType);
        LogUtils.i("初始化Model");
        presenter = instancePresent();
        LogUtils.i("根据ViewModel初始化Presenter");
        presenter.setMV(model, view);
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed here; leaving the room is handled by presenter.close.
        presenter.close(true);
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Guarded because presenter is only assigned in setViewModePresent.
        if (presenter != null)
            presenter.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Bundle args) {
        super.onNewIntent(args);
    }

}

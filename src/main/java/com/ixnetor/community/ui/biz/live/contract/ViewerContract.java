/*
 * Declares the abstract model, view and presenter for watching a live room, built on the shared
 * live base implementations. The model adds a list of rooms with a current position and the faces
 * of the neighbouring anchors. The view adds loading-screen, exit and vertical room-pager
 * operations. reset lets an existing model take a new set of room data.
 */
package com.ixnetor.community.ui.biz.live.contract;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;
import com.ixnetor.community.ui.biz.live.model.BaseLiveModelImpl;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;
import com.ixnetor.community.ui.widget.RoomVerticalPagerAdapter;

import java.util.List;

public interface ViewerContract{
    
    /**
     * Takes a RoomLiveEntity and a loading bitmap where the anchor model takes a room id, and
     * passes both to the base.
     */
    abstract class ViewerModel extends BaseLiveModelImpl{
        public ViewerModel(int liveType, RoomLiveEntity startModel, Bitmap loadingBitmap) {
            super(liveType, startModel, loadingBitmap);
        }

        public abstract boolean canListScroll();
        
        public abstract String getNextAnchorFaceUrl();
        public abstract String getPreAnchorFaceUrl();
        
        public abstract int getLivePositionInList();
        public abstract List<RoomLiveEntity> getRoomList();
        public abstract boolean isNewUserHongbao();
        public abstract String getRoomKey();
        
        /**
         * Takes the constructor's three inputs again, plus a room key, room list and position of
         * the same types that getRoomKey, getRoomList and getLivePositionInList return.
         */
        public abstract void reset(int liveType,RoomLiveEntity startModel,Bitmap loadingBitmap,String roomKey,List<RoomLiveEntity> roomList,int livePosition);
        
    }
    
    /**
     * Bound to the base presenter type rather than ViewerPresent, so any BaseLivePresent subclass
     * fits the type parameter.
     */
    abstract class ViewerView<T extends BaseLiveContract.BaseLivePresent> extends BaseLiveViewImpl<T>{
        
        public ViewerView (BaseView baseView,ViewerFragment viewerFragment) {
            super(baseView,viewerFragment);
        }

        public abstract void showLoadingViewState(int viewMode,Bitmap loadingBitmap);
        
        public abstract void showExitRoomDialog(final String roomUrl);
        
        public abstract boolean isAddedDisplayView();
        public abstract ViewGroup getShowingContainer();
        
        /**
         * Two overloads: one takes a width and height, the other a ready Bitmap.
         */
        public abstract void setOnLoadingBitmap(int width,int height);
        public abstract void setOnLoadingBitmap(Bitmap bitmap);

        public abstract void initLocalAnchorMsg(RoomLiveEntity model);

        public abstract void setCloseViewVisibility(int visibility);

        public abstract void setCloseView(ImageView mCloseImgV);

        public abstract void initVerticalPagerAdapter(RoomVerticalPagerAdapter m);

        public abstract void setPagerScrollable(boolean enable);
        /**
         * Takes the view, presenter and model together as one set.
         */
        public abstract void resetRoomPagerViewPresentMode(ViewerView view,ViewerPresent present,ViewerModel mode);

        public abstract void roomListChange();

        public abstract boolean isLoaingBitmapBlued();

        public abstract Bitmap getLoadingBitmap(Bitmap defaultBmp);

        public abstract void preloadOffscreenAnchorAvatar(String preAnchorFaceUrl,String nextAnchorFaceUrl);
        public abstract void anchorStateChange(int anchorState);

        public abstract void setAnchorMode(int mode);
    }
    
    /**
     * Extends the base presenter with withFinish and hasExitedRoom, typed on the viewer model and
     * viewer view.
     */
    abstract class ViewerPresent<M extends ViewerModel,V extends ViewerView> extends BaseLivePresentImpl<M,V>{

        public abstract void withFinish();

        public abstract boolean hasExitedRoom();
    }
}

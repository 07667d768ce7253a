package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;

/**
 * Base of the live-room panels. A panel builds its content in initView once it knows the room's
 * view, presenter and model (ready); child panels found with findChildViewById are readied the
 * same way, and each panel registers itself with the room view.
 */
public abstract class BaseCustomView extends FrameLayout {
    protected BaseLiveContract.BaseLiveView view;
    protected BaseLiveContract.BaseLivePresent present;
    protected BaseLiveContract.BaseLiveModel model;
    protected RespJoinRoom respJoinRoom;

    public BaseCustomView(Context context) {
        super(context);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void initView();

    public void ready(BaseLiveContract.BaseLiveView view, BaseLiveContract.BaseLivePresent present, BaseLiveContract.BaseLiveModel model) {
        resetViewPresetModel(view, present, model);
        initView();
        register((BaseLiveViewImpl) view);
    }

    /**
     * Points the panel at another room's view, presenter and model without rebuilding it.
     */
    public void resetViewPresetModel(BaseLiveContract.BaseLiveView view, BaseLiveContract.BaseLivePresent present, BaseLiveContract.BaseLiveModel model) {
        this.view = view;
        this.present = present;
        this.model = model;
    }

    private void register(BaseLiveViewImpl impl) {
        if (this instanceof LivePanelView) {
            impl.setLivePanelView((LivePanelView) this);
        } else if (this instanceof LivePanelContentView) {
            impl.setLivePanelContentView((LivePanelContentView) this);
        } else if (this instanceof LivePanelClearView) {
            impl.setLivePanelClearView((LivePanelClearView) this);
        } else if (this instanceof LivePanelAnchorView) {
            impl.setLivePanelAnchorView((LivePanelAnchorView) this);
        } else if (this instanceof LiveContentTopView) {
            impl.setLiveContentTopView((LiveContentTopView) this);
        } else if (this instanceof LiveContentCenterView) {
            impl.setLiveContentCenterView((LiveContentCenterView) this);
        } else if (this instanceof LiveContentBottomView) {
            impl.setLiveContentBottomView((LiveContentBottomView) this);
        } else if (this instanceof LiveWaitView) {
            impl.setLiveWaitView((LiveWaitView) this);
        } else if (this instanceof RoomActiveView) {
            impl.setRoomActiveView((RoomActiveView) this);
        }
    }

    /**
     * findViewById that also readies the child when it is a panel itself.
     */
    protected View findChildViewById(int id) {
        View child = findViewById(id);
        if (child instanceof BaseCustomView) {
            ((BaseCustomView) child).ready(view, present, model);
        }
        return child;
    }

    protected boolean isAnchor() {
        return present.isAnchor();
    }

    protected int getRoomId() {
        return present.getRoomId();
    }

    protected int getLiveType() {
        return model.getmLiveType();
    }

    protected RespJoinRoom getJoinRoomResult() {
        return model.getJoinRoomResult();
    }

    public void joinRoomSuccess(RespJoinRoom joinRoom) {
        respJoinRoom = joinRoom;
    }

    public void onJoinRoom() {
    }

    public void onExitRoom() {
    }

    /** Back to the state before a room was joined. */
    public void reset() {
        respJoinRoom = null;
    }
}

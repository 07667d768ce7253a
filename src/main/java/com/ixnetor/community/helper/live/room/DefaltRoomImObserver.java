/*
 * Gives every RoomImObserver callback an empty body, so a room screen can extend it and override
 * only the pushes it reacts to; pushes it does not override have no effect.
 */
package com.ixnetor.community.helper.live.room;

import com.ixnetor.community.entity.base.BaseRoomResponse;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.LiveStateChange;
import com.ixnetor.community.entity.im.room.PushGiftChange;
import com.ixnetor.community.entity.im.room.PushHongbaoAvailable;
import com.ixnetor.community.entity.im.room.PushLike;
import com.ixnetor.community.entity.im.room.PushRecommendStateChange;
import com.ixnetor.community.entity.im.room.PushSendGift;
import com.ixnetor.community.entity.im.room.PushSomeOneExitRoom;
import com.ixnetor.community.entity.im.room.PushSomeoneBeGag;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.helper.HandlerRoomBusiness;

/**
 * Room observer that ignores every push; subclasses pick the ones they need.
 */
public class DefaltRoomImObserver implements HandlerRoomBusiness.RoomImObserver {
    /**
     * A room chat text; nothing is shown unless a subclass overrides this.
     */
    @Override
    public void roomMessage(TextRoomMessage roomMessage) {
    }

    @Override
    public void roomTips(HandlerRoomBusiness.RoomImObserver observer, TipsMsg tipsMessage) {
    }

    @Override
    public void heatChange(HeatRank heatRank) {
    }

    /**
     * The observer that received the push is passed along with it; this default ignores both.
     */
    @Override
    public void someOneEnterRoom(HandlerRoomBusiness.RoomImObserver observer, PushSomeoneEnterRoom enterRoom) {
    }

    @Override
    public void someoneExitRoom(PushSomeOneExitRoom exitRoom) {
    }

    /**
     * Manager grant and, below, its cancellation: both are dropped here, so a screen that changes
     * rights on them must override both.
     */
    @Override
    public void youBeAManager(BaseRoomResponse baseRoomResponse) {
    }

    @Override
    public void youCanceledBeManager(BaseRoomResponse baseMessage) {
    }

    @Override
    public void viewerSendGift(PushSendGift gift) {
    }

    @Override
    public void giftChange(PushGiftChange giftStateChange) {
    }

    /**
     * A gag push; left empty, so a subclass that has to react to being gagged must override it.
     */
    @Override
    public void YouBeGag(PushSomeoneBeGag someoneBeGag) {
    }

    @Override
    public void zuojiaEnter(HandlerRoomBusiness.RoomImObserver observer, PushZuojiaEnter zuojiaEnter) {
    }

    /**
     * End of the live; a screen that must close when it arrives has to override this, because the
     * default does nothing.
     */
    @Override
    public void endLive(EndLive endLive) {
    }

    @Override
    public void warningAnchor(BaseRoomResponse baseRoomResponse) {
    }

    /**
     * A kick push; ignored here, so the room stays open unless a subclass reacts.
     */
    @Override
    public void kickYouOut(BaseRoomResponse baseRoomMessage) {
    }

    @Override
    public void like(PushLike pushLike) {
    }

    @Override
    public void liveStateChange(LiveStateChange liveStateChange) {
    }

    @Override
    public void hongbaoAvailable(PushHongbaoAvailable pushHongbaoAvailable) {
    }

    @Override
    public void recommendLiveStateChange(PushRecommendStateChange stateChange) {
    }

    /**
     * The code comes with the re-enter request; the default ignores it and does not re-enter.
     */
    @Override
    public void reEnterRoom(String code) {
    }

    /**
     * Forced offline; empty here, so only an override acts on it.
     */
    @Override
    public void forceToOffline() {
    }
}

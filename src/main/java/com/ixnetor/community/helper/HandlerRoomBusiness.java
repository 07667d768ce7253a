/*
 * Routes room pushes from the socket to per-room observers kept in one static SparseArray keyed by
 * room id. Most push methods read the room id from extend1 and drop the message when no observer
 * is registered. Otherwise they parse the JSON body into the matching type and make a single
 * observer call. pushHongbaoAvailable and forceToOffLine reach every registered observer instead,
 * and refreshRoomInfo looks a room up by id. The array has no locking, so registration and
 * dispatch rely on running on one thread, as the class comment says.
 */
package com.ixnetor.community.helper;

import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.ixnetor.community.socket.YzMessage;

/**
 * Dispatches room socket pushes (already on the main thread) to the observer registered for the
 * room in extend1. Broadcast (cid 9999) bodies carry "type": 1 chat line, 2 tip line, 3 heat.
 */
public class HandlerRoomBusiness {

    /**
     * Holds at most one observer per room id and is shared by all the static methods.
     */
    private static final SparseArray<RoomImObserver> observers = new SparseArray<>();

    public interface RoomImObserver {
        void roomMessage(TextRoomMessage roomMessage);

        void roomTips(RoomImObserver observer, TipsMsg tipsMessage);

        void heatChange(HeatRank heatRank);

        void someOneEnterRoom(RoomImObserver observer, PushSomeoneEnterRoom enterRoom);

        void someoneExitRoom(PushSomeOneExitRoom exitRoom);

        void youBeAManager(BaseRoomResponse baseRoomResponse);

        void youCanceledBeManager(BaseRoomResponse baseMessage);

        void viewerSendGift(PushSendGift gift);

        void giftChange(PushGiftChange giftStateChange);

        void YouBeGag(PushSomeoneBeGag someoneBeGag);

        void zuojiaEnter(RoomImObserver observer, PushZuojiaEnter zuojiaEnter);

        void endLive(EndLive endLive);

        void warningAnchor(BaseRoomResponse baseRoomResponse);

        void kickYouOut(BaseRoomResponse baseRoomMessage);

        void like(PushLike pushLike);

        void liveStateChange(LiveStateChange liveStateChange);

        void hongbaoAvailable(PushHongbaoAvailable pushHongbaoAvailable);

        void recommendLiveStateChange(PushRecommendStateChange stateChange);

        void reEnterRoom(String code);

        void forceToOffline();
    }

    /** Replaces any observer of the same room. */
    public static void registerObserver(int roomId, RoomImObserver observer) {
        // put overwrites an existing entry for the same id, so the previous observer stops
        // receiving pushes.
        observers.put(roomId, observer);
    }

    public static void unregisterObserver(int roomId) {
        // Removing an id that is not registered does nothing.
        observers.remove(roomId);
    }

    private static RoomImObserver of(YzMessage msg) {
        // extend1 carries the room id; an unknown id gives null, and the caller then drops the
        // message.
        return observers.get(msg.getExtend1());
    }

    private static <T> T parse(YzMessage msg, Class<T> cls) {
        // The whole body is parsed into the target type with fastjson; fields absent from the JSON
        // keep their defaults.
        return JSON.parseObject(msg.getJson(), cls);
    }

    /** After a reconnect the room's state is fetched again. */
    public static void refreshRoomInfo(int roomId) {
        RoomImObserver observer = observers.get(roomId);
        // Does nothing for a room without an observer; reEnterRoom gets a null code here.
        if (observer != null) {
            observer.reEnterRoom(null);
        }
    }

    public static void pushMsg(YzMessage msg) {
        RoomImObserver observer = of(msg);
        if (observer == null) {
            return;
        }
        // The body is parsed twice, once here for "type" and again into the target class. A
        // missing type reads as 0, which is ignored like any other unlisted value.
        switch (JSONObject.parseObject(msg.getJson()).getIntValue("type")) {
            case 1:
                observer.roomMessage(parse(msg, TextRoomMessage.class));
                break;
            case 2:
                // roomTips, someOneEnterRoom and zuojiaEnter receive the observer itself as their
                // first argument.
                observer.roomTips(observer, parse(msg, TipsMsg.class));
                break;
            case 3:
                observer.heatChange(parse(msg, HeatRank.class));
                break;
        }
    }

    public static void pushSomeoneEnterRoom(YzMessage msg) {
        RoomImObserver observer = of(msg);
        if (observer != null) {
            // The observer is passed along with the parsed body, as in roomTips.
            observer.someOneEnterRoom(observer, parse(msg, PushSomeoneEnterRoom.class));
        }
    }

    public static void someOneExitRoom(YzMessage msg) {
        RoomImObserver observer = of(msg);
        if (observer != null) {
            observer.someoneExitRoom(parse(msg, PushSomeOneExitRoom.class));
        }
    }

    public static void pushBeManager(YzMessage msg) {
        RoomImObserver observer = of(msg);
        if (observer != null) {
            // A plain BaseRoomResponse is the body type for manager grant, manager revoke, anchor
            // warnings and kicks alike.
            observer.youBeAManager(parse(msg, BaseRoomResponse.class));
        }
    }

    public static void pushCancelBeManager(YzMessage msg) {
        RoomImObserver observer = of(msg);
        if (observer != null) {
            observer.youCanceledBeManager(parse(msg, BaseRoomResponse.class));
        }
    }

    public static void pushSendGift(YzMessage msg) {
        RoomImObserver observer = of(msg);
        if (observer != null) {
            observer.viewerSendGift(parse(msg, PushSendGift.class));
        }
    }

    public static void pushGiftChange(YzMessage msg) {
        RoomImObserver observer = of(msg);
        if (observer != null) {
            observer.giftChange(parse(msg, PushGiftChange.class));
        }
    }

    public static void pushSomeoneBeGag(YzMessage msg) {
        RoomImObserver observer = of(msg);
        if (observer != null) {
            observer.YouBeGag(parse(msg, PushSomeoneBeGag.class));
        }
    }

    public static void pushZuojiaEnterMsg(YzMessage msg) {
        RoomImObserver observer = of(msg);
        if (observer != null) {
            // Same pattern as room entry: the observer goes along with the parsed PushZuojiaEnter.
            observer.zuojiaEnter(observer, parse(msg, PushZuojiaEnter.class));
        }
    }

    public static void pushEndLive(YzMessage msg) {
        RoomImObserver observer = of(msg);
        if (observer != null) {
            // Only forwards the parsed EndLive; this class does not unregister the room itself.
            observer.endLive(parse(msg, EndLive.class));
        }
    }

    public static void warningAnchor(YzMessage msg) {
        RoomImObserver observer = of(msg);
        if (observer != null) {
            observer.warningAnchor(parse(msg, BaseRoomResponse.class));
        }
    }

    public static void pushKickYouOut(YzMessage msg) {
        RoomImObserver observer = of(msg);
        if (observer != null) {
            // Only forwards the kick; the observer stays registered here.
            observer.kickYouOut(parse(msg, BaseRoomResponse.class));
        }
    }

    public static void like(YzMessage msg) {
        RoomImObserver observer = of(msg);
        if (observer != null) {
            observer.like(parse(msg, PushLike.class));
        }
    }

    public static void liveStateChange(YzMessage msg) {
        RoomImObserver observer = of(msg);
        if (observer != null) {
            observer.liveStateChange(parse(msg, LiveStateChange.class));
        }
    }

    /** Red packets may be announced for another room (cid 2038), so every observer hears them. */
    public static void pushHongbaoAvailable(YzMessage msg) {
        // Parsed once, and the same object goes to every observer; with none registered it is
        // parsed and discarded.
        PushHongbaoAvailable available = parse(msg, PushHongbaoAvailable.class);
        for (int i = 0; i < observers.size(); i++) {
            observers.valueAt(i).hongbaoAvailable(available);
        }
    }

    public static void RecommendLiveStateChange(YzMessage msg) {
        RoomImObserver observer = of(msg);
        if (observer != null) {
            // Routed by extend1 like the other pushes, so only the room the push names is told.
            observer.recommendLiveStateChange(parse(msg, PushRecommendStateChange.class));
        }
    }

    public static void forceToOffLine() {
        // Walked from the end so that an observer unregistering itself inside forceToOffline does
        // not shift the indexes still to visit.
        for (int i = observers.size() - 1; i >= 0; i--) {
            observers.valueAt(i).forceToOffline();
        }
    }
}

/*
 * A singleton wrapper around the CardgameOpen card-game SDK. initUserInfo passes it a context and
 * the current account's token, nickname, uid, sex and avatar URL. showGame opens the game for a
 * room, and the close methods either close the floating game or exit the room.
 */
package com.ixnetor.community.helper;

import android.content.Context;
import android.os.Build;

import com.ixnetor.community.util.UiTool;

import yz.utils.CardgameOpen;

/**
 * 类描述：房间内卡牌游戏的统一设置帮助类
 */

public class CandyHelper {
    private static CandyHelper instance;
    private Context mContext;

    private CandyHelper() {
    }

    public static CandyHelper getInstance() {
        if (null == instance) {
            instance = new CandyHelper();
        }
        return instance;
    }

    public void initUserInfo(Context context) {
        mContext = context;
        CardgameOpen.init(mContext);
        // The uid is turned into a string by concatenation, and the avatar path is converted to a
        // full URL by UiTool.getSrcPic.
        CardgameOpen.setUserInfo(
                AccountInfoUtils.getCurrentToken(),
                AccountInfoUtils.getCurrentUser().nickname,
                "" + AccountInfoUtils.getCurrentUser().uid,
                AccountInfoUtils.getCurrentUser().sex,
                UiTool.getSrcPic(AccountInfoUtils.getCurrentUser().face));
    }

    public void showGame(int room_id) {
        // On API levels below 21 this does nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            // The room id is passed to the SDK as a string.
            CardgameOpen.getInstance().show(""+room_id);
        }
    }

    public void closeGame() {
        CardgameOpen.getInstance().FloatClose();
    }

    public void serviceClose() {
        CardgameOpen.getInstance().ExitRoom(true);
    }


}

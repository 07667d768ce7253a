/*
 * Room chat message base that adds the sender's uid, nickname, level and lev.
 */
package com.ixnetor.community.entity.im.room;

import com.ixnetor.community.entity.im.room.msg.BaseRoomMessage;

/**
 * 观众聊天相关
 */
public class BaseViewerMessage extends BaseRoomMessage {
    public int uid;
    public String nickname;
    public int level;
    public int lev;
}

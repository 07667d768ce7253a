package com.ixnetor.community.entity.biz;

/**
 * One row of the recent chats list. chatType: 0 single chat, 10 friend request, 14 official
 * account, 15 chat with the helper, 16 red packet notice, 20 notify messages.
 */
public class RecentChat {
    public int chatType;
    public String targetId;
    public String title;
    public String content;
    public long time;
    public int unreadCount;
}

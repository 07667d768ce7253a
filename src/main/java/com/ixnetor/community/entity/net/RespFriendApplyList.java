/*
 * Lists friend requests, each with a uid, a nickname and the reason text, all as public fields.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespFriendApplyList extends BaseBean {
    public List<DataEntity> data;

    public static class DataEntity {
        public int uid;
        public String nickname;
        public String reason;
    }
}

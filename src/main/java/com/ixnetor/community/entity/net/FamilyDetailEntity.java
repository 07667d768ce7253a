/*
 * Family detail response with a name, logo, notice, counters, gold, silver and copper tallies, a
 * boss record and two member lists. The members and rank lists share the MembersEntity shape,
 * which carries both a lev and a level value.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class FamilyDetailEntity extends BaseBean {
    public String fname;
    public String logo;
    public String notice;
    public int    livenum;
    public int    winnum;
    public int    status;
    public int    gold;
    public int    silver;
    public int    copper;
    public BossEntity       boss;
    public List<MembersEntity> members;
    public List<MembersEntity> rank;

    public static class BossEntity {
        public int uid;//UID
        public String face;//头像
        public String nickname;//昵称
    }

    public static class MembersEntity {
        public String nickname;//昵称,
        public String face;//头像,
        public int    lev;//等级,
        public int    charm;//魅力值,
        public int    uid;//uid
        public int    level;
    }

}

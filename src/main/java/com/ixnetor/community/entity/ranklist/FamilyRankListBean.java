/*
 * Describes a family leaderboard response: a BaseBean wrapping a list of RanklistEntity rows,
 * where each row holds one family's figures for the board. The list stays null unless something
 * populates it, so readers should check it before iterating.
 */
package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class FamilyRankListBean extends BaseBean {
    public List<RanklistEntity> ranklist;

    public static class RanklistEntity {
        public int fid;
        public String fname;
        public int comrank;
        public int num;
        public int mictime;
        public int uid;
        public String statdate;
        public String mname;
        /**家族人数*/
        public int fans;
        public int ftype;
        public String logo;
        /**榜单排名*/
        public int rank;
        public int bondsDay;
        public int level;
        public int lev;

        @Override
        public String toString() {
            // Every field is printed, but not in declaration order: uid follows fans, and statdate
            // follows ftype. Keep this in mind when matching log output to fields.
            return "RanklistEntity{" +
                    "fid=" + fid +
                    ", fname='" + fname + '\'' +
                    ", comrank=" + comrank +
                    ", num=" + num +
                    ", mictime=" + mictime +
                    ", mname='" + mname + '\'' +
                    ", fans=" + fans +
                    ", uid=" + uid +
                    ", ftype=" + ftype +
                    ", statdate='" + statdate + '\'' +
                    ", logo='" + logo + '\'' +
                    ", rank=" + rank +
                    ", bondsDay=" + bondsDay +
                    ", level=" + level +
                    ", lev=" + lev +
                    '}';
        }
    }
}

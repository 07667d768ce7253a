/*
 * Room activities response: a list of activity entries with icon, link and countdown, and a
 * redbagAct holding a process code and an act with completion, icon, count, title and total.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespRoomActivities extends BaseBean {

    public List<ActivitysBean> activitys;

    public RedbagActBean       redbagAct;

    public static class ActivitysBean {

        public String icon;

        public String url;

        public int    countdown; // 倒计时
    }

    public static class RedbagActBean {

        public ActBean act;

        public int     processcode;

        public static class ActBean {

            public int    complete;

            public String icon;

            public int    num;

            public String title;

            public int    total;

        }
    }
}

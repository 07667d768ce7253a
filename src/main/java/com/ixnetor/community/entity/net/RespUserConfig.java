/*
 * User config response: a cue with content text and tips made of color and mark string lists, a
 * showMedia value, a video rate, and a list of live share entries with type, title, image, link
 * and content.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespUserConfig extends BaseBean {

    public CueEntity cue;
    public int showMedia;
    public int videoRate;
    public List<LiveshareEntity> liveshare;

    public static class CueEntity {

        public TipsEntity tips;
        public String content;

        public static class TipsEntity {
            public List<String> color;
            public List<String> mark;
        }
    }

    public static class LiveshareEntity {

        public int stype;
        public String title;
        public String img;
        public String href;
        public String content;
    }
}

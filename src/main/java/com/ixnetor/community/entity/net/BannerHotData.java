/*
 * Describes a banner payload carried as hot data: a digest string plus a list of banner entries.
 * Each entry pairs an image and a link with an open type, an os value and a start and end time.
 * Nothing here sets the fields; callers only read them through the getters.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;

import java.util.List;

public class BannerHotData extends BaseHotDataBean {
    private String bannerMd5;
    private List<BannerData> data;


    public String getBannerMd5() {
        return bannerMd5;
    }

    public List<BannerData> getData() {
        return data;
    }

    public static class BannerData {

        private long etime;
        private String imgurl;
        private int opentype;
        private String os;
        private long stime;
        private String url;

        public String getImgurl() {
            return imgurl;
        }

        public String getUrl() {
            return url;
        }

        public int getOpentype() {
            return opentype;
        }
        public String getOs() {
            return os;
        }

        public long getStime() {
            return stime;
        }

        public long getEtime() {
            return etime;
        }


    }
}

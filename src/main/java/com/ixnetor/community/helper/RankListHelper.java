/*
 * In-memory singleton of rank-list choices for the app process. The charm and rich lists each keep
 * their own area id and name, both starting at nationwide. It also keeps the chosen week-star list
 * and the last area list fetched. Nothing is persisted, so every value resets when the process
 * restarts. The setters and getters only read and write these fields.
 */
package com.ixnetor.community.helper;

import com.ixnetor.community.entity.ranklist.RankListAreaBean;
import com.ixnetor.community.net.HttpUtils;

import rx.functions.Action1;

/**
 * Rank-list screen state shared by its tabs: chosen areas (-1 = nationwide), the week-star tab,
 * and the cached area list.
 */
public class RankListHelper {

    /**
     * Area id standing for nationwide, the initial value of both list areas.
     */
    private static final int AREA_NATIONWIDE = -1;
    /** Week key of the family list: "0" this week. */
    private static final String THIS_WEEK = "0";
    private static final RankListHelper INSTANCE = new RankListHelper();

    private int charmListAreaId = AREA_NATIONWIDE;
    private String charmListAreaName;
    private int richListAreaId = AREA_NATIONWIDE;
    private String richListAreaName;
    private int weekStarCurrentList;
    private RankListAreaBean rankListAreaBean;

    public interface GetAreaListListener {
        void onSuccess();

        void onFail();
    }

    public static RankListHelper getInstance() {
        return INSTANCE;
    }

    public static boolean isNationWide(int areaId) {
        return areaId == AREA_NATIONWIDE;
    }

    public int getCharmListAreaId() {
        return charmListAreaId;
    }

    public void setCharmListAreaId(int charmListAreaId) {
        this.charmListAreaId = charmListAreaId;
    }

    public void setCharmListAreaName(String charmListAreaName) {
        this.charmListAreaName = charmListAreaName;
    }

    public int getRichListAreaId() {
        return richListAreaId;
    }

    public void setRichListAreaId(int richListAreaId) {
        this.richListAreaId = richListAreaId;
    }

    public void setRichListAreaName(String richListAreaName) {
        this.richListAreaName = richListAreaName;
    }

    public void setWeekStarCurrentList(int weekStarCurrentList) {
        this.weekStarCurrentList = weekStarCurrentList;
    }

    /**
     * Always answers this week's key; no other week can be chosen through this class.
     */
    public String getWeek() {
        return THIS_WEEK;
    }

    public RankListAreaBean getRankListAreaBean() {
        return rankListAreaBean;
    }

    /** Loads the area list into the cache. */
    public void getAreaList(final GetAreaListListener listener) {
        HttpUtils.getAreaList().subscribe(new Action1<RankListAreaBean>() {
            @Override
            public void call(RankListAreaBean bean) {
                // Only an answer the server marks successful replaces the cached list. A refused
                // answer or a network error keeps the previous list and calls onFail.
                if (bean.httpRequestSuccess()) {
                    rankListAreaBean = bean;
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                listener.onFail();
            }
        });
    }
}

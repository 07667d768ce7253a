package com.ixnetor.community.helper.live.filter;

import com.ixnetor.community.helper.live.streamer.StreamManager;

/**
 * The anchor's current beauty settings and the streamer they are applied to.
 */
public class FilterManager {

    private static final FilterManager INSTANCE = new FilterManager();

    private AbsFilterConfig currentFilterConfig = new QiniuFilterConfig();
    private StreamManager streamer;

    public static FilterManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param type 1 PG engine, 2 built-in filter; the built-in one is used when the PG engine does not start
     */
    public void initFilterManager(int type, StreamManager streamer) {
        this.streamer = streamer;
        if (type == 1 && !streamer.startPgEngine()) {
            type = 2;
        }
        if (currentFilterConfig.filterType != type) {
            currentFilterConfig = type == 1 ? new PgFilterConfig() : new QiniuFilterConfig();
        }
        setSkinFilter();
    }

    public AbsFilterConfig getCurrentFilterConfig() {
        return currentFilterConfig;
    }

    /** Applies the current settings to the camera picture. */
    public void setSkinFilter() {
        if (streamer != null) {
            streamer.setBeautyFiler(currentFilterConfig);
        }
    }
}

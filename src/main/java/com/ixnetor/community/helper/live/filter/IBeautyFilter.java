package com.ixnetor.community.helper.live.filter;

/**
 * Beauty (skin) filter settings a streamer applies to the camera picture.
 */
public interface IBeautyFilter {
    /** 1 PG engine, 2 built-in (Qiniu) filter. */
    int getFilterType();
}

package com.ixnetor.community.helper.live.filter;

/**
 * Whether the room may use the PG beauty engine, and its licence key from the server.
 */
public class PGFilterKey {

    private boolean beautyFilter;
    private String beautyFilterKey;

    public void setBeautyFilter(boolean beautyFilter) {
        this.beautyFilter = beautyFilter;
    }

    public void setBeautyFilterKey(String beautyFilterKey) {
        this.beautyFilterKey = beautyFilterKey;
    }

    public boolean isBeautyFilter() {
        return beautyFilter;
    }

    public String getBeautyFilterKey() {
        return beautyFilterKey;
    }
}

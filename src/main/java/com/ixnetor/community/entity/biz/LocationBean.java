/*
 * Plain mutable holder: fill it in one call with the full constructor, or field by field after the
 * empty one. With the empty constructor, latitude and longitude stay 0.0 until assigned. setCcode
 * is the only setter.
 */
package com.ixnetor.community.entity.biz;

/**
 * Current country (and position when known) of the device.
 */
public class LocationBean {
    public int cid;
    public String ccode;
    public String zhcname;
    public String encname;
    public double latitude;
    public double longitude;

    public LocationBean() {
    }

    public LocationBean(int cid, String ccode, String zhcname, String encname, double latitude, double longitude) {
        this.cid = cid;
        this.ccode = ccode;
        this.zhcname = zhcname;
        this.encname = encname;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }
}

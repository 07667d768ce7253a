/*
 * Response holding a single country record: a numeric id, a country code string and Chinese and
 * English names, all read through getters.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class MyCountryBean extends BaseBean {

    private CountryBean country;

    public CountryBean getCountry() {
        return country;
    }

    public static class CountryBean {

        private int cid;
        private String ccode;
        private String zhcname;
        private String encname;

        public String getCcode() {
            return ccode;
        }

        public int getCid() {
            return cid;
        }

        public String getEncname() {
            return encname;
        }

        public String getZhcname() {
            return zhcname;
        }
    }
}

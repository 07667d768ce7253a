/*
 * Recharge hot data: a digest and a list of recharge products, each with diamond counts, flags and
 * a per-country price list. Each product picks the price for the default country, falling back to
 * fixed country codes and then to the first listed price.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.base.BaseHotDataBean;
import com.ixnetor.community.util.DefaultAccountUtils;

import java.util.List;

public class RechargeHotData extends BaseHotDataBean {

    public String rechargeMd5;
    public List<DataEntity> data;

    public static class DataEntity {

        public String pid;
        public int diamond;
        public int addnum;
        public int freenum;
        public int isdouble;
        public int sale;
        public List<PriceEntity> price;


        /**
         * Resolution order is the default country from DefaultAccountUtils, then country 1, then
         * country 86, then the first price. With prices for 86 and 852 and a default of 852, the
         * 852 entry is returned. With a default of 44, the 86 entry is returned because 1 is
         * absent. The result is null when the price list has no entries.
         */
        public PriceEntity getPriceEntityByCurrentCountry() {
            int target_country = DefaultAccountUtils.getDefaultCountryCodeInt();
            LogUtils.e("target country-->>" + target_country);
            PriceEntity targetEntity = getPriceEntityByCountryCode(target_country);
            if (targetEntity == null) {
                if (CollectionsUtils.isNotEmpty(price))
                    for (PriceEntity entity : price) {
                        LogUtils.e("country-->>" + entity.country);
                        if (entity.country == target_country) {
                            targetEntity = entity;
                            break;
                        }
                    }
                if (targetEntity == null) {
                    targetEntity = getPriceEntityByCountryCode(1);
                    if (targetEntity == null) {
                        targetEntity = getPriceEntityByCountryCode(86);
                    }
                    if (!CollectionsUtils.isEmpty(price) && targetEntity == null) {
                        return price.get(0);
                    }
                }
            }
            return targetEntity;

        }

        /**
         * Returns the first price entry whose country equals code, or null. Each compared country
         * is logged through LogUtils.e.
         */
        public PriceEntity getPriceEntityByCountryCode(int code) {
            int target_country = code;
            LogUtils.e("target country-->>" + target_country);
            PriceEntity targetEntity = null;
            if (CollectionsUtils.isNotEmpty(price))
                for (PriceEntity entity : price) {
                    LogUtils.e("country-->>" + entity.country);
                    if (entity.country == target_country) {
                        targetEntity = entity;
                        break;
                    }
                }
            return targetEntity;
        }

        public static class PriceEntity {

            public int country;
            public String currency;
            public String price;
            public int rid;

        }
    }
    static final String[] MONEY_NAME = new String[]{"¥","$","HKD","NT$"};
}

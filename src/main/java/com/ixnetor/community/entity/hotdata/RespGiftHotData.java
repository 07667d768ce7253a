/*
 * Gift list data, keyed by giftMd5, whose entries each describe one gift's price, currency,
 * images, resources and score. findGiftDataByGid looks a gift up by its id. Each DataEntity hands
 * its md5 to the ResourceData base through getMd5, and currencyDrawable picks the icon matching
 * its currency.
 */
package com.ixnetor.community.entity.hotdata;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.base.BaseHotDataBean;
import com.ixnetor.community.helper.HotDataUpdateHelper;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 礼物信息
 */
public class RespGiftHotData extends BaseHotDataBean implements HotDataUpdateHelper.HotDataInterface<RespGiftHotData.DataEntity> {

    public String giftMd5; // 数据库表中的Key

    public List<DataEntity> data;

    /**
     * 按礼物ID查找礼物数据，找不到时返回null
     */
    public DataEntity findGiftDataByGid(int gid) {
        // A null or empty list returns null before iterating, just as a list with no matching gid
        // does after the loop.
        if (data == null || data.isEmpty()) return null;
        Iterator<DataEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            DataEntity entity = iterator.next();
            // The scan is linear and stops at the first match, so duplicate gids resolve to the
            // earliest entry in list order.
            if (entity.gid == gid) {
                return entity;
            }
        }
        return null;
    }

    public static class DataEntity extends HotDataUpdateHelper.HotDataInterface.ResourceData implements Serializable {
        public int gid; // 礼物ID
        public int level;
        public String name;
        public String charm; // "魅力"加成
        public float price;// 货币
        public int status;
        public int currency; // 货币类型 2金币，3钻石
        public String resource; // 礼物资源地址
        public String subimg; // Android缩略图URL

        public String darkMd5;
        public String darkRes;

        public String md5; // 用户资源Key
        public String timelimit;

        // send gift score  赠送礼物加入的 积分
        public int givecurrency;
        public int giveprice;

        @Override
        protected String getMd5() {
            return md5;
        }

        /**
         * Maps 2 to the coin icon and 3 to the diamond icon. Any other value returns -1, which is
         * no resource id, so callers need to test for it before use.
         */
        public int currencyDrawable() {
            switch (currency) {
                case 2:
                    return R.mipmap.icon_currency_coin;
                case 3:
                    return R.mipmap.icon_currency_diamond;
            }
            return -1;
        }
    }

}

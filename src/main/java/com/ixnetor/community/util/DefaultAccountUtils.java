/*
 * Stores and reads the default country code, country name, phone number and ID in shared
 * preferences, and can fill the country pair from a location lookup. initLocationFromGoogleMap
 * starts a lookup only while either stored country value is empty. On success it resolves the
 * returned acronym through CountryRegionInfoUtils before writing both values.
 */
package com.ixnetor.community.util;

import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.CountryRegionInfoBean;
import com.ixnetor.community.entity.biz.LocationBean;

public class DefaultAccountUtils {

    /** 从谷歌获取地理位置信息 */
    public static void initLocationFromGoogleMap() {
        // The check reads with an empty default, so the +886 fallback of getDefaultCountryCode()
        // does not count as stored. Once both values are written, later calls start no lookup.
        if (!isLocationFromGoogleMap()) {
            GoogleMapUtils.getInstance(YzApplication.context).startLocation(new GoogleMapUtils.LocationCallBack() {
                @Override
                public void onSuccess(LocationBean location) {
                    CountryRegionInfoBean bean = CountryRegionInfoUtils.getRegionInfoByCountryNameAcronym(location.ccode);
                    // An acronym with no matching entry writes nothing, so the next call starts
                    // another lookup.
                    if (bean != null) {
                        setDefaultCountryCode(bean.getCountryCode());
                        setDefaultCountryName(bean.getCountry());
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    //do nothing
                }
            });
        }

    }

    /** 获取保存的默认国家代码，默认 +886 */
    public static String getDefaultCountryCode() {
        // Falls back to "+886" only when nothing is stored under defaultCountryCode; the value
        // keeps its leading plus sign.
        return getDefaultCountryCode("+886");
    }

    public static String getDefaultCountryCode(String bean) {
        return SharedPrefUtils.readString("defaultCountryCode", bean);

    }

    public static int getDefaultCountryCodeInt() {
        // The plus sign is stripped before conversion, so "+886" becomes "886" and then 886.
        String strCode = getDefaultCountryCode().replace("+", "");
        return StringUtils.toInt(strCode);
    }

    public static String getDefaultCountryName() {
        return getDefaultCountryName(ResourceUtils.getString(R.string.default_tw));

    }

    public static String getDefaultCountryName(String bean) {
        return SharedPrefUtils.readString("defaultCountryName", bean);
    }

    public static void setDefaultCountryName(String defaultCountryName) {
        SharedPrefUtils.write("defaultCountryName", defaultCountryName);
    }

    public static void setDefaultCountryCode(String defaultCountryCode) {
        SharedPrefUtils.write("defaultCountryCode", defaultCountryCode);
    }

    /**
     * 保存手机号
     */
    public static void setDefaultPhone(String phone) {
        SharedPrefUtils.write("DefaultPhone", phone);
    }

    /**
     * 获取默认保存的手机号
     */
    public static String getDefaultPhone() {
        String defaultPhone = SharedPrefUtils.readString("DefaultPhone");
        return StringUtils.getNotNullString(defaultPhone);
    }

    /**
     * 保存默认ID
     */
    public static void setDefaultID(String defaultID) {
        SharedPrefUtils.write("defaultID", defaultID);

    }

    /**
     * 获取默认保存的ID
     */
    public static String getDefaultID() {
        String defaultID = SharedPrefUtils.readString("defaultID");
        return StringUtils.getNotNullString(defaultID);
    }

    /** 判断存的地理位置信息是否为谷歌定位返回的 */
    private static boolean isLocationFromGoogleMap() {
        return StringUtils.isNotEmpty(getDefaultCountryCode("")) && StringUtils.isNotEmpty(getDefaultCountryName("")) ;
    }
}

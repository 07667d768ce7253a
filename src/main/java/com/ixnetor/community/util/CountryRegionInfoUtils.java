/*
 * Works out the device's language and country, and maps country acronyms to dialling-code entries.
 * Language and country come from the default Locale on API 24 and up, or from the application
 * Configuration's locale below that. The country for the current location prefers a LocationBean
 * stored as JSON in shared preferences and falls back to the system country acronym. Dialling-code
 * entries are parsed from the country_code string array on every call, and the acronym lookup
 * scans that freshly parsed list.
 */
package com.ixnetor.community.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.CountryRegionInfoBean;
import com.ixnetor.community.entity.biz.LocationBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CountryRegionInfoUtils {

	/** 获取当前系统的语言 ,zh-TW是台湾 */
	@SuppressWarnings("deprecation")
	public static int getLanguageInfo(int defaultType) {
		String languageInfo = "";
		// Both branches build a language-country tag such as zh-TW from the locale's two parts.
		// The tag is matched exactly below, so a locale with an empty country gives a tag like
		// "zh-" that falls to the default.
		if (android.os.Build.VERSION.SDK_INT >= 24) {
			Locale locale = Locale.getDefault();
			languageInfo = locale.getLanguage() + "-" + locale.getCountry();
		} else {
			Resources resources = YzApplication.context.getResources();
			Configuration configuration = resources.getConfiguration();
			languageInfo = configuration.locale.getLanguage() + "-" + configuration.locale.getCountry();
		}
		return getLaunguageType(languageInfo, defaultType);
	}

	private static int getLaunguageType(String languageInfo, int defaultType) {
		// Exact, case-sensitive match on the tag: zh-TW and zh-HK both give 2, zh-CN gives 0 and
		// en-US gives 1. Any other tag, for example en-GB, returns defaultType unchanged.
		switch (languageInfo) {
		case "zh-TW":
		case "zh-HK":
			defaultType = 2;
			break;
		case "zh-CN":
			defaultType = 0;
			break;
		case "en-US":
			defaultType = 1;
			break;
		default:
			break;
		}
		return defaultType;
	}

	/**
	 * 获取当前地区的国家信息，先去sharedpreference中获取Google定位返回的Json数据，如果没有则
	 * 解析系统中获取的国家简写，然后转成实体。
	 */
	public static LocationBean getCurrentCountryEntity() {
		LocationBean currentBean = null;
		String googleLocationJson = SharedPrefUtils.readString("google_map_lacation_bean", "");
		if (StringUtils.isNotEmpty(googleLocationJson)) {
			LogUtils.i("谷歌定位返回的Json数据：" + googleLocationJson);
			currentBean = JsonUtils.getBean(LocationBean.class, googleLocationJson);
			// If the stored JSON cannot be turned into a bean, the code falls through to the
			// system-country path instead of returning null.
			if (currentBean != null) {
				return currentBean;
			}
		}
		currentBean = new LocationBean();
		final String cCode = getSystemApiCountryAcronymName();
		currentBean.setCcode(cCode);
		return currentBean;
	}

	/**
	 * 获取系统API返回的国家简写，如：CN，TW...
	 */
	@SuppressWarnings("deprecation")
	private static String getSystemApiCountryAcronymName() {
		String currentSystemCountryRegionName = "";
		if (android.os.Build.VERSION.SDK_INT >= 24) {
			Locale locale = Locale.getDefault();
			currentSystemCountryRegionName = locale.getCountry();
		} else {
			Resources resources = YzApplication.context.getResources();
			Configuration configuration = resources.getConfiguration();
			currentSystemCountryRegionName = configuration.locale.getCountry();
		}
		LogUtils.i("系统返回的当前国家简写：" + currentSystemCountryRegionName);
		return currentSystemCountryRegionName;
	}

	public static List<CountryRegionInfoBean> getMeiLianCountryRegionList() {
		List<CountryRegionInfoBean> countryRegionInfoList = new ArrayList<>();
		final String[] countrys = YzApplication.context.getResources().getStringArray(R.array.country_code);
		if (countrys.length > 0) {
			for (int i = 0; i < countrys.length; i++) {
				final String countryAndCode = countrys[i];
				if (countryAndCode != null) {
					// Each array item is split on a literal plus sign: "Name+886+TW" gives country
					// "Name", code "+886" and acronym "TW", while "Name+886" gives an empty
					// acronym.
					final String[] split = countryAndCode.split("\\+");
					CountryRegionInfoBean countryAndCodeBean = new CountryRegionInfoBean();
					if (split.length == 3) {
						countryAndCodeBean.setCountry(split[0]);
						countryAndCodeBean.setCountryCode("+" + split[1]);
						countryAndCodeBean.setCountryNameAcronym(split[2]);
					} else if (split.length == 2) {
						countryAndCodeBean.setCountry(split[0]);
						countryAndCodeBean.setCountryCode("+" + split[1]);
						countryAndCodeBean.setCountryNameAcronym("");
					} else {
						countryAndCodeBean.setCountry("");
						countryAndCodeBean.setCountryCode("");
						countryAndCodeBean.setCountryNameAcronym("");
					}
					countryRegionInfoList.add(countryAndCodeBean);
				}
			}
		}
		return countryRegionInfoList;
	}

	/**
	 * 根据传入的国家简写查找对应的国家实体
	 */
	public static CountryRegionInfoBean getRegionInfoByCountryNameAcronym(String countryNameAcronym) {
		// The list is re-parsed from resources on each call. The first entry whose acronym
		// matches, ignoring case, is returned. Null comes back when nothing matches, and also for
		// a null argument, because equalsIgnoreCase(null) is false.
		Iterator<CountryRegionInfoBean> iterator = getMeiLianCountryRegionList().iterator();
		while (iterator.hasNext()) {
			CountryRegionInfoBean bean = iterator.next();
			if (bean.getCountryNameAcronym().equalsIgnoreCase(countryNameAcronym)) {
				return bean;
			}
		}
		return null;
	}
}

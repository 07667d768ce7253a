/*
 * Drives two wheels from two string lists it owns. loadData fills the country list and a city list
 * holding at most the account's city, then shows item 0 on both wheels. updateProvinceAndCity
 * selects given values, putting an unknown city at the front. getAddress reads both wheels back
 * into one string. loadData must run first, because the other methods index into the lists it
 * fills.
 */
package com.ixnetor.community.helper;

import android.content.Context;

import com.ixnetor.community.entity.biz.CityEntity;
import com.ixnetor.community.entity.biz.CountryRegionInfoBean;
import com.ixnetor.community.util.CountryRegionInfoUtils;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * Region wheels: the first lists the countries the app serves, the second the city known from
 * the device's location (the app has no city table). The address is "country city".
 */
public class RegionChooserController {

    private final Context context;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final List<String> provinces = new ArrayList<>();
    private final List<String> cities = new ArrayList<>();

    private RegionChooserController(Context context, WheelView province, WheelView city) {
        this.context = context;
        this.provinceWheel = province;
        this.cityWheel = city;
    }

    public static RegionChooserController newInstance(Context context, WheelView province, WheelView city) {
        return new RegionChooserController(context, province, city);
    }

    public void loadData() {
        provinces.clear();
        for (CountryRegionInfoBean country : CountryRegionInfoUtils.getMeiLianCountryRegionList()) {
            provinces.add(country.getCountry());
        }
        cities.clear();
        CityEntity city = AccountInfoUtils.getCity();
        // Without a known city the city list stays empty, and getAddress leaves out the city part.
        if (city != null && city.getName() != null) {
            cities.add(city.getName());
        }
        provinceWheel.setViewAdapter(new ListWheelAdapter(context, provinces));
        cityWheel.setViewAdapter(new ListWheelAdapter(context, cities));
        provinceWheel.setCurrentItem(0);
        cityWheel.setCurrentItem(0);
    }

    public void updateProvinceAndCity(String province, String city) {
        int p = provinces.indexOf(province);
        if (p >= 0) {
            provinceWheel.setCurrentItem(p);
        }
        // An unknown city is inserted first and the adapter rebuilt so the wheel shows it; a known
        // city is only selected.
        if (!cities.contains(city)) {
            cities.add(0, city);
            cityWheel.setViewAdapter(new ListWheelAdapter(context, cities));
        }
        cityWheel.setCurrentItem(cities.indexOf(city));
    }

    public String getAddress() {
        String province = provinces.isEmpty() ? "" : provinces.get(provinceWheel.getCurrentItem());
        String city = cities.isEmpty() ? "" : " " + cities.get(cityWheel.getCurrentItem());
        // trim drops the separating space when the country list is empty, e.g. no countries and
        // city "X" give " X", which becomes "X".
        return (province + city).trim();
    }
}

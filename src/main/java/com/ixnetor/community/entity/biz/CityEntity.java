package com.ixnetor.community.entity.biz;

/**
 * A city of the city list, kept as the chosen city in preferences.
 */
public class CityEntity {
    public static final int CITY_CODE_UNKNOWN = 0;

    private int cityCode;
    private String name;
    private String pinyin;

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}

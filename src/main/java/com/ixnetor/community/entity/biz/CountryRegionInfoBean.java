/*
 * Plain holder for one entry of the country list: its name, code, name acronym and sort letters.
 * It has getters and setters for each field and no other logic, so the values are exactly what was
 * set or parsed.
 */
package com.ixnetor.community.entity.biz;

/**
 * One country of the country code list.
 */
public class CountryRegionInfoBean {
    private String country;
    private String countryCode;
    private String countryNameAcronym;
    private String sortLetters;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryNameAcronym() {
        return countryNameAcronym;
    }

    public void setCountryNameAcronym(String countryNameAcronym) {
        this.countryNameAcronym = countryNameAcronym;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}

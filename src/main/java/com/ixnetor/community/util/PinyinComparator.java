/*
 * Sorts country entries for a list: entries whose index letter is "#" come after all others, and
 * the rest are ordered by index letter, then by country name.
 */
package com.ixnetor.community.util;

import com.ixnetor.community.entity.biz.CountryRegionInfoBean;

import java.util.Comparator;

/**
 * Orders countries by their index letter, with "#" last, then by name.
 */
public class PinyinComparator implements Comparator<CountryRegionInfoBean> {

    @Override
    public int compare(CountryRegionInfoBean a, CountryRegionInfoBean b) {
        boolean aOther = "#".equals(a.getSortLetters());
        boolean bOther = "#".equals(b.getSortLetters());
        // This decides the order only when exactly one side is "#". For example, "#" against "B"
        // returns 1, which puts the "#" entry last.
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        int byLetter = a.getSortLetters().compareTo(b.getSortLetters());
        return byLetter != 0 ? byLetter : a.getCountry().compareTo(b.getCountry());
    }
}

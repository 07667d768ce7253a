/*
 * Implements the city chooser model by delegating straight to the pull-parser helper. The returned
 * list is passed back as it is, with no sorting or filtering here.
 */
package com.ixnetor.community.ui.biz.location.model;

import android.content.Context;

import com.ixnetor.community.entity.biz.CityEntity;
import com.ixnetor.community.ui.biz.location.contract.LocationContract;
import com.ixnetor.community.ui.biz.location.helper.PullCityParserUtils;

import java.util.List;

/**
 * Cities from the bundled city list (R.xml.allcity).
 */
public class CityModel implements LocationContract.Model {

    @Override
    public List<CityEntity> getAllCities(Context context) {
        return PullCityParserUtils.getAllCities(context);
    }
}

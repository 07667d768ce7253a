package com.ixnetor.community.ui.biz.location.presenter;

import com.ixnetor.community.entity.biz.CityEntity;
import com.ixnetor.community.ui.biz.location.contract.LocationContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hands the view every city sorted by pinyin, so cities of one letter sit together.
 */
public class LocationPresenter extends LocationContract.Presenter {

    public void loadData() {
        List<CityEntity> cities = model.getAllCities(getContext());
        List<CityEntity> sorted = cities == null ? new ArrayList<>() : new ArrayList<>(cities);
        Collections.sort(sorted, (a, b) -> String.valueOf(a.getPinyin()).compareToIgnoreCase(String.valueOf(b.getPinyin())));
        view.loadDataResult(sorted);
    }
}

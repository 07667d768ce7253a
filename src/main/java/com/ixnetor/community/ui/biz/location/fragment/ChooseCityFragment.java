/*
 * Builds a city picker screen: a vertical list with sticky section headers, plus a header view
 * that holds a location label and up to six hot-city slots filled from a bundled XML resource.
 * initView sets up the layout manager and the header decoration, builds the header, and then asks
 * the presenter to load data. The presenter answers through loadDataResult, which gives the cities
 * to the adapter and only then attaches the adapter and the header to the list. Because the header
 * is built before loading starts, it already exists when results arrive.
 */
package com.ixnetor.community.ui.biz.location.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentChooseCityBinding;
import com.ixnetor.community.entity.biz.CityEntity;
import com.ixnetor.community.ui.biz.location.adapter.LocationRecyclerAdapter;
import com.ixnetor.community.ui.biz.location.contract.LocationContract;
import com.ixnetor.community.ui.biz.location.helper.PullCityParserUtils;
import com.ixnetor.community.ui.biz.location.model.CityModel;
import com.ixnetor.community.ui.biz.location.presenter.LocationPresenter;

import java.util.List;

public class ChooseCityFragment extends BaseFragment<FragmentChooseCityBinding, CityModel, LocationPresenter> implements Animator.AnimatorListener, LocationContract.View {

    private LocationRecyclerAdapter recyclerAdapter;
    private View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_city;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        recyclerAdapter = new LocationRecyclerAdapter();
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The decoration is bound to the same adapter instance that later receives the data, so
        // the sticky headers follow whatever list loadDataResult sets.
        binding.recyclerview.addItemDecoration(new StickyRecyclerHeadersDecoration(recyclerAdapter));
        initHeaderView();
        presenter.loadData();
    }

    @Override
    public void loadDataResult(List<CityEntity> cityEntities) {
        recyclerAdapter.setCityEntities(cityEntities);
        // The adapter is attached only after its data is set, so the list stays empty until the
        // presenter delivers cities.
        binding.recyclerview.setAdapter(recyclerAdapter);
        // The header inflated in initHeaderView is attached here, after the adapter, on each load
        // result.
        binding.recyclerview.setHeadView(headerView);
    }

    private void startLocation(final TextView locationText) {
        // Each call, at start-up and on every tap of the label, resets the label to the same
        // string resource.
        locationText.setText(R.string.is_location);
    }


    private void initHeaderView() {
        // The header is inflated with no parent because the list attaches it later through
        // setHeadView.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_search_city_header, null);
        final TextView locationText = (TextView) headerView.findViewById(R.id.tv_locationName);

        startLocation(locationText);
        locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocation(locationText);
            }
        });
        // These six ids are the hot-city slots, and index i in this array receives the i-th hot
        // city below.
        int[] hotCitiesId = new int[]{
                R.id.tv_hot_city1, R.id.tv_hot_city2,
                R.id.tv_hot_city3, R.id.tv_hot_city4,
                R.id.tv_hot_city5, R.id.tv_hot_city6
        };
        // Every slot is hidden first, so slots beyond the number of hot cities stay hidden;
        // INVISIBLE still keeps their layout space.
        for (int id : hotCitiesId) {
            headerView.findViewById(id).setVisibility(View.INVISIBLE);
        }

        List<CityEntity> hotCities = PullCityParserUtils.getHotCities(getContext());
        // The list is capped to the six slots, so nine hot cities would show only the first six;
        // subList gives a view of the first six entries.
        if (hotCities.size() > 6) {
            hotCities = hotCities.subList(0, 6);
        }
        /*
         * 加载本地热门列表
         */
        for (int i = 0; i < hotCities.size(); i++) {
            CityEntity hotCity = hotCities.get(i);
            TextView textView = (TextView) headerView.findViewById(hotCitiesId[i]);
            // Only slots that receive a city are made visible again.
            textView.setVisibility(View.VISIBLE);
            textView.setText(hotCity.getName());
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

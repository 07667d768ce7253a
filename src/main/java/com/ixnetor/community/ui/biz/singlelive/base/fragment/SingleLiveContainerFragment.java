/*
 * Hosts the hot, newest and followed live lists as three ViewPager pages, with a tab strip bound
 * to the pager. Subclasses build the pages in initFragment, and the list order must match the
 * titles and the index switches (0 hot, 1 newest, 2 followed). On each page change, the shared
 * ScrollableLayout learns which list drives scrolling, and the page gets to adjust the header. The
 * page is also registered as the sex-filter listener on the parent BaseContainerFragment.
 */
package com.ixnetor.community.ui.biz.singlelive.base.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.ui.widget.scrollablelayout.ScrollableLayout;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSingleLiveBaseContainerLayoutBinding;
import com.ixnetor.community.ui.biz.livelist.adapter.FragmentVpAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 这个Fragment用来管理 热门，最新 ，关注 这三个子Fragment
 */
public abstract class SingleLiveContainerFragment extends YzBaseFragment<FragmentSingleLiveBaseContainerLayoutBinding, NullModel, NullPresenter>
        implements ViewPager.OnPageChangeListener {

    private ViewPager mFragmentVp;
    private FragmentVpAdapter mFragmentAdapter;
    protected List<SingleLiveBaseFragment> mFragmentList = new ArrayList<>();
    protected SingleLiveBaseFragment mHotLiveFragment;
    protected SingleLiveBaseFragment mNewestFragment;
    protected SingleLiveBaseFragment mCareFragment;
    protected ScrollableLayout mScrollableLayout;
    private MagicIndicator mMagicIndicator;


    /**
     * Tab labels in page order, resolved when the fragment instance is constructed.
     */
    private final String[] TITLES = {
            ResourceUtils.getString(R.string.hot_live),
            ResourceUtils.getString(R.string.newest_live),
            ResourceUtils.getString(R.string.care_live)
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_live_base_container_layout;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        mFragmentVp = binding.fragmentVp;
        mScrollableLayout = binding.scrollableLayout;
        mMagicIndicator = binding.magicIndicator;
        // initFragment must run first, because the adapter and the initial scrollable container
        // both read mFragmentList, which needs at least one entry.
        initFragment();
        mFragmentAdapter = new FragmentVpAdapter(fragmentManager, mFragmentList);
        mFragmentVp.setAdapter(mFragmentAdapter);
        mFragmentVp.addOnPageChangeListener(this);
        // onPageSelected does not fire for the page shown at start, so page 0 is registered as the
        // scrollable container here.
        mScrollableLayout.getHelper().setCurrentScrollableContainer(mFragmentList.get(0));

        initMagicIndicator();

        // Page 0 is registered directly and then again through the current pager item. Both calls
        // do nothing unless the parent is a BaseContainerFragment.
        setSexFilterListener(mHotLiveFragment);
        //刷新筛选按钮
        refreshSexFilterIconVisiable();
    }

    /**
     * Builds one bold title per entry of TITLES, gray when idle and black when selected, and each
     * title switches the pager when clicked. The selection is drawn as a white rounded fill behind
     * the title.
     */
    private void initMagicIndicator() {
        final List<String> titleList = Arrays.asList(TITLES);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.35F);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalColor(getResColor(R.color.gray));
                simplePagerTitleView.setSelectedColor(getResColor(R.color.black));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // Padding of 28 dp on each side plus a horizontal padding of 15 dp, converted to
                // pixels for the screen density.
                int i = DensityUtil.dip2px(getContext(), 28.0F);
                simplePagerTitleView.setViewPadding(i, 0, i, 0);
                int hPadding = DensityUtil.dip2px(getContext(), 15.0F);
                simplePagerTitleView.setHorizontalPadding(hPadding);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFragmentVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                wrapPagerIndicator.setFillColor(getResColor(R.color.white));
                wrapPagerIndicator.setRoundRadius(200.0F);
                return wrapPagerIndicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's scroll and selection events, so swipes and tab clicks
        // stay in step.
        ViewPagerHelper.bind(mMagicIndicator, mFragmentVp);
    }


    /**
     * Must fill mFragmentList and the three named page fields in the order of TITLES.
     */
    protected abstract void initFragment();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The ScrollableLayout's helper is pointed at the new page's list first. Then the page's
     * navigation hook runs, and the page gets the layout so it can collapse or reset the header
     * from its own scroll total. Positions outside 0 to 2 leave the filter listener unchanged.
     */
    @Override
    public void onPageSelected(int position) {
        mScrollableLayout.getHelper().setCurrentScrollableContainer(mFragmentList.get(position));
        mFragmentList.get(position).showTitleNavigation();
        mFragmentList.get(position).setmScrollableLayout(mScrollableLayout);
        switch (position) {
            case 0:
                setSexFilterListener(mHotLiveFragment);
                break;
            case 1:
                setSexFilterListener(mNewestFragment);
                break;
            case 2:
                setSexFilterListener(mCareFragment);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Only a parent that is a BaseContainerFragment receives the listener; with any other parent,
     * or none, this does nothing.
     */
    private void setSexFilterListener(BaseContainerFragment.SexFilterInter sexFilterListener) {
        BaseContainerFragment parentFragment = getParentFragment() instanceof BaseContainerFragment ? (BaseContainerFragment) getParentFragment() : null;
        if (parentFragment != null) {
            parentFragment.setmSexFilterInter(sexFilterListener);
        }
    }

    /**
     * Registers the filter listener for the page currently shown, and does nothing before the
     * pager is bound.
     */
    private void refreshSexFilterIconVisiable() {
        if (mFragmentVp != null) {
            int currentItem = mFragmentVp.getCurrentItem();
            switch (currentItem) {
                case 0:
                    setSexFilterListener(mHotLiveFragment);

                    break;
                case 1:
                    setSexFilterListener(mNewestFragment);
                    break;
                case 2:
                    setSexFilterListener(mCareFragment);
                    break;
            }
        }
    }


}

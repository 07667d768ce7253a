/*
 * Two-tab container: a ViewPager holds a ZhaixinFragment page and a ZhaiyouFragment page under a
 * MagicIndicator title strip. A search button appears only while the second page is shown.
 * initView builds the page list and adapter and registers this fragment as the pager's page
 * listener. It then builds the indicator and starts with the search button hidden. The TITLE array
 * feeds both the adapter and the navigator, so its order must match mFragmentList.
 */
package com.ixnetor.community.ui.biz.main.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZhaiRelatedMainBinding;
import com.ixnetor.community.ui.biz.friend.fragment.SearchFriendFragment;
import com.ixnetor.community.ui.biz.friend.fragment.ZhaixinFragment;
import com.ixnetor.community.ui.biz.friend.fragment.ZhaiyouFragment;
import com.ixnetor.community.ui.biz.livelist.adapter.FragmentVpAdapter;
import com.ixnetor.community.ui.biz.main.contract.ZhaiRelatedMainContract;
import com.ixnetor.community.ui.biz.main.model.ZhaiRelatedMainModel;
import com.ixnetor.community.ui.biz.main.presenter.ZhaiRelatedMainPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ZhaiRelatedMainFragment extends YzBaseFragment<FragmentZhaiRelatedMainBinding, ZhaiRelatedMainModel, ZhaiRelatedMainPresenter>
        implements ViewPager.OnPageChangeListener, View.OnClickListener, ZhaiRelatedMainContract.View {
    /**
     * Resolved when the fragment is constructed; entry 0 titles the first page in mFragmentList
     * and entry 1 the second.
     */
    private final String[] TITLE = new String[]{ResourceUtils.getString(R.string.news), ResourceUtils.getString(R.string.haoyou)};
    private ViewPager mFragmentVp;
    private FragmentVpAdapter mFragmentAdapter;
    /**
     * Insertion order defines page positions; onPageSelected assumes position 0 is the page where
     * search stays hidden.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private MagicIndicator mPageIndicator;
    private FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper();
    private ImageButton yzivSearchMyFriend;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhai_related_main;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        mFragmentList.add(new ZhaixinFragment());
        mFragmentList.add(new ZhaiyouFragment());

        mFragmentAdapter = new FragmentVpAdapter<>(fragmentManager, mFragmentList, TITLE);
        mFragmentVp = binding.fragmentVp;
        mPageIndicator = binding.magicIndicator;

        mFragmentVp.setAdapter(mFragmentAdapter);
        // This listener is what lets onPageSelected switch the search button as the user changes
        // pages.
        mFragmentVp.addOnPageChangeListener(this);

        // Must run after mFragmentVp is assigned, because the title click handlers and
        // ViewPagerHelper.bind both use it.
        initMagicIndicator();

        yzivSearchMyFriend = binding.yzivSearchMyFriend;
        // The pager starts on page 0, and ViewPager does not report that first page through
        // onPageSelected, so the hidden state is set here.
        setSearchMyFriendBtnVisible(View.GONE);
        yzivSearchMyFriend.setOnClickListener(this);
    }

    private void initMagicIndicator() {
        // Fixed-size list view of TITLE, so getCount returns 2, one title per page.
        final List<String> titleList = Arrays.asList(TITLE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends from the normal to the selected colour as
                // the pager scrolls between pages.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResColor(R.color.indicator_text_select_color));
                titleView.setSelectedColor(getResColor(R.color.black));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setText(titleList.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping title 1 selects page 1.
                        mFragmentVp.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResColor(R.color.black));
                // The underline width follows the title text width, and the 3dp corner radius is
                // converted to pixels for this context.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return linePagerIndicator;
            }
        });
        mPageIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection changes to the indicator so the strip follows
        // swipes.
        ViewPagerHelper.bind(mPageIndicator, mFragmentVp);
    }

    /**
     * Takes a View visibility constant (VISIBLE or GONE here) and applies it to the search button.
     */
    public void setSearchMyFriendBtnVisible(int visible) {
        yzivSearchMyFriend.setVisibility(visible);
    }

    /**
     * Only the search button has this listener, so no view id check is needed. It opens
     * SearchFriendFragment with the int argument searchFriendType set to 4097.
     */
    @Override
    public void onClick(View v) {
        FragmentIntent intent = new FragmentIntent(SearchFriendFragment.class);
        intent.putInt("searchFriendType", 4097);
        startFragment(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 hides the search button and any other position shows it; for example, swiping
        // to position 1 gives VISIBLE.
        setSearchMyFriendBtnVisible(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

/*
 * Hosts the live-list home screen: a ViewPager holding four list pages, a tab strip bound to it,
 * and a ScrollableLayout whose header collapses over whichever page is selected. On each page
 * change, and once for the first page in initView, the selected page becomes the layout's
 * scrollable container and gets a reference to the layout. The page fragments and the titles are
 * kept in parallel order, so index 0 is always the hot page. Header buttons open friend search
 * (for a result), nearby lives and the rank list, and the presenter check can swap in a downloaded
 * search icon.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.ui.widget.scrollablelayout.ScrollableHelper;
import com.ixnetor.common.ui.widget.scrollablelayout.ScrollableLayout;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentLivelistContainerPageBinding;
import com.ixnetor.community.helper.DynamicIconHelper;
import com.ixnetor.community.ui.biz.friend.fragment.SearchFriendFragment;
import com.ixnetor.community.ui.biz.livelist.adapter.FragmentVpAdapter;
import com.ixnetor.community.ui.biz.livelist.contract.LiveListContract;
import com.ixnetor.community.ui.biz.livelist.model.LiveListModel;
import com.ixnetor.community.ui.biz.livelist.presenter.LiveListPresenter;
import com.ixnetor.community.ui.biz.ranklist.fragment.RankListMainFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

public class LiveListContainerFragment extends YzBaseFragment<FragmentLivelistContainerPageBinding, LiveListModel, LiveListPresenter> implements ViewPager.OnPageChangeListener, LiveListContract.View, LiveListPageItemBaseFragment.GoHotLiveFragment {

    /**
     * Request code passed with the friend-search screen so its result can be matched to this
     * fragment.
     */
    public final int                             SEARCH_ADD_FRIEND_REQUEST_CODE = 1004;
    private       MagicIndicator                 mPageIndicator;
    private       ViewPager                      mFragmentVp;
    private       LinearLayout                   mFilterLayout;
    private       ImageView                      mSearchBtn;
    private       FragmentVpAdapter              mFragmentAdapter;
    // 首页图标资源
    public        Bitmap                         searchBitmap;
    private       List<LiveListPageItemBaseFragment> mFragmentList                  = new ArrayList<>();
    private       ScrollableLayout               mScrollableLayout;
    /**
     * Resolved once, at construction. The order must match the order initFragment adds pages,
     * because the adapter and the indicator both index titles and fragments by the same position.
     */
    private final String[]                       TITLE                          = new String[]{ResourceUtils.getString(R.string.hot_live), ResourceUtils.getString(R.string.newest_live), ResourceUtils.getString(R.string.newshow_live), ResourceUtils.getString(R.string.care_live)};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_livelist_container_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // Must run before the adapter is built, because the adapter receives mFragmentList itself.
        initFragment();
        mSearchBtn = binding.ibHomeSearchFriend;
        mFilterLayout = binding.filterLayout;
        mFragmentVp = binding.fragmentVp;
        mPageIndicator = binding.magicIndicator;
        mScrollableLayout = binding.scrollLayout;

        // The same title array feeds the adapter and the tab strip, so tab captions and pager
        // pages line up by index.
        mFragmentAdapter = new FragmentVpAdapter(fragmentManager, mFragmentList, TITLE);
        mFragmentVp.setAdapter(mFragmentAdapter);
        mFragmentVp.addOnPageChangeListener(this);
        initMagicIndicator();
        initFilterEvent();
        //图标资源替换
        presenter.delayCheck();

        binding.iconRank.setOnClickListener(v -> startFragment(RankListMainFragment.class));
        // onPageSelected only fires when the page changes, so the page shown first is linked to
        // the scrollable layout here. It also aligns the header with that page's saved scroll
        // distance.
        int index = mFragmentVp.getCurrentItem();
        mFragmentList.get(index).setmScrollableLayout(mScrollableLayout);
    }

    private void initMagicIndicator() {
        final List<String> titleList = Arrays.asList(TITLE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResColor(R.color.gray));
                simplePagerTitleView.setSelectedColor(getResColor(R.color.black));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab only moves the pager; the bind call below feeds the
                        // pager's scroll and selection back into the indicator.
                        mFragmentVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(getResColor(R.color.black));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return linePagerIndicator;
            }
        });
        mPageIndicator.setNavigator(commonNavigator);
        // Keeps the tab highlight and underline in step with pager swipes, including partial
        // drags.
        ViewPagerHelper.bind(mPageIndicator, mFragmentVp);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Re-shows the bars the previous page may have hidden, then points the layout at the new
        // page's RecyclerView. The final call scrolls the header to match how far that page had
        // scrolled.
        mFragmentList.get(position).showTitleNavigationBar();
        mScrollableLayout.getHelper().setCurrentScrollableContainer(mFragmentList.get(position));
        mFragmentList.get(position).setmScrollableLayout(mScrollableLayout);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Called by a page once its views are built. Does nothing if the layout isn't assigned yet or
     * already has a scrollable view. The container is set to the caller, but the layout reference
     * goes to the pager's current page.
     */
    public void restoreScrollView(ScrollableHelper.ScrollableContainer scrollableContainer) {
        // 保存View 判断是否需要恢复
        if (null == mScrollableLayout || mScrollableLayout.getHelper().getScrollableView() != null) return;
        // 恢复ScrollableContainer接口
        mScrollableLayout.getHelper().setCurrentScrollableContainer(scrollableContainer);
        int index = mFragmentVp.getCurrentItem();
        mFragmentList.get(index).setmScrollableLayout(mScrollableLayout);
    }

    /**
     * Created when this fragment is constructed and reused, so every call to initFragment adds the
     * same four instances.
     */
    LiveListPageItemBaseFragment mHotLiveFragment     = new HotLiveFragment();
    LiveListPageItemBaseFragment mNewestLiveFragment  = new NewestLiveFragment();
    LiveListPageItemBaseFragment mNewShowLiveFragment = new NewShowLiveFragment();
    LiveListPageItemBaseFragment mCareLiveFragment    = new CareAboutLiveFragment();

    /**
     * The clear keeps the list at four entries even if initView runs again. The new-show page also
     * gets this fragment as its GoHotLiveFragment callback.
     */
    private void initFragment() {
        mFragmentList.clear();
        mFragmentList.add(mHotLiveFragment);
        mFragmentList.add(mNewestLiveFragment);
        mFragmentList.add(mNewShowLiveFragment);
        mFragmentList.add(mCareLiveFragment);
        ((NewShowLiveFragment) mNewShowLiveFragment).setNewShow2HotLive(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    private void initFilterEvent() {
        // The filter area opens the nearby-lives screen.
        mFilterLayout.setOnClickListener(v -> startFragment(NearbyLiveFragment.class));
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFriend();
            }
        });
    }

    /**
     * Replaces the search icon only when dynamic icons are active and the homepage search image
     * has been downloaded. The image is decoded at 70 by 70; a null bitmap leaves the default icon
     * in place.
     */
    @Override
    public void verifyChangeIcon() {
        // 检查主页搜索按钮是否替换
        if (DynamicIconHelper.isActiveOn() && DynamicIconHelper.isHomepageSearchDownLoad()) {
            searchBitmap = DynamicIconHelper.getIconBitmap(DynamicIconHelper.FILEPATH_HOMEPAGE_SEARCH_DEFAULT, 70, 70);
            if (searchBitmap != null) {
                mSearchBtn.setImageBitmap(searchBitmap);
            }
        }
    }

    /**
     * Opens friend search for a result under SEARCH_ADD_FRIEND_REQUEST_CODE, with 4096 passed as
     * the searchFriendType extra.
     */
    public void searchFriend() {
        FragmentIntent intent = new FragmentIntent(SearchFriendFragment.class);
        intent.putInt("searchFriendType", 4096);
        startFragmentForResult(intent, SEARCH_ADD_FRIEND_REQUEST_CODE);
    }

    /**
     * Index 0 is the hot page, because initFragment adds mHotLiveFragment first.
     */
    @Override
    public void goHotLive() {
        mFragmentVp.setCurrentItem(0);
    }
}

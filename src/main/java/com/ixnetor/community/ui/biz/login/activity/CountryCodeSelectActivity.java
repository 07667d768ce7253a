/*
 * Shows a picker for a country or region dialling code: a list sorted by the initial letter of
 * each name's spelling, a side letter bar, a pinned section title that the next section pushes
 * upward, and a search box that filters the list as the user types. Tapping a row returns the
 * country name and code to the caller as the activity result and closes the screen. Tapping the
 * search label slides it left into an edit field. Keyboard visibility is inferred from changes in
 * the visible window height on each layout pass. When the keyboard goes away, or the root view
 * asks to hide input, the side bar comes back and, if the query is empty, the search box slides
 * back. SourceDateList is the sorted master list behind filtering and behind the section lookups
 * that drive the pinned title.
 */
package com.ixnetor.community.ui.biz.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hyphenate.easeui.ui.BaseActivity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.CountryRegionInfoBean;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.ui.biz.login.adapter.SortGroupMemberAdapter;
import com.ixnetor.community.ui.widget.SearchEditText;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.login.CountrySelectRootViewGroup;
import com.ixnetor.community.ui.widget.login.SideBar;
import com.ixnetor.community.util.CharacterParserUtils;
import com.ixnetor.community.util.CountryRegionInfoUtils;
import com.ixnetor.community.util.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 国家区号选择界面
 *
 */
public class CountryCodeSelectActivity extends BaseActivity implements
        View.OnClickListener, SectionIndexer, CountrySelectRootViewGroup.ShouldHideInputListener {
    private SideBar sideBar;
    private TextView dialog;
    private ListView sortListView;

    private SortGroupMemberAdapter adapter;
    private CountrySelectRootViewGroup root_layout;
    private CharacterParserUtils characterParser;
    private List<CountryRegionInfoBean> SourceDateList;
    private YzTextView yztvSearchBox;
    private LinearLayout linearStartSearch;
    private YZTitleBar yzTitleBar;
    private LinearLayout lyNofriends;
    /**
     * This is the horizontal distance the search label slides left; it is measured in
     * onWindowFocusChanged, once the views have real positions.
     */
    private float searchBoxMovedistance;

    private LinearLayout titleLayout;
    private TextView title;
    /**
     * Starting at -1 makes the first onScroll always refresh the pinned title.
     */
    private int lastFirstVisibleItem = -1;

    private PinyinComparator pinyinComparator;
    private SearchEditText mClearEditText;
    private View mChildOfContent;

    //输入框是否打开
    private boolean isInputShowState;
    private InputMethodManager inputManager;
    private int keyHeight;

    /**
     * This holds the visible window height from the last layout pass; it starts at the full screen
     * height so the first comparison is against the whole screen.
     */
    private int usableHeightPrevious;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code_select);
        initViews();
    }

    private void initViews() {
        titleLayout = (LinearLayout) findViewById(R.id.ixnetor_title_layout);
        title = (TextView) this.findViewById(R.id.title_layout_catalog);
        yzTitleBar = (YZTitleBar) findViewById(R.id.yzTitleBar);
        linearStartSearch = (LinearLayout) findViewById(R.id.linear_start_search);
        root_layout = (CountrySelectRootViewGroup) findViewById(R.id.root_layout);
        lyNofriends = (LinearLayout) findViewById(R.id.title_layout_no_friends);
        characterParser = CharacterParserUtils.getInstance();
        yztvSearchBox = (YzTextView) findViewById(R.id.yztv_search_box);
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        linearStartSearch.setOnClickListener(this);

        usableHeightPrevious = ScreenUtils.getScreenHeight(this);
        keyHeight = usableHeightPrevious / 3;
        isInputShowState = false;

        root_layout.setShouldHideInputListener(this);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        SourceDateList = filledData();
        // The list is sorted before it reaches the adapter, so rows with the same sort letter are
        // contiguous and the section lookups find each section's first row.
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortGroupMemberAdapter(this, SourceDateList);
        sortListView.setAdapter(adapter);

        // Layout changes of this list container are watched to detect the soft keyboard.
        mChildOfContent = root_layout.findViewById(R.id.fr_list);

        mClearEditText = (SearchEditText) findViewById(R.id.filter_edit);

        yzTitleBar.setOnTitlebarClickListener(new YZTitleBar.OnTitlebarClickListener() {

            @Override
            public void onTitlebarClick(View view, int clickId) {
                // A click id of 0 closes the screen; other ids are ignored here.
                if (clickId == 0) {
                    finish();
                }
            }
        });

        yzTitleBar.setOnBackClickListener(new YZTitleBar.OnBackPressListener() {
            @Override
            public boolean onBackClick() {
                CountryCodeSelectActivity.this.finish();
                return true;
            }
        });

        // This listener runs on every layout pass, but possiblyResizeChildOfContent acts only when
        // the visible height has changed.
        mChildOfContent.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                possiblyResizeChildOfContent();
                            }
                        });

        initEvent();
    }

    private void initEvent() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {


            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 means no row has that letter, so the list does not move.
                if (position != -1) {
                    sortListView.setSelection(position);

                }
            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Rows are read from the adapter, which holds the filtered list during a search,
                // so the position matches the row on screen.
                String selectCountry = ((CountryRegionInfoBean) adapter.getItem(position)).getCountry();
                String selectCountryCode = ((CountryRegionInfoBean) adapter.getItem(position)).getCountryCode();
                selectCountryReturn(selectCountry, selectCountryCode);
            }
        });

        sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Section values are the character codes of sort letters; for example "C" gives
                // 67.
                int section = getSectionForPosition(firstVisibleItem);
                int nextSection = getSectionForPosition(firstVisibleItem + 1);
                int nextSecPosition = getPositionForSection(nextSection);
                // The title text and margin are reset only when the top row changes, not on every
                // scroll callback.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                            .getLayoutParams();
                    params.topMargin = 0;
                    titleLayout.setLayoutParams(params);
                    title.setText(SourceDateList.get(
                            getPositionForSection(section)).getSortLetters());
                }
                // When the next row starts a new section, the pinned title is pushed up by how far
                // that row's bottom edge overlaps it.
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = titleLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                .getLayoutParams();
                        if (bottom < titleHeight) {
                            // For example, with a title 40 px high and the top child's bottom edge
                            // at 25, the top margin becomes -15, which shifts the title up by 15
                            // px.
                            float pushedDistance = bottom - titleHeight;
                            params.topMargin = (int) pushedDistance;
                            titleLayout.setLayoutParams(params);
                        } else {
                            // The layout params are reset only when the margin is not already 0,
                            // which avoids needless layout requests.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                titleLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });

        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The pinned title is hidden while the user types, because its lookups index
                // SourceDateList and not the filtered rows.
                titleLayout.setVisibility(View.GONE);
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // This is measured after the window gains focus, when the views are laid out: it is the
        // label's x position minus the edit field's left padding.
        searchBoxMovedistance = yztvSearchBox.getX() - mClearEditText.getPaddingLeft();
    }

    private void possiblyResizeChildOfContent() {

        int usableHeightNow = computeUsableHeight();

        if (usableHeightNow != usableHeightPrevious) {
            // The root view height stands for the full height, including any area covered by the
            // keyboard.
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // For example, with a root height of 1920 and a visible height of 1000, the difference
            // of 920 exceeds 480, so the keyboard counts as shown and the side bar is hidden.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                sideBar.setVisibility(View.GONE);
                isInputShowState = true;
            } else {
                // This branch acts only on the change from keyboard shown to keyboard hidden, not
                // on every height change without a keyboard.
                if (isInputShowState) {
                    // keyboard probably just became hidden
                    showSideBar();
                    endSearch();
                    isInputShowState = false;
                }
            }
            mChildOfContent.requestLayout();
            // The new height becomes the baseline, so the next layout pass compares against it.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible display frame excludes the part of the window covered by the keyboard.
        return (r.bottom - r.top);
    }

    /**
     * 返回选择的国家
     *
     * @param selectCountry 国家名称
     */
    private void selectCountryReturn(String selectCountry, String selectCountryCode) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("selectCountryCode", selectCountryCode);
        bundle.putString("selectCountryName", selectCountry);
        intent.putExtras(bundle);
        // A result code of -1 equals Activity.RESULT_OK; the caller reads the extras
        // "selectCountryCode" and "selectCountryName".
        setResult(-1, intent);
        finish();
    }


    /**
     * 为ListView填充数据
     */
    private List<CountryRegionInfoBean> filledData() {
        List<CountryRegionInfoBean> mSortList = new ArrayList<>();
        // Only the list is new; the beans are shared with CountryRegionInfoUtils, and this loop
        // sets their sort letters.
        mSortList.addAll(CountryRegionInfoUtils.getMeiLianCountryRegionList());
        for (int i = 0; i < mSortList.size(); i++) {
            CountryRegionInfoBean sortModel = mSortList.get(i);
            // The first character of the spelling is uppercased: a spelling that starts with "z"
            // gets "Z", and one that starts with a digit or symbol gets "#".
            String sortString = characterParser.getSelling(sortModel.getCountry()).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
        }
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<CountryRegionInfoBean> filterDateList = new ArrayList<>();

        // An empty query restores the full list; filterDateList is then SourceDateList itself, so
        // the sort below sorts the master list in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
            lyNofriends.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            lyNofriends.setVisibility(View.GONE);
            for (CountryRegionInfoBean sortModel : SourceDateList) {
                String name = sortModel.getCountry();
                // A row matches if its name contains the query anywhere or its spelling starts
                // with the query; the spelling match is case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
        // An empty result shows the no-results layout, which was hidden above.
        if (filterDateList.size() == 0) {
            lyNofriends.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // This returns the character code of the row's sort letter; for example "B" gives 66.
        return SourceDateList.get(position).getSortLetters()
                .charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan for the first row whose letter matches; since the list is sorted,
        // that row starts the section, and -1 means there is none.
        for (int i = 0; i < SourceDateList.size(); i++) {
            String sortStr = SourceDateList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onClick(View v) {
        // Only the search label registers this listener; it starts the slide and toggles the soft
        // keyboard.
        startSearch();
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void startSearch() {
        // The label slides from 0 to -searchBoxMovedistance, and the edit field appears and takes
        // focus only when the slide ends.
        startSearchBoxTranslationAnime(yztvSearchBox, 0, -searchBoxMovedistance, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                linearStartSearch.setVisibility(View.GONE);
                mClearEditText.setVisibility(View.VISIBLE);
                mClearEditText.requestFocus();
            }
        });
    }

    private void endSearch() {
        // The label slides back only when the query is empty, so a typed search stays on screen.
        if (!StringUtils.isNotEmpty(mClearEditText.getText().toString())) {
            startSearchBoxTranslationAnime(yztvSearchBox, -searchBoxMovedistance, 0, new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The views are swapped when the reverse slide starts, so the label is visible
                    // while it moves back.
                    mClearEditText.setVisibility(View.GONE);
                    linearStartSearch.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void showSideBar() {
        // The side bar returns only when no query is entered, with a 0-to-1 fade.
        if (StringUtils.isEmpty(mClearEditText.getText().toString())) {
            sideBar.setVisibility(View.VISIBLE);
            alphaAnime(sideBar, 0, 1, null);
        }
    }

    private void alphaAnime(View view, int startAlpha, int endAlpha, AnimatorListenerAdapter listener) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);
        // The fade runs for 400 ms.
        translationX.setDuration(400);
        if (listener != null) {
            translationX.addListener(listener);
        }
        translationX.start();
    }

    private void startSearchBoxTranslationAnime(View view, float startX, float endX, AnimatorListenerAdapter listener) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", startX, endX);
        // The slide runs for 500 ms.
        translationX.setDuration(500);
        if (listener != null) {
            translationX.addListener(listener);
        }
        translationX.start();
    }

    @Override
    public void hideInput() {
        // The root view group calls this method. Because toggleSoftInput flips the keyboard state,
        // the isInputShowState flag guards it so the keyboard is only closed when it is believed
        // to be open.
        if (isInputShowState) {
            showSideBar();
            endSearch();
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            isInputShowState = false;
        }
    }
}

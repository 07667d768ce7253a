/*
 * Shows the top three entries of a ranking list, each as an avatar with name, score, level badge
 * and gift icon, plus two sets of tab controls. setData first clears all three slots through
 * cleanHeaderView. It then fills each slot by the entity's rankId and stores that entity, so a
 * click on the avatar can open that user's zone. The four text tabs report clicks to an
 * OnListTabClickListener unless the tab already matches mainIndex, and mainIndex changes only when
 * the caller invokes one of the changeTo methods. A separate RankListTabView is driven through
 * performTabClick, setOnTabClickListener and setWeekStarTabList, while the int constructor also
 * sets the slot titles and tab-row visibility from viewType.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.ui.biz.ranklist.contract.OnListTabClickListener;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RankListTabView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.UiTool;

import java.util.List;

/**
 * Rank List Top , Zhubo 、Rich、 WeekStar
 */
public class RichCharmTopThreeView extends BaseCommonItemView {
    /**
     * Tab indices start at 1 and follow the order of the four text tabs. They are both the value
     * passed to onTimeTabClick and the value mainIndex holds after a changeTo call.
     */
    public static final int INDEX_FIRST_TAB = 1;
    public static final int INDEX_SECOND_TAB = 2;
    public static final int INDEX_THIRD_TAB = 3;
    public static final int INDEX_FOURTH_TAB = 4;
    /**
     * -1 matches no tab index, so until a changeTo method runs, a click on any of the four text
     * tabs reaches the listener.
     */
    public int mainIndex = -1;

    /**
     * Read only by initCrownBg during the int constructor, so changing it later has no visible
     * effect.
     */
    private int viewType;

    private YzImageView cv_Top1;
    private YzImageView cv_Top2;
    private YzImageView cv_Top3;
    private YzTextView ytv_top1_name;
    private YzTextView ytv_top2_name;
    private YzTextView ytv_top3_name;
    private YzTextView ytv_top1_score;
    private YzTextView ytv_top2_score;
    private YzTextView ytv_top3_score;
    private YzImageView yziv_top1_gift_icon;
    private YzImageView yziv_top2_gift_icon;
    private YzImageView yziv_top3_gift_icon;

    private YzImageView yziv_ranking1_icon;
    private YzImageView yziv_ranking2_icon;
    private YzImageView yziv_ranking3_icon;

    private YzTextView ytv_first_tab;
    private YzTextView ytv_second_tab;
    private YzTextView ytv_third_tab;
    private YzTextView ytv_fourth_tab;

    private LinearLayout ll_change_tab;
    private LinearLayout ll_change_tab2;

    private YzTextView yztv_top1_title;
    private YzTextView yztv_top2_title;
    private YzTextView yztv_top3_title;


    //等级数值显示
    private CircleTextView circle_tv_user_grade_top1;
    private CircleTextView circle_tv_user_grade_top2;
    private CircleTextView circle_tv_user_grade_top3;

    private RankListTabView rankListTabView;

    /**
     * One crown view is passed to all three slots: filling any slot shows it, and clearing any
     * slot hides it.
     */
    private ImageView iv_crown;//皇冠标识
    private RichBgWithIconView richBg1, richBg2, richBg3;
    private View view_line;
    private View view_divide_mask;

    /**
     * initCrownBg reads the title and tab-row fields that init binds, so those views must already
     * be found when it runs.
     */
    public RichCharmTopThreeView(int viewType, Context context) {
        super(context);
        this.viewType = viewType;
        mContext = context;
        initCrownBg();
    }

    /**
     * When inflated from XML, viewType stays 0 and initCrownBg is not run.
     */
    public RichCharmTopThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_popularity_rich_top_three;
    }

    @Override
    public void init() {
        cv_Top1 = (YzImageView) findViewById(R.id.cv_Top1);
        cv_Top2 = (YzImageView) findViewById(R.id.cv_Top2);
        cv_Top3 = (YzImageView) findViewById(R.id.cv_Top3);
        ytv_top1_name = (YzTextView) findViewById(R.id.ytv_top1_name);
        ytv_top2_name = (YzTextView) findViewById(R.id.ytv_top2_name);
        ytv_top3_name = (YzTextView) findViewById(R.id.ytv_top3_name);
        ytv_top1_score = (YzTextView) findViewById(R.id.ytv_top1_score);
        ytv_top2_score = (YzTextView) findViewById(R.id.ytv_top2_score);
        ytv_top3_score = (YzTextView) findViewById(R.id.ytv_top3_score);
        yziv_top1_gift_icon = (YzImageView) findViewById(R.id.yziv_top1_gift_icon);
        yziv_top2_gift_icon = (YzImageView) findViewById(R.id.yziv_top2_gift_icon);
        yziv_top3_gift_icon = (YzImageView) findViewById(R.id.yziv_top3_gift_icon);
        yziv_ranking1_icon = (YzImageView) findViewById(R.id.yziv_ranking1_icon);
        yziv_ranking2_icon = (YzImageView) findViewById(R.id.yziv_ranking2_icon);
        yziv_ranking3_icon = (YzImageView) findViewById(R.id.yziv_ranking3_icon);

        //有四个tab的sections切换
        ytv_first_tab = (YzTextView) findViewById(R.id.ytv_first_tab);
        ytv_second_tab = (YzTextView) findViewById(R.id.ytv_second_tab);
        ytv_third_tab = (YzTextView) findViewById(R.id.ytv_third_tab);
        ytv_fourth_tab = (YzTextView) findViewById(R.id.ytv_fourth_tab);

        yztv_top1_title = (YzTextView) findViewById(R.id.yztv_top1_title);
        yztv_top2_title = (YzTextView) findViewById(R.id.yztv_top2_title);
        yztv_top3_title = (YzTextView) findViewById(R.id.yztv_top3_title);


        //等级数值显示
        circle_tv_user_grade_top1 = (CircleTextView) findViewById(R.id.circle_tv_user_grade_top1);
        circle_tv_user_grade_top2 = (CircleTextView) findViewById(R.id.circle_tv_user_grade_top2);
        circle_tv_user_grade_top3 = (CircleTextView) findViewById(R.id.circle_tv_user_grade_top3);

        ll_change_tab = (LinearLayout) findViewById(R.id.ll_change_tab);
        ll_change_tab2 = (LinearLayout) findViewById(R.id.ll_change_tab2);

        view_divide_mask = findViewById(R.id.view_divide_mask);
        // This tab view is bound from the weekStarGiftTabView id and works apart from the four
        // text tabs. It is the only tab control that showChangeTab hides or shows.
        rankListTabView = (RankListTabView) findViewById(R.id.weekStarGiftTabView);
        //三个头像的bg
        richBg3 = (RichBgWithIconView) findViewById(R.id.top3_rich_bg_with_icon);
        richBg2 = (RichBgWithIconView) findViewById(R.id.top2_rich_bg_with_icon);
        richBg1 = (RichBgWithIconView) findViewById(R.id.top1_rich_bg_with_icon);
        iv_crown = (ImageView) findViewById(R.id.iv_crown);
        view_line = findViewById(R.id.view_line);
        // Only the three avatars and the four text tabs are routed to onClick; no other child gets
        // click handling here.
        cv_Top1.setOnClickListener(this);
        cv_Top2.setOnClickListener(this);
        cv_Top3.setOnClickListener(this);

        ytv_first_tab.setOnClickListener(this);
        ytv_second_tab.setOnClickListener(this);
        ytv_third_tab.setOnClickListener(this);
        ytv_fourth_tab.setOnClickListener(this);
    }

    public void setItemHeightBeFill() {

    }

    //第一步，判断类型来确定名字，
    //第二步，判断原有控件是否可见的问题
    private void initCrownBg() {
        // Values 4 and 3 share one title set, 5 and 0 share another, and 6 and 7 clear all titles.
        // Values 3, 0 and 7 also hide both tab rows, and any other value leaves titles and tab
        // rows as the layout defines them.
        if (viewType == 4 || viewType == 3) {
            yztv_top1_title.setText(ResourceUtils.getString(R.string.rank_list_super_star));
            yztv_top2_title.setText(ResourceUtils.getString(R.string.rank_list_star));
            yztv_top3_title.setText(ResourceUtils.getString(R.string.rank_list_new_star));
            if (viewType == 3) {
                ll_change_tab.setVisibility(View.INVISIBLE);
                ll_change_tab2.setVisibility(View.INVISIBLE);
            }
        } else if (viewType == 6) {
            yztv_top1_title.setText("");
            yztv_top2_title.setText("");
            yztv_top3_title.setText("");
        } else if (viewType == 7) {
            yztv_top1_title.setText("");
            yztv_top2_title.setText("");
            yztv_top3_title.setText("");
            ll_change_tab.setVisibility(View.INVISIBLE);
            ll_change_tab2.setVisibility(View.INVISIBLE);
        } else if (viewType == 5 || viewType == 0) {
            yztv_top1_title.setText(ResourceUtils.getString(R.string.rank_list_fitst_rich));
            yztv_top2_title.setText(ResourceUtils.getString(R.string.rank_list_shenhao));
            yztv_top3_title.setText(ResourceUtils.getString(R.string.rank_list_huge_rich));
            if (viewType == 0) {
                ll_change_tab.setVisibility(View.INVISIBLE);
                ll_change_tab2.setVisibility(View.INVISIBLE);
            }
        }
        if (null == mContext) {
        }
    }


    //选中对应的tab
    public void performTabClick(int nTab) {
        // Delegates to the RankListTabView and does not touch mainIndex or the text-tab colors.
        rankListTabView.selectTabChangeState(nTab);
    }

    public void performFirstTabClick() {
        // Goes through onClick, so it reaches the time-tab listener only when mainIndex is not
        // already INDEX_FIRST_TAB. It does nothing before init has bound the tab.
        if (null != ytv_first_tab)
            ytv_first_tab.performClick();
    }

    public void showChangeTab(boolean isVisible) {
        rankListTabView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    public void setData(List dataList) {
        // Clearing first means a shorter list than the previous one leaves the unused slots hidden
        // and their stored entities null, so a stale avatar cannot open an old user.
        cleanHeaderView();
        if (!CollectionsUtils.isEmpty(dataList)) {
            // The mask shows when the list holds three or fewer entries: 2 entries give VISIBLE
            // and 10 give GONE. An empty list skips this whole block and leaves the mask as it
            // was.
            if (dataList.size() < 4) {
                setDivideMask(View.VISIBLE);
            } else {
                setDivideMask(View.GONE);
            }
            for (Object obj : dataList) {
                // Every element must be a RankListEntity, or this cast throws ClassCastException.
                RankListEntity bean = (RankListEntity) obj;
                setInfo(bean.rankId, bean);
                //没有前三了,不再显示
                if (bean.rankId >= 3) {
                    break;
                }
            }
        }
    }

    /**
     * Only rankIds 1 to 3 map to a slot, and other values are ignored. A duplicate rankId
     * overwrites both the stored entity and the views filled for the earlier one.
     */
    private void setInfo(int rankId, final RankListEntity ranklistEntity) {
        switch (rankId) {
            case 1:
                top1Data = ranklistEntity;
                setTopThreeData(ranklistEntity, cv_Top1, richBg1, ytv_top1_name,
                        yziv_top1_gift_icon, ytv_top1_score, circle_tv_user_grade_top1,
                        yziv_ranking1_icon, yztv_top1_title, iv_crown);
                break;
            case 2:
                top2Data = ranklistEntity;
                setTopThreeData(ranklistEntity, cv_Top2, richBg2, ytv_top2_name,
                        yziv_top2_gift_icon, ytv_top2_score, circle_tv_user_grade_top2,
                        yziv_ranking2_icon, yztv_top2_title, iv_crown);
                break;
            case 3:
                top3Data = ranklistEntity;
                setTopThreeData(ranklistEntity, cv_Top3, richBg3, ytv_top3_name,
                        yziv_top3_gift_icon, ytv_top3_score, circle_tv_user_grade_top3,
                        yziv_ranking3_icon, yztv_top3_title, iv_crown);
                break;
        }
    }


    private void setTopThreeData(RankListEntity ranklistEntity, YzImageView yzivHeader,
                                 RichBgWithIconView richBgWithIconView, YzTextView ytvName, YzImageView ytvGiftIcon,
                                 YzTextView ytvScore, CircleTextView yzCircleLev, YzImageView yzivTopIcon, YzTextView yztvTopTitle, ImageView ivCrown
    ) {
        // Undoes the hiding done in cleanTopThreeData for this slot and for the shared crown; the
        // level badge and title are handled at the end.
        yzivHeader.setVisibility(View.VISIBLE);
        richBgWithIconView.setVisibility(View.VISIBLE);
        richBgWithIconView.setLevelIconByLevel(ranklistEntity.level);
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(ranklistEntity.face), yzivHeader, R.mipmap.default_place_holder_circle);
        ytvName.setVisibility(View.VISIBLE);
        ytvScore.setVisibility(View.VISIBLE);
        yzivTopIcon.setVisibility(View.VISIBLE);
        ytvGiftIcon.setVisibility(View.VISIBLE);

        ivCrown.setVisibility(View.VISIBLE);
        ivCrown.setImageResource(R.mipmap.icon_rank_list_crown);

        ytvName.setText(ranklistEntity.nickname);
        // giftIcon is used directly as a drawable resource id.
        ytvGiftIcon.setImageResource(ranklistEntity.giftIcon);
        // Appending an empty string turns score into its string form for the text view.
        ytvScore.setText(ranklistEntity.score + "");
        yzCircleLev.setVisibility(View.VISIBLE);
        yzCircleLev.setTextContent(ranklistEntity.lev + "");
        // The title is shown only if initCrownBg gave it text, so slots whose title was cleared
        // stay GONE from the clear step.
        if (StringUtils.isNotEmpty(yztvTopTitle.getText().toString())) {
            yztvTopTitle.setVisibility(View.VISIBLE);
        }
    }

    private void cleanTopThreeData(YzImageView yzivHeader, RichBgWithIconView richBgWithIconView, YzTextView ytvName, YzImageView yzivGiftIcon,
                                   YzTextView ytvScore, CircleTextView onLineLev, YzImageView yzivRankingIcon,
                                   YzTextView yztvTopTitle, ImageView ivCrown) {
        richBgWithIconView.setLevelIconByLevel(0);
        richBgWithIconView.setVisibility(View.INVISIBLE);

        // Image resource 0 removes the drawable, so the previous entry's avatar is not seen while
        // the new one loads.
        yzivHeader.setImageResource(0);
        yzivHeader.setVisibility(View.INVISIBLE);
        ytvName.setVisibility(View.INVISIBLE);
        ytvScore.setVisibility(View.INVISIBLE);
        yzivRankingIcon.setVisibility(View.INVISIBLE);

        // The gift icon, title and level badge use GONE while the rest use INVISIBLE, so only
        // those three stop taking layout space while the slot is empty.
        yzivGiftIcon.setVisibility(View.GONE);
        yztvTopTitle.setVisibility(View.GONE);
        ytvName.setText("");
        ytvScore.setText("");
        ivCrown.setImageResource(0);
        ivCrown.setVisibility(View.INVISIBLE);

        yzivGiftIcon.setImageResource(0);
        onLineLev.setVisibility(View.GONE);
    }

    public void cleanHeaderView() {
        // Every call hides iv_crown, so the crown stays hidden until some slot is filled again.
        cleanTopThreeData(cv_Top1, richBg1, ytv_top1_name, yziv_top1_gift_icon, ytv_top1_score, circle_tv_user_grade_top1, yziv_ranking1_icon, yztv_top1_title, iv_crown);
        cleanTopThreeData(cv_Top2, richBg2, ytv_top2_name, yziv_top2_gift_icon, ytv_top2_score, circle_tv_user_grade_top2, yziv_ranking2_icon, yztv_top2_title, iv_crown);
        cleanTopThreeData(cv_Top3, richBg3, ytv_top3_name, yziv_top3_gift_icon, ytv_top3_score, circle_tv_user_grade_top3, yziv_ranking3_icon, yztv_top3_title, iv_crown);
        // Nulling the stored entities makes goToZone ignore clicks on empty slots.
        top3Data = null;
        top2Data = null;
        top1Data = null;
    }


    @Override
    public void setData(Object data, int position) {
    }

    private RankListEntity top3Data;
    private RankListEntity top2Data;
    private RankListEntity top1Data;
    private OnListTabClickListener onTabClickListener;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_Top1:
                goToZone(top1Data);
                break;
            case R.id.cv_Top2:
                goToZone(top2Data);
                break;
            case R.id.cv_Top3:
                goToZone(top3Data);
                break;
            case R.id.ytv_first_tab:
                // mainIndex is not updated here. The caller must call the matching changeTo method
                // after handling onTimeTabClick, or repeated clicks on the same tab keep firing
                // the listener.
                if (mainIndex == INDEX_FIRST_TAB) {
                    //已是当前tab,不做处理
                } else {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTimeTabClick(INDEX_FIRST_TAB);
                    }
                }
                break;
            case R.id.ytv_second_tab:
                if (mainIndex == INDEX_SECOND_TAB) {
                } else {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTimeTabClick(INDEX_SECOND_TAB);
                    }
                }
                break;
            case R.id.ytv_third_tab:
                if (mainIndex == INDEX_THIRD_TAB) {
                } else {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTimeTabClick(INDEX_THIRD_TAB);
                    }
                }
                break;
            case R.id.ytv_fourth_tab:
                if (mainIndex == INDEX_FOURTH_TAB) {
                } else {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTimeTabClick(INDEX_FOURTH_TAB);
                    }
                }
                break;

        }
    }

    private void goToZone(RankListEntity rankData) {
        if (null != rankData) {
            // The view's context must be a BaseActivity, or the cast throws. The numeric uid is
            // passed as text.
            BusinessHelper.getInstance().goOtherZone((BaseActivity) getContext(), rankData.uid + "");
        }
    }

    private Context mContext;

    //切换tab的文字颜色
    private void changeTabState(TextView targetTv, TextView tvTwo, TextView tvThree, TextView tvFour) {
        // Without a context, the tab colors are left unchanged.
        if (null != mContext) {
            // The first argument turns orange and the other three turn black, so each changeTo
            // method passes its own tab first.
            targetTv.setTextColor(mContext.getResources().getColor(R.color.orange_text_color));
            tvTwo.setTextColor(mContext.getResources().getColor(R.color.black));
            tvThree.setTextColor(mContext.getResources().getColor(R.color.black));
            tvFour.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    public void changeToFirstTab() {
        changeTabState(ytv_first_tab, ytv_second_tab, ytv_third_tab, ytv_fourth_tab);
        // The changeTo methods are the only place mainIndex moves, and onClick compares against it
        // to suppress clicks on the current tab.
        mainIndex = INDEX_FIRST_TAB;
    }

    public void changeToSecondTab() {
        changeTabState(ytv_second_tab, ytv_first_tab, ytv_third_tab, ytv_fourth_tab);
        mainIndex = INDEX_SECOND_TAB;
    }

    public void changeToThirdTab() {
        changeTabState(ytv_third_tab, ytv_first_tab, ytv_second_tab, ytv_fourth_tab);
        mainIndex = INDEX_THIRD_TAB;
    }

    public void changeToForthTab() {
        changeTabState(ytv_fourth_tab, ytv_first_tab, ytv_second_tab, ytv_third_tab);
        mainIndex = INDEX_FOURTH_TAB;
    }

    public void setTabText(String first, String second, String third, String forth) {
        // If any of the four tab views is unbound, none of the texts are set.
        if (null != ytv_first_tab && null != ytv_second_tab && null != ytv_third_tab && null != ytv_fourth_tab) {
            ytv_first_tab.setText(first);
            ytv_second_tab.setText(second);
            ytv_third_tab.setText(third);
            ytv_fourth_tab.setText(forth);
        }
    }

    //time section 点击响应
    public void setTimeOnTabClickListener(OnListTabClickListener callback) {
        // Receives only the four text-tab clicks; clicks on the RankListTabView go to the listener
        // given to setOnTabClickListener.
        this.onTabClickListener = callback;
    }

    public void setOnTabClickListener(RankListTabView.OnTabClickListener listener) {
        rankListTabView.setOnTabClickListener(listener);
    }

    //本周星光时用来把tab name 传进去
    public void setWeekStarTabList(List<String> list) {
        // The names go straight to the RankListTabView, so the list order decides the tab order.
        rankListTabView.outsideInitTabText(list);
    }


    public void setDivideMask(int visibility) {
        // Skips setVisibility when the mask already has the requested visibility.
        if (view_divide_mask.getVisibility() != visibility) {
            view_divide_mask.setVisibility(visibility);
        }
    }
}

/*
 * Builds a row of equal-width tab labels from a dash-separated text attribute, styled by
 * attributes for colors and text size, and reports taps by tab index. Selection is tracked in
 * lastSelectTab. The first tab starts selected, and selectTabChangeState moves the highlight.
 * onClick notifies the listener only when the tapped tab differs from lastSelectTab. Labels can be
 * replaced later with outsideInitTabText, which hides the whole view if it is given too few
 * labels.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 上层tab自定义view
 *
 */
public class RankListTabView extends LinearLayout implements View.OnClickListener{
    /**
     * Raw tabTexts attribute, with labels separated by '-'.
     */
    private String textArr = null;
    /**
     * The highlighted tab, compared by reference in onClick so that taps on it are not reported.
     */
    private TextView lastSelectTab;
    private OnTabClickListener tabOnClickListener;
    private int textSelectColor
            ;
    private int textDefaultColor;
    private int divideVerticalColor;

    public interface OnTabClickListener{
        void onTabClick(int tabIndex);
    }

    public static final int INDEX_FIRST_TAB =0;
    public static final int INDEX_SECOND_TAB =1;
    public static final int INDEX_THIRD_TAB =2;
    public static final int INDEX_FOURTH_TAB =3;

    private List<TextView> tabTextViewList = new ArrayList<>();
    /**
     * Stays at 4 when the text attribute gives no usable split.
     */
    private int tabCount = 4;
    private int textSize;

    /**
     * 设置标签点击监听事件
     * @param onClickListener
     */
    public void setOnTabClickListener(OnTabClickListener onClickListener){
        this.tabOnClickListener = onClickListener;
    }

    public RankListTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public RankListTabView(Context context) {
        this(context,null);
    }

    public RankListTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static final int DEFAULT_TAB_LIST_COUNT = 4;


    private void initView(AttributeSet attrs){
        TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.RankListTabView);
        textArr = typeArray.getString(R.styleable.RankListTabView_tabTexts);
        textSelectColor = typeArray.getColor(R.styleable.RankListTabView_tabTextSelectColor,getResources().getColor(R.color.black_text_color));
        textDefaultColor = typeArray.getColor(R.styleable.RankListTabView_tabTextDefaultColor,getResources().getColor(R.color.white2));
        divideVerticalColor = typeArray.getColor(R.styleable.RankListTabView_tabDivideColor,getResources().getColor(R.color.gray19_color));
        // getDimension returns pixels, and the tabs apply the value with COMPLEX_UNIT_PX below; 40
        // px is used when the attribute is absent.
        textSize = (int) typeArray.getDimension(R.styleable.RankListTabView_tabTextSize,40);
        setGravity(Gravity.CENTER_VERTICAL);
        typeArray.recycle();
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        // All tabs share this params object, whose width 0 and weight 1 give every tab an equal
        // share of the row width.
        LayoutParams params = new LayoutParams(0,LayoutParams.WRAP_CONTENT,1f);
        params.gravity = Gravity.CENTER_VERTICAL;
        String[] splits = null;
        // Text without a dash is not split, so a single label leaves tabCount at 4 with every
        // label empty; "Day-Week-Month" gives 3 tabs.
        if (StringUtils.isNotEmpty(textArr) && textArr.contains("-")) {
            splits = textArr.split("-");
        }
        // The length check matters because "-".split("-") yields an empty array, which would
        // otherwise set zero tabs.
        if (splits != null && splits.length>0){
            tabCount = splits.length;
        }

        for (int i = 0; i < tabCount; i++) {
            TextView tv = new TextView(getContext());
            tv.setMaxLines(1);
            tv.setText("");
            tv.setPadding(DensityUtil.dip2px(5),DensityUtil.dip2px(5),DensityUtil.dip2px(5),DensityUtil.dip2px(5));
            tv.setOnClickListener(this);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            // The tag holds the index that onClick reports to the listener.
            tv.setTag(i);
            tv.setTextColor(textDefaultColor);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            if (splits != null && splits.length>0){
                tv.setText(splits[i]);
            }
            // 第一个标签默认选中
            if (i==INDEX_FIRST_TAB) {
                tv.setTextColor(textSelectColor);
                tv.setBackgroundResource(R.drawable.select_rank_list_navigation_tab);
                tv.setSelected(true);
                lastSelectTab = tv;
            } else {
                tv.setBackgroundResource(R.drawable.select_rank_list_navigation_tab);
            }
            tabTextViewList.add(tv);
            addView(tv);
        }

        // A 0.8 dp padding on every side insets the tabs inside the oval border background.
        setPadding(DensityUtil.dip2px(0.8f),DensityUtil.dip2px(0.8f),DensityUtil.dip2px(0.8f),DensityUtil.dip2px(0.8f));
        setBackgroundResource(R.drawable.shape_white_border_oval);
    }

    /**
     * 改变标签选中状态
     * @param selectTabIndex
     */
    public void selectTabChangeState(int selectTabIndex){
        // Out-of-range indexes are ignored, and choosing the already highlighted tab changes
        // nothing.
        if (selectTabIndex>=0 && selectTabIndex<tabTextViewList.size()){
            TextView currentSelectTab = tabTextViewList.get(selectTabIndex);
            if ( lastSelectTab!= currentSelectTab){
                if (lastSelectTab!=null){
                    lastSelectTab.setTextColor(textDefaultColor);
                    lastSelectTab.setSelected(false);
                }
                currentSelectTab.setTextColor(textSelectColor);
                currentSelectTab.setSelected(true);
                lastSelectTab = currentSelectTab;
                onClick(currentSelectTab);
            }
        }
    }

    /**
     * Only asks onClick to report the tab at index; the highlight and lastSelectTab are not
     * changed here.
     */
    public void selectTabView(int index){
        if(tabTextViewList.size() > index){
            TextView selectTab = tabTextViewList.get(index);
            onClick(selectTab);
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView){
            if (lastSelectTab!=v){
                // The index comes from the tag set in initView.
                int index = (int) v.getTag();

                if (tabOnClickListener !=null){
                    tabOnClickListener.onTabClick(index);
                }
            }
        }
    }

    /**
     * 初始化标签的text
     * @param tabList
     */
    public void outsideInitTabText(List<String> tabList){
        // A null, empty or too short list hides the view; for example, 4 tabs with 3 labels give
        // GONE, while labels beyond the tab count are ignored.
        if(tabList == null || CollectionsUtils.isEmpty(tabList) || tabList.size() < tabTextViewList.size()){
            setVisibility(GONE);
            return;
        }
        // Shows the view again if an earlier short list had hidden it.
        if(getVisibility() != VISIBLE){
            setVisibility(VISIBLE);
        }
        for (int i = 0; i < tabTextViewList.size(); i ++) {
            TextView tv = tabTextViewList.get(i);
            tv.setText(tabList.get(i));
        }
    }
}

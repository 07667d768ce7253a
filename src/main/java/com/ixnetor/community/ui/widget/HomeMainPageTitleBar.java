/*
 * Inflates a title bar layout with a user avatar, two tab labels and a start-live label, and
 * forwards taps on each of them to one OnTitleBarClickListener. The bar shows which tab is active
 * by text color: the active tab is white and the other is white80. This changes when a tab is
 * tapped or when changeToCityTab or changeToWorldTab is called. The page indicator in the same
 * layout is bound separately by passing a ViewPager to setViewPagerForIndicator.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;

/**
 * 首页顶部标题栏
 *
 */
public class HomeMainPageTitleBar extends LinearLayout implements View.OnClickListener {

    private YzImageView yivUserface;
    private TextView tvTabLive;
    private TextView tvTabRankList;
    private TextView tvOpenHouse;
    /**
     * Null until setOnTitleBarClickListener is called; while it is null, onClick ignores every
     * tap, so tab colors also stay unchanged.
     */
    private OnTitleBarClickListener onTitleBarClickListener;
    /**
     * One callback per tappable child; the two tab callbacks fire after that tab has been
     * recolored.
     */
    public interface OnTitleBarClickListener{
        void liveClick();
        void userfaceClick();
        void liveTabClick();
        void rankListTabClick();
    }
    public HomeMainPageTitleBar(Context context) {
        super(context);
        init(context);
    }

    public HomeMainPageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors run this, so each instance inflates the layout into itself and registers
     * itself as click handler for all four children; the lookups rely on the layout having these
     * ids.
     */
    private void init(Context context){
        inflate(context, R.layout.layout_homepage_house_titlebar,this);
        yivUserface = (YzImageView) findViewById(R.id.yiv_userface);
        tvTabLive = (TextView)findViewById(R.id.tv_tab_live);
        tvTabRankList = (TextView)findViewById(R.id.tv_tab_rank_list);
        tvOpenHouse = (TextView) findViewById(R.id.tv_open_house);
        yivUserface.setOnClickListener(this);
        tvTabLive.setOnClickListener(this);
        tvTabRankList.setOnClickListener(this);
        tvOpenHouse.setOnClickListener(this);
    }

    /**
     * Looks up the indicator in the inflated layout on each call and binds it to the given pager.
     */
    public void setViewPagerForIndicator(ViewPager viewPager){
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
    }

    public YzImageView getUserfaceView(){
        return yivUserface;
    }

    @Override
    public void onClick(View v) {
        if (onTitleBarClickListener != null){
            switch (v.getId()){
                case R.id.yiv_userface:
                    onTitleBarClickListener.userfaceClick();
                    break;
                case R.id.tv_tab_live:
                    changeTabState(tvTabLive);
                    onTitleBarClickListener.liveTabClick();
                    break;
                case R.id.tv_tab_rank_list:
                    changeTabState(tvTabRankList);
                    onTitleBarClickListener.rankListTabClick();
                    break;
                case R.id.tv_open_house:
                    onTitleBarClickListener.liveClick();
                    break;
            }
        }
    }

    /**
     * Resets both tabs to white80 first and then highlights the given one, so exactly one of the
     * two is white afterwards.
     */
    private void changeTabState(TextView tabName){
        tvTabLive.setTextColor(getResources().getColor(R.color.white80));
        tvTabRankList.setTextColor(getResources().getColor(R.color.white80));
        tabName.setTextColor(getResources().getColor(R.color.white));
    }
    /**
     * Recolors only; the listener is not called here, unlike a tap on the tab.
     */
    public void changeToCityTab(){
        changeTabState(tvTabLive);
    }
    public void changeToWorldTab(){
        changeTabState(tvTabRankList);
    }
    public void setOnTitleBarClickListener(OnTitleBarClickListener onTitleBarClickListener) {
        this.onTitleBarClickListener = onTitleBarClickListener;
    }
    public void setLiveText(String text){
        tvTabLive.setText(text);
    }
    /**
     * The text is reset to the start-live string on every call, and GONE removes the label from
     * layout rather than leaving an empty gap.
     */
    public void displayOpenHouse(boolean display){
        tvOpenHouse.setText(R.string.start_live);
        tvOpenHouse.setVisibility(display ? View.VISIBLE : View.GONE);
    }
}

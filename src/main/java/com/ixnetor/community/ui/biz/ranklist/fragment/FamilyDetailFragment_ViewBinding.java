/*
 * Binds the header fields of FamilyDetailFragment to views found in the inflated header. The
 * constructor looks up each required view by id, casts it, stores it on the target and connects
 * the expand arrow and both list buttons to target.onClick through a debouncing listener. Those
 * three clickable views are also kept here, so unbind can detach their listeners after nulling
 * every bound field. unbind works only once: the cleared target field makes a second call throw
 * IllegalStateException.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnetor.common.ui.widget.ExpandableRelativeLayout;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RankListTabView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.rank_list.CrownView;

public class FamilyDetailFragment_ViewBinding<T extends FamilyDetailFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewExpandShrink;

  private View viewTotalList;

  private View viewWeekList;

  @UiThread
  public FamilyDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing or the
    // view has another type.
    target.headerCrown = Utils.findRequiredViewAsType(source, R.id.family_header_view, "field 'headerCrown'", CrownView.class);
    target.familyLeaderHeader = Utils.findRequiredViewAsType(source, R.id.family_leader_header, "field 'familyLeaderHeader'", YzImageView.class);
    target.familyLeaderName = Utils.findRequiredViewAsType(source, R.id.family_leader_name, "field 'familyLeaderName'", YzTextView.class);
    target.rank_list_tab_view = Utils.findRequiredViewAsType(source, R.id.rank_list_tab_view, "field 'rank_list_tab_view'", RankListTabView.class);
    target.familyLeaderLev = Utils.findRequiredViewAsType(source, R.id.family_leader_lev, "field 'familyLeaderLev'", CircleTextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    // The raw view is fetched first and cast separately because the uncast view is also kept for
    // the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.iv_expand_shrink, "field 'iv_expand_shrink' and method 'onClick'");
    target.iv_expand_shrink = Utils.castView(view, R.id.iv_expand_shrink, "field 'iv_expand_shrink'", ImageView.class);
    viewExpandShrink = view;
    // Repeat clicks arriving in quick succession are filtered before reaching onClick, which tells
    // the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View, so no cast is needed.
    target.v_indicator = Utils.findRequiredView(source, R.id.v_indicator, "field 'v_indicator'");
    target.rl_rich_bg_color = Utils.findRequiredViewAsType(source, R.id.rl_rich_bg_color, "field 'rl_rich_bg_color'", RichBgWithIconView.class);
    view = Utils.findRequiredView(source, R.id.ytv_total_list, "field 'ytv_total_list' and method 'onClick'");
    target.ytv_total_list = Utils.castView(view, R.id.ytv_total_list, "field 'ytv_total_list'", YzTextView.class);
    viewTotalList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ytv_week_list, "field 'ytv_week_list' and method 'onClick'");
    target.ytv_week_list = Utils.castView(view, R.id.ytv_week_list, "field 'ytv_week_list'", YzTextView.class);
    viewWeekList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ytv_get_award_num = Utils.findRequiredViewAsType(source, R.id.ytv_get_award_num, "field 'ytv_get_award_num'", YzTextView.class);
    target.ytv_open_live_num = Utils.findRequiredViewAsType(source, R.id.ytv_open_live_num, "field 'ytv_open_live_num'", YzTextView.class);
    target.ytv_gold_cup_num = Utils.findRequiredViewAsType(source, R.id.ytv_gold_cup_num, "field 'ytv_gold_cup_num'", YzTextView.class);
    target.ytv_silver_cup_num = Utils.findRequiredViewAsType(source, R.id.ytv_silver_cup_num, "field 'ytv_silver_cup_num'", YzTextView.class);
    target.ytv_copper_cup_num = Utils.findRequiredViewAsType(source, R.id.ytv_copper_cup_num, "field 'ytv_copper_cup_num'", YzTextView.class);
    target.ytv_notice = Utils.findRequiredViewAsType(source, R.id.ytv_notice, "field 'ytv_notice'", YzTextView.class);
    target.rl_expandable_layout = Utils.findRequiredViewAsType(source, R.id.rl_expandable_layout, "field 'rl_expandable_layout'", ExpandableRelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerCrown = null;
    target.familyLeaderHeader = null;
    target.familyLeaderName = null;
    target.rank_list_tab_view = null;
    target.familyLeaderLev = null;
    target.headerLayout = null;
    target.iv_expand_shrink = null;
    target.v_indicator = null;
    target.rl_rich_bg_color = null;
    target.ytv_total_list = null;
    target.ytv_week_list = null;
    target.ytv_get_award_num = null;
    target.ytv_open_live_num = null;
    target.ytv_gold_cup_num = null;
    target.ytv_silver_cup_num = null;
    target.ytv_copper_cup_num = null;
    target.ytv_notice = null;
    target.rl_expandable_layout = null;

    // Detaching the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the fragment reachable.
    viewExpandShrink.setOnClickListener(null);
    viewExpandShrink = null;
    viewTotalList.setOnClickListener(null);
    viewTotalList = null;
    viewWeekList.setOnClickListener(null);
    viewWeekList = null;

    // Marks this binding as cleared for the guard above.
    this.target = null;
  }
}

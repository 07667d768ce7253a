/*
 * Follows ButterKnife's generated form for MyIncomeFragment: four view fields and three click
 * targets. The click views are kept in clickViews so unbind can clear their listeners without
 * another lookup; it then drops target, so a second unbind throws.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * Binds MyIncomeFragment's views and sends clicks on withdraw, bond exchange and diamond exchange
 * to its onClick.
 */
public class MyIncomeFragment_ViewBinding<T extends MyIncomeFragment> implements Unbinder {
  protected T target;

  private View[] clickViews;

  @UiThread
  public MyIncomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.yzTitleBar = Utils.findRequiredViewAsType(source, R.id.my_zone_titlebar, "field 'yzTitleBar'", YZTitleBar.class);
    target.mZhaiTicketCount = Utils.findRequiredViewAsType(source, R.id.zhai_tickets_count, "field 'mZhaiTicketCount'", TextView.class);
    target.mAvailableIncomeCountTv = Utils.findRequiredViewAsType(source, R.id.available_income_count, "field 'mAvailableIncomeCountTv'", TextView.class);
    target.ytv_avaliable_bounds_count = Utils.findRequiredViewAsType(source, R.id.ytv_avaliable_bounds_count, "field 'ytv_avaliable_bounds_count'", TextView.class);
    // The order of ids fixes the order of clickViews, which unbind walks.
    int[] ids = {R.id.withdraw_to_weichat, R.id.exchange_zhai_ticket, R.id.yztv_exchange_diamond};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checked before any field is touched, so a repeated call fails without side effects.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.yzTitleBar = null;
    target.mZhaiTicketCount = null;
    target.mAvailableIncomeCountTv = null;
    target.ytv_avaliable_bounds_count = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    this.target = null;
  }
}

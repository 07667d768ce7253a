/*
 * Connects PayResultFragment's annotated fields and click handler to the views of an inflated
 * layout. The constructor looks up each id in the source view and fails if a required view is
 * missing or has the wrong type. It stores each view in the target's field and attaches debounced
 * click listeners to the three clickable views, which forward to target.onClick. unbind reverses
 * all of this: it clears every field, detaches the listeners from the views kept for that purpose
 * and drops the target, so a second unbind throws.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class PayResultFragment_ViewBinding<T extends PayResultFragment> implements Unbinder {
  /**
   * The fragment whose fields get filled; it is set to null at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept, like the two view fields below it, only so unbind can remove the listener attached to
   * this view.
   */
  private View viewDelayContactService;

  private View viewPayResultContactService;

  private View viewPayAgain;

  @UiThread
  public PayResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.yzTitleBar = Utils.findRequiredViewAsType(source, R.id.yzTitleBar, "field 'yzTitleBar'", YZTitleBar.class);
    // The description string names both the field and the method, so the error for a missing view
    // points to both uses.
    View view = Utils.findRequiredView(source, R.id.tv_delay_contact_service, "field 'tvContactService' and method 'onClick'");
    target.tvContactService = Utils.castView(view, R.id.tv_delay_contact_service, "field 'tvContactService'", TextView.class);
    viewDelayContactService = view;
    // Forwards the clicked view to the fragment's onClick, which switches on the view's id to pick
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payresult_contact_service, "field 'tvContactServiceBottom' and method 'onClick'");
    target.tvContactServiceBottom = Utils.castView(view, R.id.tv_payresult_contact_service, "field 'tvContactServiceBottom'", TextView.class);
    viewPayResultContactService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayProcess = Utils.findRequiredViewAsType(source, R.id.tv_pay_process, "field 'tvPayProcess'", TextView.class);
    target.tvPaySuccess = Utils.findRequiredViewAsType(source, R.id.tv_pay_success, "field 'tvPaySuccess'", TextView.class);
    target.llPayFail = Utils.findRequiredView(source, R.id.ll_pay_fail, "field 'llPayFail'");
    view = Utils.findRequiredView(source, R.id.tv_pay_again, "field 'tvPayAgain' and method 'onClick'");
    // Assigned as a plain View with no cast, matching the field's declared type.
    target.tvPayAgain = view;
    viewPayAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDelayTip = Utils.findRequiredView(source, R.id.ll_delay_tip, "field 'llDelayTip'");
    target.tvPayFailReason = Utils.findRequiredViewAsType(source, R.id.tv_pay_fail_reason, "field 'tvPayFailReason'", TextView.class);
    target.tvDiamondNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_orange_dimond_num, "field 'tvDiamondNum'", TextView.class);
    target.tvGiveMore = Utils.findRequiredViewAsType(source, R.id.tv_give_more, "field 'tvGiveMore'", TextView.class);
    target.tvMoneyToPay = Utils.findRequiredViewAsType(source, R.id.tv_money_to_pay, "field 'tvMoneyToPay'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_text, "field 'tvPayWay'", TextView.class);
    target.ivDoubled = Utils.findRequiredViewAsType(source, R.id.iv_first_recharge_double, "field 'ivDoubled'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yzTitleBar = null;
    target.tvContactService = null;
    target.tvContactServiceBottom = null;
    target.tvPayProcess = null;
    target.tvPaySuccess = null;
    target.llPayFail = null;
    target.tvPayAgain = null;
    target.llDelayTip = null;
    target.tvPayFailReason = null;
    target.tvDiamondNum = null;
    target.tvGiveMore = null;
    target.tvMoneyToPay = null;
    target.tvPayWay = null;
    target.ivDoubled = null;

    // The listeners are detached through the views stored here, because the target's fields have
    // already been nulled above.
    viewDelayContactService.setOnClickListener(null);
    viewDelayContactService = null;
    viewPayResultContactService.setOnClickListener(null);
    viewPayResultContactService = null;
    viewPayAgain.setOnClickListener(null);
    viewPayAgain = null;

    this.target = null;
  }
}

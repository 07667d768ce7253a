/*
 * Connects ten click targets in a MyZoneInformationFragment layout to that fragment's handler
 * methods, and removes those connections through the Unbinder contract. The constructor looks up
 * each view in source by resource id and keeps it in its own field. It then installs a debouncing
 * listener that passes the clicked view to the matching method on target. unbind works once: it
 * clears every listener, drops the stored views and nulls target, so a second call throws.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnetor.community.R;

public class MyZoneInformationFragment_ViewBinding<T extends MyZoneInformationFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of the ten view fields holds one bound view so unbind can detach its listener later; they
   * are written only in the constructor and cleared only in unbind.
   */
  private View view2131821503;
  private View view2131821504;
  private View view2131821505;
  private View view2131821506;
  private View view2131821507;
  private View view2131821508;
  private View view2131821509;
  private View view2131821510;
  private View view2131821511;
  private View view2131821512;

  @UiThread
  public MyZoneInformationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the quoted method, when the id is not
    // found under source, so the layout must contain all ten ids.
    view = Utils.findRequiredView(source, R.id.item_fans, "method 'fansClick'");
    view2131821503 = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The constructor parameter target is captured here, not the field, so unbind nulling the
        // field does not stop these calls; only removing the listener does.
        target.fansClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_guard, "method 'myGuardClick'");
    view2131821504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myGuardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_diamond, "method 'myDiamond'");
    view2131821505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myDiamond(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_income, "method 'myIncome'");
    view2131821506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myIncome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_private_setting, "method 'privateSet'");
    view2131821507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privateSet(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_offical_verify, "method 'officalVerify'");
    view2131821508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.officalVerify(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_coustomer_services, "method 'onLineServices'");
    view2131821509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLineServices(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_online_charge, "method 'onLineCharge'");
    view2131821510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLineCharge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_help, "method 'help'");
    view2131821511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting, "method 'setting'");
    view2131821512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first call nulls this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its view reference is dropped, so the view no longer holds a
    // listener that captures target.
    view2131821503.setOnClickListener(null);
    view2131821503 = null;
    view2131821504.setOnClickListener(null);
    view2131821504 = null;
    view2131821505.setOnClickListener(null);
    view2131821505 = null;
    view2131821506.setOnClickListener(null);
    view2131821506 = null;
    view2131821507.setOnClickListener(null);
    view2131821507 = null;
    view2131821508.setOnClickListener(null);
    view2131821508 = null;
    view2131821509.setOnClickListener(null);
    view2131821509 = null;
    view2131821510.setOnClickListener(null);
    view2131821510 = null;
    view2131821511.setOnClickListener(null);
    view2131821511 = null;
    view2131821512.setOnClickListener(null);
    view2131821512 = null;

    // Cleared last; after this, any further unbind call throws.
    this.target = null;
  }
}

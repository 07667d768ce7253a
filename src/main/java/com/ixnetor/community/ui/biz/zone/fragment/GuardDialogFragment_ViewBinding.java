/*
 * Binds a fragment's views in ButterKnife style. The constructor finds six views in the source
 * view by id and writes them into the target's fields. Utils fails the call if a view is missing
 * or has the wrong type. unbind nulls those same fields and drops the target, so the binding can
 * be unbound only once.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.YzTextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the guard dialog's views to its fields and clears them in unbind.
 */
public class GuardDialogFragment_ViewBinding<T extends GuardDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GuardDialogFragment_ViewBinding(T target, View source) {
    this.target = target;
    // findRequiredView throws when the id is absent from source, and the message names the field
    // it was binding.
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.empty_tips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'empty_tips'", YzTextView.class);
    target.dismissToggle = Utils.findRequiredViewAsType(source, R.id.yiv_guiren_dialog_close, "field 'dismissToggle'", YzImageView.class);
    target.yztvGuardTotal = Utils.findRequiredViewAsType(source, R.id.yztv_guard_total, "field 'yztvGuardTotal'", YzTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rootView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.empty_tips = null;
    target.dismissToggle = null;
    target.yztvGuardTotal = null;
    // target is cleared last, after every field is nulled, which is what makes the check above
    // catch repeated calls.
    this.target = null;
  }
}

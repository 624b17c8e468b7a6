/*
 * Binds SettlementActivity's eight text views and two buttons to its fields, and releases them in
 * unbind. The text views are looked up by id and assigned directly. The buttons are also kept in
 * this object's own fields, so that their click listeners, both forwarding to onViewClicked, can
 * be removed later. Every lookup is required, so a layout missing any of these ids fails at
 * binding time. unbind clears the target first, which makes a second call throw, then nulls the
 * activity fields and detaches the listeners.
 */
package com.alrovel.recyclescale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovel.recyclescale.R;

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  private View settlementAuthBtnView;

  private View settlementWeightBtnView;

  public SettlementActivity_ViewBinding(SettlementActivity target) {
    // The single-argument form searches from the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and cast in one step. The buttons use the two-step
    // form because the raw view is also kept for unbind.
    target.settlementNameTv = Utils.findRequiredViewAsType(source, R.id.settlement_name_tv, "field 'settlementNameTv'", TextView.class);
    target.settlementWeightTv = Utils.findRequiredViewAsType(source, R.id.settlement_weight_tv, "field 'settlementWeightTv'", TextView.class);
    target.settlementOperatorTv = Utils.findRequiredViewAsType(source, R.id.settlement_operator_tv, "field 'settlementOperatorTv'", TextView.class);
    target.settlementIntegralTv = Utils.findRequiredViewAsType(source, R.id.settlement_integral_tv, "field 'settlementIntegralTv'", TextView.class);
    target.settlementTypeTv = Utils.findRequiredViewAsType(source, R.id.settlement_type_tv, "field 'settlementTypeTv'", TextView.class);
    target.settlementTimeTv = Utils.findRequiredViewAsType(source, R.id.settlement_time_tv, "field 'settlementTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settlement_auth_btn, "field 'settlementAuthBtn' and method 'onViewClicked'");
    target.settlementAuthBtn = Utils.castView(view, R.id.settlement_auth_btn, "field 'settlementAuthBtn'", Button.class);
    settlementAuthBtnView = view;
    // Both buttons call the same handler and pass the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_weight_btn, "field 'settlementWeightBtn' and method 'onViewClicked'");
    target.settlementWeightBtn = Utils.castView(view, R.id.settlement_weight_btn, "field 'settlementWeightBtn'", Button.class);
    settlementWeightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'ruleTv'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
  }

  @Override
  public void unbind() {
    SettlementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the remaining steps means a repeated call stops at the exception above
    // rather than clearing the fields again.
    this.target = null;

    target.settlementNameTv = null;
    target.settlementWeightTv = null;
    target.settlementOperatorTv = null;
    target.settlementIntegralTv = null;
    target.settlementTypeTv = null;
    target.settlementTimeTv = null;
    target.settlementAuthBtn = null;
    target.settlementWeightBtn = null;
    target.ruleTv = null;
    target.tvTotalScore = null;

    // Only the two button views got listeners, so only they are detached here; the text views were
    // never retained by this object.
    settlementAuthBtnView.setOnClickListener(null);
    settlementAuthBtnView = null;
    settlementWeightBtnView.setOnClickListener(null);
    settlementWeightBtnView = null;
  }
}

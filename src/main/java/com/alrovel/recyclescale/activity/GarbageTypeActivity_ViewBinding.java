/*
 * Wires the garbage type screen's views into the activity. The constructor looks up each required
 * view by id under the given root and stores it, with its expected type, in the activity's field.
 * Five clickable views get debounced click listeners, and each forwards to the activity's single
 * onViewClicked handler, which must tell them apart by view id. The clickable views are also kept
 * here so unbind can detach their listeners. unbind may run only once, and after it the activity's
 * bound view fields are all null.
 */
package com.alrovel.recyclescale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovel.recyclescale.R;

public class GarbageTypeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, and that is how a second unbind is
   * detected.
   */
  private GarbageTypeActivity target;

  /**
   * The clickable views are held apart from the activity's fields so unbind can still remove their
   * listeners after it has nulled those fields.
   */
  private View choosePlotRlView;

  private View garbageAuthBtnView;

  private View garbageIntegralBtnView;

  private View zeroingBtnView;

  private View garbageSettlementBtnView;

  public GarbageTypeActivity_ViewBinding(GarbageTypeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public GarbageTypeActivity_ViewBinding(final GarbageTypeActivity target, View source) {
    this.target = target;

    // Each findRequired or castView call throws IllegalStateException naming the field when the id
    // is missing from the layout or the view has another type. A layout change therefore breaks
    // binding at once, not later with a null.
    target.plotNameTv = Utils.findRequiredViewAsType(source, R.id.plot_name_tv, "field 'plotNameTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.choose_plot_rl, "field 'choosePlotRl' and method 'onViewClicked'");
    target.choosePlotRl = Utils.castView(view, R.id.choose_plot_rl, "field 'choosePlotRl'", LinearLayout.class);
    choosePlotRlView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once. The view passed on is the clicked one, which gives the handler its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast.
    target.garbageWeightTv = Utils.findRequiredViewAsType(source, R.id.garbage_weight_tv, "field 'garbageWeightTv'", TextView.class);
    target.garbageRlv = Utils.findRequiredViewAsType(source, R.id.garbage_rlv, "field 'garbageRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.garbage_auth_btn, "field 'garbageAuthBtn' and method 'onViewClicked'");
    target.garbageAuthBtn = Utils.castView(view, R.id.garbage_auth_btn, "field 'garbageAuthBtn'", Button.class);
    garbageAuthBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.garbage_integral_btn, "field 'garbageIntegralBtn' and method 'onViewClicked'");
    target.garbageIntegralBtn = Utils.castView(view, R.id.garbage_integral_btn, "field 'garbageIntegralBtn'", Button.class);
    garbageIntegralBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zeroing_btn, "field 'zeroingBtn' and method 'onViewClicked'");
    target.zeroingBtn = Utils.castView(view, R.id.zeroing_btn, "field 'zeroingBtn'", Button.class);
    zeroingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.plotImg = Utils.findRequiredViewAsType(source, R.id.plot_img, "field 'plotImg'", ImageView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionName'", TextView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.garbage_settlement_btn, "field 'garbageSettlementBtn' and method 'onViewClicked'");
    target.garbageSettlementBtn = Utils.castView(view, R.id.garbage_settlement_btn, "field 'garbageSettlementBtn'", Button.class);
    garbageSettlementBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftTagLl = Utils.findRequiredViewAsType(source, R.id.left_tag_ll, "field 'leftTagLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GarbageTypeActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after its layout is gone.
    target.plotNameTv = null;
    target.choosePlotRl = null;
    target.garbageWeightTv = null;
    target.garbageRlv = null;
    target.garbageAuthBtn = null;
    target.garbageIntegralBtn = null;
    target.zeroingBtn = null;
    target.plotImg = null;
    target.tvVersionName = null;
    target.emptyTv = null;
    target.garbageSettlementBtn = null;
    target.leftTagLl = null;

    // Listeners are removed too, because each anonymous listener holds the activity and the view
    // would otherwise keep it reachable.
    choosePlotRlView.setOnClickListener(null);
    choosePlotRlView = null;
    garbageAuthBtnView.setOnClickListener(null);
    garbageAuthBtnView = null;
    garbageIntegralBtnView.setOnClickListener(null);
    garbageIntegralBtnView = null;
    zeroingBtnView.setOnClickListener(null);
    zeroingBtnView = null;
    garbageSettlementBtnView.setOnClickListener(null);
    garbageSettlementBtnView = null;
  }
}

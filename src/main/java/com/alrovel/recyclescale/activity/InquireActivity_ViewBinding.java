/*
 * Binds the inquiry screen's three text views and two buttons into the activity by id. Clicks on
 * both buttons go through debounced listeners to the activity's shared onViewClicked, and unbind
 * undoes all of it. unbind may run only once, and after it the bound fields are null and the
 * buttons have no click listener.
 */
package com.alrovel.recyclescale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovel.recyclescale.R;

public class InquireActivity_ViewBinding implements Unbinder {
  private InquireActivity target;

  /**
   * The button views are kept here so unbind can detach their listeners after the activity's
   * fields have been cleared.
   */
  private View inquireAuthBtnView;

  private View inquireWeightBtnView;

  public InquireActivity_ViewBinding(InquireActivity target) {
    // Searches from the decor view, so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InquireActivity_ViewBinding(final InquireActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is absent from the layout or the
    // view has another type.
    target.inquireUserNameTv = Utils.findRequiredViewAsType(source, R.id.inquire_userName_tv, "field 'inquireUserNameTv'", TextView.class);
    target.inquireIntegralTv = Utils.findRequiredViewAsType(source, R.id.inquire_integral_tv, "field 'inquireIntegralTv'", TextView.class);
    target.inquireTimeTv = Utils.findRequiredViewAsType(source, R.id.inquire_time_tv, "field 'inquireTimeTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.inquire_auth_btn, "field 'inquireAuthBtn' and method 'onViewClicked'");
    target.inquireAuthBtn = Utils.castView(view, R.id.inquire_auth_btn, "field 'inquireAuthBtn'", Button.class);
    inquireAuthBtnView = view;
    // Debouncing means a quick double tap opens AuthenticationActivity, or finishes the screen,
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquire_weight_btn, "field 'inquireWeightBtn' and method 'onViewClicked'");
    target.inquireWeightBtn = Utils.castView(view, R.id.inquire_weight_btn, "field 'inquireWeightBtn'", Button.class);
    inquireWeightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InquireActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inquireUserNameTv = null;
    target.inquireIntegralTv = null;
    target.inquireTimeTv = null;
    target.inquireAuthBtn = null;
    target.inquireWeightBtn = null;

    // Removing the listeners drops the views' references back to the activity.
    inquireAuthBtnView.setOnClickListener(null);
    inquireAuthBtnView = null;
    inquireWeightBtnView.setOnClickListener(null);
    inquireWeightBtnView = null;
  }
}

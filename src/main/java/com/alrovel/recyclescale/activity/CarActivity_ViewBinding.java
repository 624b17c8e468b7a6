/*
 * Butter Knife binding for CarActivity. The constructor finds the return view in the given root,
 * which is the window's decor view by default, stores it in carReturnTv and routes its debounced
 * clicks to onViewClicked. unbind clears the field and the listener and may be called only once.
 */
package com.alrovel.recyclescale.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovel.recyclescale.R;

public class CarActivity_ViewBinding implements Unbinder {
  private CarActivity target;

  private View carReturnTvView;

  public CarActivity_ViewBinding(CarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarActivity_ViewBinding(final CarActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.car_return_tv, "field 'carReturnTv' and method 'onViewClicked'");
    target.carReturnTv = Utils.castView(view, R.id.car_return_tv, "field 'carReturnTv'", RelativeLayout.class);
    carReturnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CarActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carReturnTv = null;

    carReturnTvView.setOnClickListener(null);
    carReturnTvView = null;
  }
}

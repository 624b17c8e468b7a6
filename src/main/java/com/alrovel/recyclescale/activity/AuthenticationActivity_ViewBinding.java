/*
 * Binds AuthenticationActivity's views. It fills leftTagLl and recyclerView by id and type, and
 * routes clicks on login_out_ll to onViewClicked through a debouncing listener. unbind clears both
 * fields and the listener, and throws if called a second time.
 */
package com.alrovel.recyclescale.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovel.recyclescale.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * Kept only so unbind can remove the exit button's listener; the view has no field on the
   * activity.
   */
  private View loginOutLlClick;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.leftTagLl = Utils.findRequiredViewAsType(source, R.id.left_tag_ll, "field 'leftTagLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.auth_rl, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.login_out_ll, "method 'onViewClicked'");
    loginOutLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTagLl = null;
    target.recyclerView = null;

    loginOutLlClick.setOnClickListener(null);
    loginOutLlClick = null;
  }
}

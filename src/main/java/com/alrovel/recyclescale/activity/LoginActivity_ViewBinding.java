/*
 * Binds the login screen's QR image, logo image, two input fields, login button and address label
 * into the activity by id. Taps on the logo image and the login button go through debounced
 * listeners to the activity's onViewClicked, which tells them apart by id. unbind clears the
 * activity's fields and detaches both listeners, and may run only once.
 */
package com.alrovel.recyclescale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovel.recyclescale.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clickable views are kept here so their listeners can be removed after the activity's
   * fields are nulled.
   */
  private View ivLoginImageView;

  private View loginBtnView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Fails with IllegalStateException naming the field when the id is missing or the view has the
    // wrong type.
    target.logoQRCode = Utils.findRequiredViewAsType(source, R.id.logo_QRCode, "field 'logoQRCode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_login_image, "field 'ivLoginImage' and method 'onViewClicked'");
    target.ivLoginImage = Utils.castView(view, R.id.iv_login_image, "field 'ivLoginImage'", ImageView.class);
    ivLoginImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userNubEt = Utils.findRequiredViewAsType(source, R.id.userNub_et, "field 'userNubEt'", EditText.class);
    target.userPswEt = Utils.findRequiredViewAsType(source, R.id.userPsw_et, "field 'userPswEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // Debouncing keeps a quick double tap on the login button from sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseUrl = Utils.findRequiredViewAsType(source, R.id.tv_base_url, "field 'tvBaseUrl'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoQRCode = null;
    target.ivLoginImage = null;
    target.userNubEt = null;
    target.userPswEt = null;
    target.loginBtn = null;
    target.tvBaseUrl = null;

    // Detaching the listeners removes the views' references to the activity.
    ivLoginImageView.setOnClickListener(null);
    ivLoginImageView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}

/*
 * Connects the phone login popup's views to a PhoneLoginWindow.ViewHolder. The constructor finds
 * the number field and button by id, stores them on the holder, and sends clicks on the button and
 * on the phone_login_rl view to the holder's onClick. unbind undoes all of this and may run only
 * once.
 */
package com.alrovel.recyclescale.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovel.recyclescale.R;

public class PhoneLoginWindow$ViewHolder_ViewBinding implements Unbinder {
  private PhoneLoginWindow.ViewHolder target;

  private View phoneLoginBtnView;

  /**
   * The holder has no field for this view, so this reference is how unbind reaches it to remove
   * its listener.
   */
  private View phoneLoginRlView;

  public PhoneLoginWindow$ViewHolder_ViewBinding(final PhoneLoginWindow.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.phoneLoginNum = Utils.findRequiredViewAsType(source, R.id.phone_login_num, "field 'phoneLoginNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_login_btn, "field 'phoneLoginBtn' and method 'onClick'");
    target.phoneLoginBtn = Utils.castView(view, R.id.phone_login_btn, "field 'phoneLoginBtn'", TextView.class);
    phoneLoginBtnView = view;
    // The debouncing listener filters out repeated clicks in quick succession before they reach
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_rl, "method 'onClick'");
    phoneLoginRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneLoginWindow.ViewHolder target = this.target;
    // A second call throws, because target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneLoginNum = null;
    target.phoneLoginBtn = null;

    phoneLoginBtnView.setOnClickListener(null);
    phoneLoginBtnView = null;
    phoneLoginRlView.setOnClickListener(null);
    phoneLoginRlView = null;
  }
}

/*
 * Connects AdminActivity to its layout. The constructor looks up eleven views by id and stores ten
 * of them in the activity's fields. It gives all eleven a click listener that forwards to
 * target.onViewClicked, so that one handler serves every button and must tell them apart by view
 * id. Each clickable view is also kept in a private field so that unbind can detach its listener.
 * unbind reverses the constructor by clearing the activity's fields and the listeners, and it may
 * run only once per binding.
 */
package com.alrovel.recyclescale.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovel.recyclescale.R;

public class AdminActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value marks the binding as already cleared.
   */
  private AdminActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. The ll_admin_clean view is
   * held only here and has no matching field in the activity.
   */
  private View loginOutLlClick;
  private View imgAdminFaceClick;
  private View imgAdminTouristClick;
  private View imgAdminCodeClick;
  private View imgAdminPhoneClick;
  private View imgAdminIcClick;
  private View tvAdminVersionClick;
  private View tvAdminCleanClick;
  private View imgAdminPrintClick;
  private View imgAdminPhotoClick;
  private View llAdminCleanClick;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's view tree. The content must already be set when this runs, or the lookups below
   * fail.
   */
  public AdminActivity_ViewBinding(AdminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdminActivity_ViewBinding(final AdminActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method if the id
    // is absent. castView throws if the view is not a LinearLayout. A layout change that drops or
    // retypes this view therefore fails at bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.login_out_ll, "field 'loginOutLl' and method 'onViewClicked'");
    target.loginOutLl = Utils.castView(view, R.id.login_out_ll, "field 'loginOutLl'", LinearLayout.class);
    loginOutLlClick = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. It passes the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, remember and listen steps repeat for each admin button. The cast type
    // must match the class the layout uses: ImageView here, and TextView for the version and clean
    // labels.
    view = Utils.findRequiredView(source, R.id.img_admin_face, "field 'imgAdminFace' and method 'onViewClicked'");
    target.imgAdminFace = Utils.castView(view, R.id.img_admin_face, "field 'imgAdminFace'", ImageView.class);
    imgAdminFaceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_admin_tourist, "field 'imgAdminTourist' and method 'onViewClicked'");
    target.imgAdminTourist = Utils.castView(view, R.id.img_admin_tourist, "field 'imgAdminTourist'", ImageView.class);
    imgAdminTouristClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_admin_code, "field 'imgAdminCode' and method 'onViewClicked'");
    target.imgAdminCode = Utils.castView(view, R.id.img_admin_code, "field 'imgAdminCode'", ImageView.class);
    imgAdminCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_admin_phone, "field 'imgAdminPhone' and method 'onViewClicked'");
    target.imgAdminPhone = Utils.castView(view, R.id.img_admin_phone, "field 'imgAdminPhone'", ImageView.class);
    imgAdminPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_admin_ic, "field 'imgAdminIc' and method 'onViewClicked'");
    target.imgAdminIc = Utils.castView(view, R.id.img_admin_ic, "field 'imgAdminIc'", ImageView.class);
    imgAdminIcClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_admin_version, "field 'tvAdminVersion' and method 'onViewClicked'");
    target.tvAdminVersion = Utils.castView(view, R.id.tv_admin_version, "field 'tvAdminVersion'", TextView.class);
    tvAdminVersionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_admin_clean, "field 'tvAdminClean' and method 'onViewClicked'");
    target.tvAdminClean = Utils.castView(view, R.id.tv_admin_clean, "field 'tvAdminClean'", TextView.class);
    tvAdminCleanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_admin_print, "field 'imgAdminPrint' and method 'onViewClicked'");
    target.imgAdminPrint = Utils.castView(view, R.id.img_admin_print, "field 'imgAdminPrint'", ImageView.class);
    imgAdminPrintClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_admin_photo, "field 'imgAdminPhoto' and method 'onViewClicked'");
    target.imgAdminPhoto = Utils.castView(view, R.id.img_admin_photo, "field 'imgAdminPhoto'", ImageView.class);
    imgAdminPhotoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This container is looked up only for its click. The description names just the method, and
    // nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_admin_clean, "method 'onViewClicked'");
    llAdminCleanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before the field is nulled, so the clears below still reach
    // the activity; a second unbind finds null and throws.
    AdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields inside the activity sees null.
    target.loginOutLl = null;
    target.imgAdminFace = null;
    target.imgAdminTourist = null;
    target.imgAdminCode = null;
    target.imgAdminPhone = null;
    target.imgAdminIc = null;
    target.tvAdminVersion = null;
    target.tvAdminClean = null;
    target.imgAdminPrint = null;
    target.imgAdminPhoto = null;

    // Each listener is removed before its reference is dropped. The listener captures the activity
    // as target and would otherwise keep it reachable through the still-attached view.
    loginOutLlClick.setOnClickListener(null);
    loginOutLlClick = null;
    imgAdminFaceClick.setOnClickListener(null);
    imgAdminFaceClick = null;
    imgAdminTouristClick.setOnClickListener(null);
    imgAdminTouristClick = null;
    imgAdminCodeClick.setOnClickListener(null);
    imgAdminCodeClick = null;
    imgAdminPhoneClick.setOnClickListener(null);
    imgAdminPhoneClick = null;
    imgAdminIcClick.setOnClickListener(null);
    imgAdminIcClick = null;
    tvAdminVersionClick.setOnClickListener(null);
    tvAdminVersionClick = null;
    tvAdminCleanClick.setOnClickListener(null);
    tvAdminCleanClick = null;
    imgAdminPrintClick.setOnClickListener(null);
    imgAdminPrintClick = null;
    imgAdminPhotoClick.setOnClickListener(null);
    imgAdminPhotoClick = null;
    llAdminCleanClick.setOnClickListener(null);
    llAdminCleanClick = null;
  }
}

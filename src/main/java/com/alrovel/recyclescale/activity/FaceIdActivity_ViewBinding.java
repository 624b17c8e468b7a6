/*
 * Butter Knife binding for FaceIdActivity. The constructor finds the return button in the given
 * root, which is the window's decor view by default, stores it in returnFaceBtn and routes its
 * debounced clicks to onViewClicked. unbind clears the field and the listener and may be called
 * only once.
 */
package com.alrovel.recyclescale.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovel.recyclescale.R;

public class FaceIdActivity_ViewBinding implements Unbinder {
  private FaceIdActivity target;

  private View returnFaceBtnView;

  public FaceIdActivity_ViewBinding(FaceIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceIdActivity_ViewBinding(final FaceIdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_faceBtn, "field 'returnFaceBtn' and method 'onViewClicked'");
    target.returnFaceBtn = Utils.castView(view, R.id.return_faceBtn, "field 'returnFaceBtn'", Button.class);
    returnFaceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FaceIdActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnFaceBtn = null;

    returnFaceBtnView.setOnClickListener(null);
    returnFaceBtnView = null;
  }
}

/*
 * Connects PrintActivity's two buttons to its fields and its click handler, and undoes that on
 * unbind. The constructor looks up each view by id under the given root, stores it in the
 * activity, and keeps its own reference so that unbind can later remove the listener.
 */
package com.alrovel.recyclescale.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovel.recyclescale.R;

public class PrintActivity_ViewBinding implements Unbinder {
  private PrintActivity target;

  private View testprintBtnView;

  private View printBtnView;

  public PrintActivity_ViewBinding(PrintActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PrintActivity_ViewBinding(final PrintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.testprintBtn, "field 'testprintBtn' and method 'onViewClicked'");
    target.testprintBtn = Utils.castView(view, R.id.testprintBtn, "field 'testprintBtn'", Button.class);
    testprintBtnView = view;
    // Clicks are forwarded to onViewClicked through a debouncing listener, which suppresses rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.printBtn, "field 'printBtn' and method 'onViewClicked'");
    target.printBtn = Utils.castView(view, R.id.printBtn, "field 'printBtn'", Button.class);
    printBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrintActivity target = this.target;
    // A second unbind throws here instead of touching the already-nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testprintBtn = null;
    target.printBtn = null;

    testprintBtnView.setOnClickListener(null);
    testprintBtnView = null;
    printBtnView.setOnClickListener(null);
    printBtnView = null;
  }
}

/*
 * Connects KeZhangActivity's two views and its click handler. The constructor looks each view up
 * by id, stores it in the activity's field and attaches a debouncing listener that forwards to
 * onViewClicked. unbind clears those fields and listeners and may be called only once.
 */
package com.example.xinenhuadaka.kezhang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class KeZhangActivity_ViewBinding implements Unbinder {
  private KeZhangActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity fields are cleared.
   */
  private View viewIvReturn;

  private View viewBtnKezhang;

  @UiThread
  public KeZhangActivity_ViewBinding(KeZhangActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeZhangActivity_ViewBinding(final KeZhangActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description text is used in that error message.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap does not start two stamp requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kezhang, "field 'btnKezhang' and method 'onViewClicked'");
    target.btnKezhang = Utils.castView(view, R.id.btn_kezhang, "field 'btnKezhang'", TextView.class);
    viewBtnKezhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeZhangActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.btnKezhang = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewBtnKezhang.setOnClickListener(null);
    viewBtnKezhang = null;
  }
}

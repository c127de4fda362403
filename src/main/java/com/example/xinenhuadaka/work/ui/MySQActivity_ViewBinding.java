/*
 * Connects MySQActivity's bound fields and its return-icon click handler to views found under a
 * root view. The one-argument constructor uses the window's decor view as that root. Each lookup
 * throws if its id is missing. unbind clears the fields and the listener and may run only once.
 */
package com.example.xinenhuadaka.work.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.view.XListView;
import com.kennyc.view.MultiStateView;

public class MySQActivity_ViewBinding implements Unbinder {
  private MySQActivity target;

  /**
   * Kept so unbind can remove the listener from this view.
   */
  private View ivReturnView;

  @UiThread
  public MySQActivity_ViewBinding(MySQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySQActivity_ViewBinding(final MySQActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    // The debouncing listener forwards taps on the return icon to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xlist_campaign, "field 'xListView'", XListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySQActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.xListView = null;
    target.multiStateView = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}

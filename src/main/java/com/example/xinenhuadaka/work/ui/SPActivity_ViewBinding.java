/*
 * Binds SPActivity's return icon, list and state view from a layout root, and sends return-icon
 * clicks to the no-argument onViewClicked. unbind undoes this and may run only once. Each lookup
 * is required, so a missing id or a wrong view type fails while binding.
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

public class SPActivity_ViewBinding implements Unbinder {
  private SPActivity target;

  private View ivReturnView;

  @UiThread
  public SPActivity_ViewBinding(SPActivity target) {
    // Uses the window decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SPActivity_ViewBinding(final SPActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xlist_campaign, "field 'xListView'", XListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.xListView = null;
    target.multiStateView = null;

    // Removing the listener drops its captured reference to the activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}

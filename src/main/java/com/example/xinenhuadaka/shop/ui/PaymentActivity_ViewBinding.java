/*
 * Binds PaymentActivity's views and click handlers in the form ButterKnife.bind generates. The
 * constructor looks up each id under the source view and assigns the activity's fields. Clicks on
 * tv_cancel and tv_lijizhifu are routed to onViewClicked through debouncing listeners, and unbind
 * clears the fields and detaches those listeners. A missing or wrongly typed view makes the lookup
 * throw, and the message names the field.
 */
package com.example.xinenhuadaka.shop.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View tvCancelView;
  private View tvLijizhifuView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // The decor view is the root, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Filters rapid repeat taps, so cancel or pay reaches onViewClicked once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views only display text, so they get no listener.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lijizhifu, "field 'tvLijizhifu' and method 'onViewClicked'");
    target.tvLijizhifu = Utils.castView(view, R.id.tv_lijizhifu, "field 'tvLijizhifu'", TextView.class);
    tvLijizhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // Throws on a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvMerchant = null;
    target.tvLijizhifu = null;

    // Detaching the listeners stops the views from holding the activity through this binding.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvLijizhifuView.setOnClickListener(null);
    tvLijizhifuView = null;
  }
}

/*
 * Binds Order1Activity's views and click handlers in the form ButterKnife.bind generates. The
 * constructor looks up each id under the source view and assigns the matching activity field.
 * Clicks on tv_return and iv_submit are routed to onViewClicked, and unbind undoes all of it. Each
 * required lookup throws if the id is missing or has the wrong type, and the message names the
 * field.
 */
package com.example.xinenhuadaka.shop.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class Order1Activity_ViewBinding implements Unbinder {
  private Order1Activity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View tvReturnView;
  private View ivSubmitView;

  @UiThread
  public Order1Activity_ViewBinding(Order1Activity target) {
    // Uses the window's decor view as the root, so every id in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Order1Activity_ViewBinding(final Order1Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    tvReturnView = view;
    // The debouncing listener ignores a second click that arrives before the first has finished
    // being handled, so quick double taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_submit, "field 'ivSubmit' and method 'onViewClicked'");
    target.ivSubmit = Utils.castView(view, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    ivSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are only looked up and cast into their fields.
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'ivCommodity'", ImageView.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvCommodityName'", TextView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Order1Activity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReturn = null;
    target.ivSubmit = null;
    target.tvPriceTotal = null;
    target.ivHead = null;
    target.tvShopName = null;
    target.ivCommodity = null;
    target.tvCommodityName = null;
    target.tvType1 = null;
    target.tvType3 = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvTotal = null;

    // Clearing the listeners removes the views' references to this binding and, through it, to the
    // activity.
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    ivSubmitView.setOnClickListener(null);
    ivSubmitView = null;
  }
}

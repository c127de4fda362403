/*
 * Connects OrderGoodsActivity's Butterknife-annotated fields and click method to its layout. The
 * constructor finds each view by id, casts it to the field's type and stores it in the activity,
 * and gives iv_return, iv_weifu and iv_yifu debouncing listeners that call onViewClicked. Those
 * three views are also kept here so unbind can detach their listeners after it clears the
 * activity's fields.
 */
package com.example.xinenhuadaka.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.view.XListView;

public class OrderGoodsActivity_ViewBinding implements Unbinder {
  private OrderGoodsActivity target;

  private View view7f080172;

  private View view7f080186;

  private View view7f08018a;

  @UiThread
  public OrderGoodsActivity_ViewBinding(OrderGoodsActivity target) {
    // Binds against the window's decor view, which holds the whole content set by setContentView,
    // so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderGoodsActivity_ViewBinding(final OrderGoodsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id stops binding with an error naming the field and method,
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view7f080172 = view;
    // Debouncing drops a second tap that arrives while the first is still being handled, so a
    // double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCorporateName = Utils.findRequiredViewAsType(source, R.id.tv_corporate_name, "field 'tvCorporateName'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_weifu, "field 'ivWeifu' and method 'onViewClicked'");
    target.ivWeifu = Utils.castView(view, R.id.iv_weifu, "field 'ivWeifu'", ImageView.class);
    view7f080186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yifu, "field 'ivYifu' and method 'onViewClicked'");
    target.ivYifu = Utils.castView(view, R.id.iv_yifu, "field 'ivYifu'", ImageView.class);
    view7f08018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listCollect = Utils.findRequiredViewAsType(source, R.id.list_collect, "field 'listCollect'", XListView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvCorporateName = null;
    target.tv1 = null;
    target.ivWeifu = null;
    target.ivYifu = null;
    target.listCollect = null;
    target.ivDefault = null;

    // Detaching listeners drops their references to the activity, which the anonymous listeners
    // capture.
    view7f080172.setOnClickListener(null);
    view7f080172 = null;
    view7f080186.setOnClickListener(null);
    view7f080186 = null;
    view7f08018a.setOnClickListener(null);
    view7f08018a = null;
  }
}

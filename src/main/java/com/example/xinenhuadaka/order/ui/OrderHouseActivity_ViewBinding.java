/*
 * Connects OrderHouseActivity to its layout. The constructor looks up each view by id under
 * source, checks its type and stores it in the activity's fields, and gives the four image views a
 * debounced click listener that forwards to onViewClicked. Those four views are also kept here so
 * unbind can detach their listeners. unbind nulls the activity fields and the kept views, and a
 * second call throws.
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

public class OrderHouseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated call is detected.
   */
  private OrderHouseActivity target;

  /**
   * Views that were given a click listener, kept so unbind can remove it.
   */
  private View ivReturnClick;
  private View ivYishengxiaoClick;
  private View ivDaishengxiaoClick;
  private View ivYishixiaoClick;

  @UiThread
  public OrderHouseActivity_ViewBinding(OrderHouseActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHouseActivity_ViewBinding(final OrderHouseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, and castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnClick = view;
    // DebouncingOnClickListener drops clicks that come too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCorporateName = Utils.findRequiredViewAsType(source, R.id.tv_corporate_name, "field 'tvCorporateName'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_yishengxiao, "field 'ivYishengxiao' and method 'onViewClicked'");
    target.ivYishengxiao = Utils.castView(view, R.id.iv_yishengxiao, "field 'ivYishengxiao'", ImageView.class);
    ivYishengxiaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_daishengxiao, "field 'ivDaishengxiao' and method 'onViewClicked'");
    target.ivDaishengxiao = Utils.castView(view, R.id.iv_daishengxiao, "field 'ivDaishengxiao'", ImageView.class);
    ivDaishengxiaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yishixiao, "field 'ivYishixiao' and method 'onViewClicked'");
    target.ivYishixiao = Utils.castView(view, R.id.iv_yishixiao, "field 'ivYishixiao'", ImageView.class);
    ivYishixiaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check together for views that have no
    // click handler.
    target.listCollect = Utils.findRequiredViewAsType(source, R.id.list_collect, "field 'listCollect'", XListView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvCorporateName = null;
    target.tv1 = null;
    target.ivYishengxiao = null;
    target.ivDaishengxiao = null;
    target.ivYishixiao = null;
    target.listCollect = null;
    target.ivDefault = null;

    // Detaching the listeners stops the views from holding this binding and, through it, the
    // activity.
    ivReturnClick.setOnClickListener(null);
    ivReturnClick = null;
    ivYishengxiaoClick.setOnClickListener(null);
    ivYishengxiaoClick = null;
    ivDaishengxiaoClick.setOnClickListener(null);
    ivDaishengxiaoClick = null;
    ivYishixiaoClick.setOnClickListener(null);
    ivYishixiaoClick = null;
  }
}

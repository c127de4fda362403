/*
 * Connects PaymentModeActivity's view fields and clicks to its inflated layout. The one-argument
 * constructor uses the window's decor view as the root and delegates to the two-argument one. That
 * constructor finds each required id and assigns it to the activity field. For the four clickable
 * ids, it attaches a debouncing listener that forwards to onViewClicked. It keeps its own
 * references to those four views so unbind can remove their listeners later.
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

public class PaymentModeActivity_ViewBinding implements Unbinder {
  private PaymentModeActivity target;

  private View viewIvReturn;

  private View viewTvWeixin;

  private View viewTvZhifu;

  private View viewTvDefine;

  @UiThread
  public PaymentModeActivity_ViewBinding(PaymentModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentModeActivity_ViewBinding(final PaymentModeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id. The same view is
    // then type-checked by castView before it is stored.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvPrice has no click handler, so it is looked up and type-checked in one step and no extra
    // reference is kept.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    viewTvWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhifu, "field 'tvZhifu' and method 'onViewClicked'");
    target.tvZhifu = Utils.castView(view, R.id.tv_zhifu, "field 'tvZhifu'", TextView.class);
    viewTvZhifu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_define, "field 'tvDefine' and method 'onViewClicked'");
    target.tvDefine = Utils.castView(view, R.id.tv_define, "field 'tvDefine'", TextView.class);
    viewTvDefine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    target.ivZhifu = Utils.findRequiredViewAsType(source, R.id.iv_zhifu, "field 'ivZhifu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentModeActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of working on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvPrice = null;
    target.tvWeixin = null;
    target.tvZhifu = null;
    target.tvDefine = null;
    target.ivWeixin = null;
    target.ivZhifu = null;

    // The listeners are removed because each one captures the activity. Without this, the views
    // would keep the activity reachable.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvWeixin.setOnClickListener(null);
    viewTvWeixin = null;
    viewTvZhifu.setOnClickListener(null);
    viewTvZhifu = null;
    viewTvDefine.setOnClickListener(null);
    viewTvDefine = null;
  }
}

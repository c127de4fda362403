/*
 * Connects OrderFragment's bound fields to the views of its layout and sends taps on tv1 and tv2
 * to onViewClicked; unbind undoes both. A missing id or a view of the wrong class throws while
 * binding.
 */
package com.example.xinenhuadaka.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings were already released.
   */
  private OrderFragment target;

  /**
   * Only the two clickable rows are kept, so unbind can clear their listeners.
   */
  private View tv1Click;
  private View tv2Click;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up once as a View, so the same instance both fills tv1 and receives the debouncing
    // listener.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivJob = Utils.findRequiredViewAsType(source, R.id.iv_job, "field 'ivJob'", ImageView.class);
    target.tvJobNotifications = Utils.findRequiredViewAsType(source, R.id.tv_job_notifications, "field 'tvJobNotifications'", TextView.class);
    target.tvJobDescribe = Utils.findRequiredViewAsType(source, R.id.tv_job_describe, "field 'tvJobDescribe'", TextView.class);
    target.tvJobTime = Utils.findRequiredViewAsType(source, R.id.tv_job_time, "field 'tvJobTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvOrderNotifications = Utils.findRequiredViewAsType(source, R.id.tv_order_notifications, "field 'tvOrderNotifications'", TextView.class);
    target.tvOrderDescribe = Utils.findRequiredViewAsType(source, R.id.tv_order_describe, "field 'tvOrderDescribe'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // cl1 is bound as a field only and gets no click listener.
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl1, "field 'cl1'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.tvTitle = null;
    target.tv1 = null;
    target.ivJob = null;
    target.tvJobNotifications = null;
    target.tvJobDescribe = null;
    target.tvJobTime = null;
    target.tv2 = null;
    target.ivOrder = null;
    target.tvOrderNotifications = null;
    target.tvOrderDescribe = null;
    target.tvOrderTime = null;
    target.cl1 = null;

    // Listeners are removed through the saved view references, because the fragment fields have
    // already been cleared above.
    tv1Click.setOnClickListener(null);
    tv1Click = null;
    tv2Click.setOnClickListener(null);
    tv2Click = null;
  }
}

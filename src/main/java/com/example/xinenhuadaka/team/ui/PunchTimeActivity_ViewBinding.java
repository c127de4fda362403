/*
 * Binds the four views of the punch-time layout into PunchTimeActivity's fields and sends all of
 * their clicks to onViewClicked. Each lookup is required, so a missing id throws with the given
 * description. Each view is kept here so that unbind can detach its listener. unbind nulls the
 * fields and listeners and may run once only.
 */
package com.example.xinenhuadaka.team.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class PunchTimeActivity_ViewBinding implements Unbinder {
  private PunchTimeActivity target;

  private View ivReturnView;
  private View tvUpTimeView;
  private View tvDownTimeView;
  private View btnHoldView;

  @UiThread
  public PunchTimeActivity_ViewBinding(PunchTimeActivity target) {
    // Searches from the decor view, so the content view must already be set for the ids to be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchTimeActivity_ViewBinding(final PunchTimeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_time, "field 'tvUpTime' and method 'onViewClicked'");
    target.tvUpTime = Utils.castView(view, R.id.tv_up_time, "field 'tvUpTime'", TextView.class);
    tvUpTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down_time, "field 'tvDownTime' and method 'onViewClicked'");
    target.tvDownTime = Utils.castView(view, R.id.tv_down_time, "field 'tvDownTime'", TextView.class);
    tvDownTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hold, "field 'btnHold' and method 'onViewClicked'");
    target.btnHold = Utils.castView(view, R.id.btn_hold, "field 'btnHold'", Button.class);
    btnHoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchTimeActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvUpTime = null;
    target.tvDownTime = null;
    target.btnHold = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbinding.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvUpTimeView.setOnClickListener(null);
    tvUpTimeView = null;
    tvDownTimeView.setOnClickListener(null);
    tvDownTimeView = null;
    btnHoldView.setOnClickListener(null);
    btnHoldView = null;
  }
}

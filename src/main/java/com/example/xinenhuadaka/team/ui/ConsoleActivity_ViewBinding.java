/*
 * Connects ConsoleActivity's fields to the views in its layout and routes clicks on four of them
 * to onViewClicked. The one-argument constructor searches the window's decor view, so it can only
 * run after setContentView. Each clickable view is kept in its own field so unbind can clear that
 * view's listener later. unbind also sets every bound field of the target to null, and it may be
 * called only once.
 */
package com.example.xinenhuadaka.team.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class ConsoleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private ConsoleActivity target;

  /**
   * view7f080172 holds the return icon, view7f080060 the chart button, view7f080061 the console
   * button and view7f08006b the report button. They are kept so unbind can detach their listeners.
   */
  private View view7f080172;

  private View view7f080060;

  private View view7f080061;

  private View view7f08006b;

  @UiThread
  public ConsoleActivity_ViewBinding(ConsoleActivity target) {
    // Uses the decor view as the search root, so any view in the window's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsoleActivity_ViewBinding(final ConsoleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when no view has this id, naming both the
    // field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view7f080172 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not start
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chart, "field 'btnChart' and method 'onViewClicked'");
    target.btnChart = Utils.castView(view, R.id.btn_chart, "field 'btnChart'", TextView.class);
    view7f080060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_console, "field 'btnConsole' and method 'onViewClicked'");
    target.btnConsole = Utils.castView(view, R.id.btn_console, "field 'btnConsole'", TextView.class);
    view7f080061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler only need a lookup and cast, done in one call.
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl1, "field 'cl1'", ConstraintLayout.class);
    target.rlApply = Utils.findRequiredViewAsType(source, R.id.rl_apply, "field 'rlApply'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_kqbb, "field 'btnKqbb' and method 'onViewClicked'");
    target.btnKqbb = Utils.castView(view, R.id.btn_kqbb, "field 'btnKqbb'", TextView.class);
    view7f08006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.ivXiaoguan = Utils.findRequiredViewAsType(source, R.id.iv_xiaoguan, "field 'ivXiaoguan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsoleActivity target = this.target;
    // Clearing target right after this check makes any second unbind throw instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.btnChart = null;
    target.btnConsole = null;
    target.cl1 = null;
    target.rlApply = null;
    target.btnKqbb = null;
    target.tv1 = null;
    target.ivXiaoguan = null;

    // Removing each listener drops the reference from that view back to the target.
    view7f080172.setOnClickListener(null);
    view7f080172 = null;
    view7f080060.setOnClickListener(null);
    view7f080060 = null;
    view7f080061.setOnClickListener(null);
    view7f080061 = null;
    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
  }
}

/*
 * Binds the clock screen's views to fields of a ClockActivity and wires six clickable views to its
 * single onViewClicked handler, following ButterKnife's Unbinder pattern. A constructor looks up
 * each view by resource id under a source view, casts it to the declared type and assigns it to
 * the activity. A missing id or a wrong type fails at bind time, not later as a null or cast
 * error. The six clickable views are also kept here so unbind can detach their listeners. Binding
 * needs the layout already inflated, and unbind may run only once.
 */
package com.example.xinenhuadaka.clock.ui;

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

public class ClockActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private ClockActivity target;

  /**
   * Each of the six View fields below keeps its own reference to a clickable view, so unbind can
   * still clear that view's listener after the matching activity field has been nulled.
   */
  private View viewIvReturn;

  private View viewIvShangbandaka;

  private View viewTvAmRefresh;

  private View viewTvXiabandaka;

  private View viewTvPmRefresh;

  private View viewTvAmQkdk;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups throw.
   */
  @UiThread
  public ClockActivity_ViewBinding(ClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source may be any root that contains all the ids; every lookup below is required, so a layout
   * lacking any one of them throws here.
   */
  @UiThread
  public ClockActivity_ViewBinding(final ClockActivity target, View source) {
    this.target = target;

    // Reused temporary for the views that need both a field assignment and a click listener.
    View view;
    // findRequiredView plus castView is used instead of findRequiredViewAsType wherever the view
    // also needs a listener, so the raw View can be stored for unbind and wired up.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    // The debouncing listener suppresses rapid repeat clicks; it passes the clicked view through,
    // which is the only thing onViewClicked receives to tell the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are fetched and cast in one step, since no listener or stored reference
    // is needed for them.
    target.tvCorporateName = Utils.findRequiredViewAsType(source, R.id.tv_corporate_name, "field 'tvCorporateName'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvAm = Utils.findRequiredViewAsType(source, R.id.tv_am, "field 'tvAm'", TextView.class);
    // Same lookup, cast, store and listen sequence as ivReturn.
    view = Utils.findRequiredView(source, R.id.iv_shangbandaka, "field 'ivShangbandaka' and method 'onViewClicked'");
    target.ivShangbandaka = Utils.castView(view, R.id.iv_shangbandaka, "field 'ivShangbandaka'", ImageView.class);
    viewIvShangbandaka = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShangbandaka = Utils.findRequiredViewAsType(source, R.id.tv_shangbandaka, "field 'tvShangbandaka'", TextView.class);
    target.tvAmTime = Utils.findRequiredViewAsType(source, R.id.tv_am_time, "field 'tvAmTime'", TextView.class);
    target.ivAm = Utils.findRequiredViewAsType(source, R.id.iv_am, "field 'ivAm'", ImageView.class);
    target.tvAmAddr = Utils.findRequiredViewAsType(source, R.id.tv_am_addr, "field 'tvAmAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_am_refresh, "field 'tvAmRefresh' and method 'onViewClicked'");
    target.tvAmRefresh = Utils.castView(view, R.id.tv_am_refresh, "field 'tvAmRefresh'", TextView.class);
    viewTvAmRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clAmDaka = Utils.findRequiredViewAsType(source, R.id.cl_am_daka, "field 'clAmDaka'", ConstraintLayout.class);
    target.tvAmdakaTime = Utils.findRequiredViewAsType(source, R.id.tv_amdaka_time, "field 'tvAmdakaTime'", TextView.class);
    target.ivChidao = Utils.findRequiredViewAsType(source, R.id.iv_chidao, "field 'ivChidao'", ImageView.class);
    target.ivZhengc = Utils.findRequiredViewAsType(source, R.id.iv_zhengc, "field 'ivZhengc'", ImageView.class);
    target.ivWaiqin = Utils.findRequiredViewAsType(source, R.id.iv_waiqin, "field 'ivWaiqin'", ImageView.class);
    target.ivDingwei = Utils.findRequiredViewAsType(source, R.id.iv_dingwei, "field 'ivDingwei'", ImageView.class);
    target.tvAmdakaAddr = Utils.findRequiredViewAsType(source, R.id.tv_amdaka_addr, "field 'tvAmdakaAddr'", TextView.class);
    target.clAm = Utils.findRequiredViewAsType(source, R.id.cl_am, "field 'clAm'", ConstraintLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
    // ivXiabandaka is bound for display only, while its neighbour tvXiabandaka carries the click
    // listener.
    target.ivXiabandaka = Utils.findRequiredViewAsType(source, R.id.iv_xiabandaka, "field 'ivXiabandaka'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_xiabandaka, "field 'tvXiabandaka' and method 'onViewClicked'");
    target.tvXiabandaka = Utils.castView(view, R.id.tv_xiabandaka, "field 'tvXiabandaka'", TextView.class);
    viewTvXiabandaka = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPmTime = Utils.findRequiredViewAsType(source, R.id.tv_pm_time, "field 'tvPmTime'", TextView.class);
    target.ivPm = Utils.findRequiredViewAsType(source, R.id.iv_pm, "field 'ivPm'", ImageView.class);
    target.tvPmAddr = Utils.findRequiredViewAsType(source, R.id.tv_pm_addr, "field 'tvPmAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pm_refresh, "field 'tvPmRefresh' and method 'onViewClicked'");
    target.tvPmRefresh = Utils.castView(view, R.id.tv_pm_refresh, "field 'tvPmRefresh'", TextView.class);
    viewTvPmRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clPmDaka = Utils.findRequiredViewAsType(source, R.id.cl_pm_daka, "field 'clPmDaka'", ConstraintLayout.class);
    target.tvPmdakaTime = Utils.findRequiredViewAsType(source, R.id.tv_pmdaka_time, "field 'tvPmdakaTime'", TextView.class);
    target.ivPmzaotui = Utils.findRequiredViewAsType(source, R.id.iv_pmzaotui, "field 'ivPmzaotui'", ImageView.class);
    target.ivPmzhengc = Utils.findRequiredViewAsType(source, R.id.iv_pmzhengc, "field 'ivPmzhengc'", ImageView.class);
    target.ivPmwaiqin = Utils.findRequiredViewAsType(source, R.id.iv_pmwaiqin, "field 'ivPmwaiqin'", ImageView.class);
    target.ivPmdingwei = Utils.findRequiredViewAsType(source, R.id.iv_pmdingwei, "field 'ivPmdingwei'", ImageView.class);
    target.tvPmdakaAddr = Utils.findRequiredViewAsType(source, R.id.tv_pmdaka_addr, "field 'tvPmdakaAddr'", TextView.class);
    target.clPm = Utils.findRequiredViewAsType(source, R.id.cl_pm, "field 'clPm'", ConstraintLayout.class);
    // ivAmQk is display-only; the listener sits on tvAmQkdk below.
    target.ivAmQk = Utils.findRequiredViewAsType(source, R.id.iv_am_qk, "field 'ivAmQk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_am_qkdk, "field 'tvAmQkdk' and method 'onViewClicked'");
    target.tvAmQkdk = Utils.castView(view, R.id.tv_am_qkdk, "field 'tvAmQkdk'", TextView.class);
    viewTvAmQkdk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clAmQk = Utils.findRequiredViewAsType(source, R.id.cl_am_qk, "field 'clAmQk'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before nulling the field, so the method can keep clearing it
    // while the binder already reads as cleared.
    ClockActivity target = this.target;
    // A second call finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its view references; any use of them after unbind gives
    // a NullPointerException.
    target.ivReturn = null;
    target.tvCorporateName = null;
    target.tvHead = null;
    target.tvName = null;
    target.tvDepartment = null;
    target.tvDate = null;
    target.iv1 = null;
    target.tvAm = null;
    target.ivShangbandaka = null;
    target.tvShangbandaka = null;
    target.tvAmTime = null;
    target.ivAm = null;
    target.tvAmAddr = null;
    target.tvAmRefresh = null;
    target.clAmDaka = null;
    target.tvAmdakaTime = null;
    target.ivChidao = null;
    target.ivZhengc = null;
    target.ivWaiqin = null;
    target.ivDingwei = null;
    target.tvAmdakaAddr = null;
    target.clAm = null;
    target.tv2 = null;
    target.iv2 = null;
    target.tvPm = null;
    target.ivXiabandaka = null;
    target.tvXiabandaka = null;
    target.tvPmTime = null;
    target.ivPm = null;
    target.tvPmAddr = null;
    target.tvPmRefresh = null;
    target.clPmDaka = null;
    target.tvPmdakaTime = null;
    target.ivPmzaotui = null;
    target.ivPmzhengc = null;
    target.ivPmwaiqin = null;
    target.ivPmdingwei = null;
    target.tvPmdakaAddr = null;
    target.clPm = null;
    target.ivAmQk = null;
    target.tvAmQkdk = null;
    target.clAmQk = null;

    // Listeners are detached through the stored views, because the activity fields are already
    // null. Each anonymous listener captures the target, so leaving it attached would keep the
    // activity reachable from the views.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvShangbandaka.setOnClickListener(null);
    viewIvShangbandaka = null;
    viewTvAmRefresh.setOnClickListener(null);
    viewTvAmRefresh = null;
    viewTvXiabandaka.setOnClickListener(null);
    viewTvXiabandaka = null;
    viewTvPmRefresh.setOnClickListener(null);
    viewTvPmRefresh = null;
    viewTvAmQkdk.setOnClickListener(null);
    viewTvAmQkdk = null;
  }
}

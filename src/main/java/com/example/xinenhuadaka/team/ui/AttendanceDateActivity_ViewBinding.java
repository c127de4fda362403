/*
 * Connects AttendanceDateActivity's view fields to its layout and wires ten clickable views to
 * onViewClicked: the return icon, the seven day labels, the confirm button and the rest icon. Each
 * clickable view is looked up once, cast into its activity field, stored in a matching Click field
 * and given a debouncing listener. The seven day icons are only looked up, since the activity
 * updates their images but does not handle taps on them. unbind clears every field and detaches
 * each listener, and it can run only once.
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

public class AttendanceDateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private AttendanceDateActivity target;

  /**
   * Each Click field holds the clickable view, so unbind can detach its listener after the
   * activity's field is nulled.
   */
  private View ivReturnClick;
  private View tvData1Click;
  private View tvData2Click;
  private View tvData3Click;
  private View tvData4Click;
  private View tvData5Click;
  private View tvData6Click;
  private View tvData7Click;
  private View btnCreateTeamClick;
  private View ivIfrestClick;

  @UiThread
  public AttendanceDateActivity_ViewBinding(AttendanceDateActivity target) {
    // Uses the window's decor view as the search root for all ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceDateActivity_ViewBinding(final AttendanceDateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent; the message names both
    // the field and the handler.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // castView throws when the view found is not an ImageView, naming the field in the message.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnClick = view;
    // All ten listeners forward to the same onViewClicked, which switches on the view id.
    // Debouncing drops any further click on a bound view until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven day labels are bound in order 1 to 7, and onViewClicked maps label n to flag index
    // n-1.
    view = Utils.findRequiredView(source, R.id.tv_data1, "field 'tvData1' and method 'onViewClicked'");
    target.tvData1 = Utils.castView(view, R.id.tv_data1, "field 'tvData1'", TextView.class);
    tvData1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data2, "field 'tvData2' and method 'onViewClicked'");
    target.tvData2 = Utils.castView(view, R.id.tv_data2, "field 'tvData2'", TextView.class);
    tvData2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data3, "field 'tvData3' and method 'onViewClicked'");
    target.tvData3 = Utils.castView(view, R.id.tv_data3, "field 'tvData3'", TextView.class);
    tvData3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data4, "field 'tvData4' and method 'onViewClicked'");
    target.tvData4 = Utils.castView(view, R.id.tv_data4, "field 'tvData4'", TextView.class);
    tvData4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data5, "field 'tvData5' and method 'onViewClicked'");
    target.tvData5 = Utils.castView(view, R.id.tv_data5, "field 'tvData5'", TextView.class);
    tvData5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data6, "field 'tvData6' and method 'onViewClicked'");
    target.tvData6 = Utils.castView(view, R.id.tv_data6, "field 'tvData6'", TextView.class);
    tvData6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data7, "field 'tvData7' and method 'onViewClicked'");
    target.tvData7 = Utils.castView(view, R.id.tv_data7, "field 'tvData7'", TextView.class);
    tvData7Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button uses the same forwarding; onViewClicked builds the result from the flags
    // when it is tapped.
    view = Utils.findRequiredView(source, R.id.btn_create_team, "field 'btnCreateTeam' and method 'onViewClicked'");
    target.btnCreateTeam = Utils.castView(view, R.id.btn_create_team, "field 'btnCreateTeam'", Button.class);
    btnCreateTeamClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The day icons get no listener, so tapping an icon itself does not toggle a day; only the
    // labels do.
    target.ivData1 = Utils.findRequiredViewAsType(source, R.id.iv_data1, "field 'ivData1'", ImageView.class);
    target.ivData2 = Utils.findRequiredViewAsType(source, R.id.iv_data2, "field 'ivData2'", ImageView.class);
    target.ivData3 = Utils.findRequiredViewAsType(source, R.id.iv_data3, "field 'ivData3'", ImageView.class);
    target.ivData4 = Utils.findRequiredViewAsType(source, R.id.iv_data4, "field 'ivData4'", ImageView.class);
    target.ivData5 = Utils.findRequiredViewAsType(source, R.id.iv_data5, "field 'ivData5'", ImageView.class);
    target.ivData6 = Utils.findRequiredViewAsType(source, R.id.iv_data6, "field 'ivData6'", ImageView.class);
    target.ivData7 = Utils.findRequiredViewAsType(source, R.id.iv_data7, "field 'ivData7'", ImageView.class);
    // The rest icon is both a field, whose image the activity swaps, and a click source that flips
    // ifRest.
    view = Utils.findRequiredView(source, R.id.iv_ifrest, "field 'ivIfrest' and method 'onViewClicked'");
    target.ivIfrest = Utils.castView(view, R.id.iv_ifrest, "field 'ivIfrest'", ImageView.class);
    ivIfrestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceDateActivity target = this.target;
    // Calling unbind twice throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, including the day icons, so the activity holds no
    // view references afterwards.
    target.ivReturn = null;
    target.tvData1 = null;
    target.tvData2 = null;
    target.tvData3 = null;
    target.tvData4 = null;
    target.tvData5 = null;
    target.tvData6 = null;
    target.tvData7 = null;
    target.btnCreateTeam = null;
    target.ivData1 = null;
    target.ivData2 = null;
    target.ivData3 = null;
    target.ivData4 = null;
    target.ivData5 = null;
    target.ivData6 = null;
    target.ivData7 = null;
    target.ivIfrest = null;

    // Detaches the ten listeners in the same set the constructor created them, then drops each
    // stored view.
    ivReturnClick.setOnClickListener(null);
    ivReturnClick = null;
    tvData1Click.setOnClickListener(null);
    tvData1Click = null;
    tvData2Click.setOnClickListener(null);
    tvData2Click = null;
    tvData3Click.setOnClickListener(null);
    tvData3Click = null;
    tvData4Click.setOnClickListener(null);
    tvData4Click = null;
    tvData5Click.setOnClickListener(null);
    tvData5Click = null;
    tvData6Click.setOnClickListener(null);
    tvData6Click = null;
    tvData7Click.setOnClickListener(null);
    tvData7Click = null;
    btnCreateTeamClick.setOnClickListener(null);
    btnCreateTeamClick = null;
    ivIfrestClick.setOnClickListener(null);
    ivIfrestClick = null;
  }
}

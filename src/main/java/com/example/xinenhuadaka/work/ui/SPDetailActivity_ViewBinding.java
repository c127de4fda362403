/*
 * Connects SPDetailActivity's annotated fields and click handler to views in a given view tree.
 * The constructor looks up each id under source, casts it to the field's type and stores it on the
 * target, and for the return arrow and both action buttons it also attaches a debouncing listener
 * that forwards to onViewClicked. unbind reverses this: it nulls every field and detaches the
 * three listeners, and it may run only once.
 */
package com.example.xinenhuadaka.work.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.view.StateButton;

public class SPDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state marks the bindings as cleared.
   */
  private SPDetailActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View ivReturnView;

  private View stateButton2View;

  private View stateButton3View;

  @UiThread
  public SPDetailActivity_ViewBinding(SPDetailActivity target) {
    // With no source given, views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SPDetailActivity_ViewBinding(final SPDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain every
    // bound view.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap sends at most one decision
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in a single step.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.depart = Utils.findRequiredViewAsType(source, R.id.depart, "field 'depart'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", TextView.class);
    target.ps = Utils.findRequiredViewAsType(source, R.id.ps, "field 'ps'", TextView.class);
    target.profileImage1 = Utils.findRequiredViewAsType(source, R.id.profile_image1, "field 'profileImage1'", TextView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.profileImage2 = Utils.findRequiredViewAsType(source, R.id.profile_image2, "field 'profileImage2'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.shenheStatus = Utils.findRequiredViewAsType(source, R.id.shenhe_status, "field 'shenheStatus'", TextView.class);
    // Both action buttons share onViewClicked, which switches on the view id to choose approve or
    // reject.
    view = Utils.findRequiredView(source, R.id.stateButton2, "field 'stateButton2' and method 'onViewClicked'");
    target.stateButton2 = Utils.castView(view, R.id.stateButton2, "field 'stateButton2'", StateButton.class);
    stateButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateButton3, "field 'stateButton3' and method 'onViewClicked'");
    target.stateButton3 = Utils.castView(view, R.id.stateButton3, "field 'stateButton3'", StateButton.class);
    stateButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The action row's visibility is toggled later by updateView according to status.
    target.shenpilayout = Utils.findRequiredViewAsType(source, R.id.shenpilayout, "field 'shenpilayout'", LinearLayout.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPDetailActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a later call takes the exception branch
    // above.
    this.target = null;

    target.ivReturn = null;
    target.profileImage = null;
    target.name = null;
    target.textView2 = null;
    target.date = null;
    target.number = null;
    target.depart = null;
    target.type = null;
    target.start = null;
    target.finish = null;
    target.ps = null;
    target.profileImage1 = null;
    target.name1 = null;
    target.profileImage2 = null;
    target.name2 = null;
    target.shenheStatus = null;
    target.stateButton2 = null;
    target.stateButton3 = null;
    target.shenpilayout = null;
    target.time1 = null;
    target.time2 = null;

    // Listeners are detached so the views no longer hold a reference back to the activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    stateButton2View.setOnClickListener(null);
    stateButton2View = null;
    stateButton3View.setOnClickListener(null);
    stateButton3View = null;
  }
}

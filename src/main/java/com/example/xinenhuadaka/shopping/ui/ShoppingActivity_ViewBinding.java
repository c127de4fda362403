/*
 * Connects ShoppingActivity's annotated fields to views in its layout, and forwards clicks on the
 * return icon and the three order labels to onViewClicked. The constructors find each view by id,
 * cast it and store it on the activity. Each clickable view is also kept in a field of its own.
 * unbind later nulls the activity's fields, clears those listeners and drops the references. A
 * view missing from the layout, or of the wrong type, makes binding throw.
 */
package com.example.xinenhuadaka.shopping.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class ShoppingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private ShoppingActivity target;

  /**
   * The four clickable views, kept only so unbind can remove their listeners.
   */
  private View viewReturn;

  private View viewPosition;

  private View viewObligation;

  private View viewIssue;

  @UiThread
  public ShoppingActivity_ViewBinding(ShoppingActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingActivity_ViewBinding(final ShoppingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewReturn = view;
    // Clicks pass through a debouncing listener, so rapid repeat taps do not reach onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The count labels also take clicks, so each is found with findRequiredView, cast, then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.ib_position, "field 'ibPosition' and method 'onViewClicked'");
    target.ibPosition = Utils.castView(view, R.id.ib_position, "field 'ibPosition'", TextView.class);
    viewPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_obligation, "field 'ibObligation' and method 'onViewClicked'");
    target.ibObligation = Utils.castView(view, R.id.ib_obligation, "field 'ibObligation'", TextView.class);
    viewObligation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_issue, "field 'ibIssue' and method 'onViewClicked'");
    target.ibIssue = Utils.castView(view, R.id.ib_issue, "field 'ibIssue'", TextView.class);
    viewIssue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three shop figure labels and the ranking list take no clicks, so they are only found and
    // cast.
    target.tv51 = Utils.findRequiredViewAsType(source, R.id.tv51, "field 'tv51'", TextView.class);
    target.tv52 = Utils.findRequiredViewAsType(source, R.id.tv52, "field 'tv52'", TextView.class);
    target.tv53 = Utils.findRequiredViewAsType(source, R.id.tv53, "field 'tv53'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.ibPosition = null;
    target.ibObligation = null;
    target.ibIssue = null;
    target.tv51 = null;
    target.tv52 = null;
    target.tv53 = null;
    target.list = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewPosition.setOnClickListener(null);
    viewPosition = null;
    viewObligation.setOnClickListener(null);
    viewObligation = null;
    viewIssue.setOnClickListener(null);
    viewIssue = null;
  }
}

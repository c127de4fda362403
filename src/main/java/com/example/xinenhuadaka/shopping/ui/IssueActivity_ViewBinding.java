/*
 * Binds IssueActivity's views: each id is looked up in the source view, cast, and stored in the
 * matching activity field. Clicks on the return, goods and house images go to onViewClicked
 * through debouncing listeners. unbind nulls those fields, removes the listeners and may run only
 * once.
 */
package com.example.xinenhuadaka.shopping.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.view.XListView;

public class IssueActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees the null and throws.
   */
  private IssueActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewReturn;

  private View viewGoods;

  private View viewHouse;

  @UiThread
  public IssueActivity_ViewBinding(IssueActivity target) {
    // Without an explicit source, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueActivity_ViewBinding(final IssueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods, "field 'ivGoods' and method 'onViewClicked'");
    target.ivGoods = Utils.castView(view, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    viewGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_house, "field 'ivHouse' and method 'onViewClicked'");
    target.ivHouse = Utils.castView(view, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    viewHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list and placeholder have no click handling, so they are only looked up and cast.
    target.listCollect = Utils.findRequiredViewAsType(source, R.id.list_collect, "field 'listCollect'", XListView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.ivGoods = null;
    target.ivHouse = null;
    target.listCollect = null;
    target.ivDefault = null;

    // Listeners are removed so the views no longer call into the activity.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewGoods.setOnClickListener(null);
    viewGoods = null;
    viewHouse.setOnClickListener(null);
    viewHouse = null;
  }
}

/*
 * Connects SellActivity's annotated fields to views found in its layout, and routes clicks on the
 * return, goods and house icons to onViewClicked. The constructor looks up each view by id and
 * stores it on the activity. It also keeps the clickable views, so that unbind can clear their
 * listeners and drop every reference.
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

public class SellActivity_ViewBinding implements Unbinder {
  private SellActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners.
   */
  private View viewReturn;

  private View viewGoods;

  private View viewHouse;

  @UiThread
  public SellActivity_ViewBinding(SellActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellActivity_ViewBinding(final SellActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewReturn = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods, "field 'ivGoods' and method 'onViewClicked'");
    target.ivGoods = Utils.castView(view, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    viewGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_house, "field 'ivHouse' and method 'onViewClicked'");
    target.ivHouse = Utils.castView(view, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    viewHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // listCollect and ivDefault take no clicks, so they are only found and cast.
    target.listCollect = Utils.findRequiredViewAsType(source, R.id.list_collect, "field 'listCollect'", XListView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellActivity target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.ivGoods = null;
    target.ivHouse = null;
    target.listCollect = null;
    target.ivDefault = null;

    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewGoods.setOnClickListener(null);
    viewGoods = null;
    viewHouse.setOnClickListener(null);
    viewHouse = null;
  }
}

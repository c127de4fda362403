/*
 * Takes a root view and finds the collect, return and share icons, the web view, and the contact
 * and purchase labels, writing each into CommodityDetailsActivity's matching field. The
 * one-argument constructor uses the activity's decor view as the root, so the content view must
 * already be set. The five clickable views are also kept in fields here so that unbind() can take
 * their listeners off after nulling the activity's fields.
 */
package com.example.xinenhuadaka.shop.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

/**
 * Binds the views and routes all five click ids to onViewClicked. unbind() undoes this.
 */
public class CommodityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() sees null and throws.
   */
  private CommodityDetailsActivity target;

  /**
   * These five fields each keep one clicked view, in binding order: collect, return, share,
   * contact, purchase.
   */
  private View view7f080140;

  private View view7f080172;

  private View view7f08017c;

  private View view7f08027d;

  private View view7f0802c2;

  @UiThread
  public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailsActivity_ViewBinding(final CommodityDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent;
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view7f080140 = view;
    // All five listeners forward to the same onViewClicked, so that method must switch on the view
    // id. Debouncing drops a tap made while an earlier debounced tap is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view7f080172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f08017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The web view gets no listener, so no field here holds it; unbind only nulls the activity's
    // reference to it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview1, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    view7f08027d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tvPurchase' and method 'onViewClicked'");
    target.tvPurchase = Utils.castView(view, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    view7f0802c2 = view;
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
    CommodityDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound even before the remaining lines run.
    this.target = null;

    target.ivCollect = null;
    target.ivReturn = null;
    target.ivShare = null;
    target.webView = null;
    target.tvContact = null;
    target.tvPurchase = null;

    // Each listener holds the activity through target, so removing them drops those references
    // from the views.
    view7f080140.setOnClickListener(null);
    view7f080140 = null;
    view7f080172.setOnClickListener(null);
    view7f080172 = null;
    view7f08017c.setOnClickListener(null);
    view7f08017c = null;
    view7f08027d.setOnClickListener(null);
    view7f08027d = null;
    view7f0802c2.setOnClickListener(null);
    view7f0802c2 = null;
  }
}

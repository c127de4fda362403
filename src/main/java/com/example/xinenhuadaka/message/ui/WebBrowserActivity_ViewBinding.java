/*
 * Binds WebBrowserActivity's web view, state view and back icon by resource ID from a source view,
 * by default the window's decor view. A debounced click on the icon calls the no-argument
 * onViewClicked. unbind nulls the three fields, detaches the listener and throws if the bindings
 * were already cleared.
 */
package com.example.xinenhuadaka.message.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;
import com.kennyc.view.MultiStateView;

public class WebBrowserActivity_ViewBinding implements Unbinder {
  private WebBrowserActivity target;

  private View ivReturnView;

  @UiThread
  public WebBrowserActivity_ViewBinding(WebBrowserActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebBrowserActivity_ViewBinding(final WebBrowserActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview1, "field 'webView'", WebView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mMultiStateView = null;
    target.ivReturn = null;

    // The listener holds target, so it is removed before the view reference is dropped.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}

/*
 * Binds MessageActivity's views by resource ID from a source view, by default the window's decor
 * view, and assigns them to the activity's fields. Finding a required view fails when that ID is
 * absent from the layout. The back icon gets a debounced listener that calls onViewClicked with
 * the clicked view. unbind clears the fields and that listener and throws if it is called twice.
 */
package com.example.xinenhuadaka.message.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.view.XListView;
import com.kennyc.view.MultiStateView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View ivReturnView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the whole window as the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xlist_campaign, "field 'xListView'", XListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // target is nulled on the first call, which is how a second unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
    target.multiStateView = null;
    target.ivReturn = null;
    target.llDefault = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}

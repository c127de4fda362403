/*
 * Connects MyFragment's annotated fields and its click handler to the views of its inflated
 * layout, and later breaks those links. The constructor looks up each id in the source view,
 * stores the view in the fragment's field and attaches click listeners that forward to
 * onViewClicked. unbind clears the fields and removes the listeners. The binding keeps its own
 * references to the clicked views so that unbind can still reach them.
 */
package com.example.xinenhuadaka.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, so a second unbind fails.
   */
  private MyFragment target;

  /**
   * Views that carry click listeners, kept so unbind can detach them. tv2, tv3 and tv4 have no
   * fragment field, so these are the only references to them.
   */
  private View tv1Click;
  private View tv5Click;
  private View tv2Click;
  private View tv3Click;
  private View tv4Click;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is not in the layout or the
    // view has another class; the quoted text names the field in that message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvClerk = Utils.findRequiredViewAsType(source, R.id.tv_clerk, "field 'tvClerk'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivFirm = Utils.findRequiredViewAsType(source, R.id.iv_firm, "field 'ivFirm'", ImageView.class);
    target.tvFirm = Utils.findRequiredViewAsType(source, R.id.tv_firm, "field 'tvFirm'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    // tv1 is both a field and a click source. It is looked up once as a plain View, cast for the
    // field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1Click = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tv41 = Utils.findRequiredViewAsType(source, R.id.tv41, "field 'tv41'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onViewClicked'");
    target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", TextView.class);
    tv5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.tv51 = Utils.findRequiredViewAsType(source, R.id.tv51, "field 'tv51'", TextView.class);
    target.ivManagement = Utils.findRequiredViewAsType(source, R.id.iv_management, "field 'ivManagement'", ImageView.class);
    // tv2, tv3 and tv4 only need the click handler, so they are looked up but never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onViewClicked'");
    tv2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onViewClicked'");
    tv3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onViewClicked'");
    tv4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvClerk = null;
    target.tvPhone = null;
    target.ivFirm = null;
    target.tvFirm = null;
    target.ivCollect = null;
    target.ivSet = null;
    target.tv1 = null;
    target.iv3 = null;
    target.tv41 = null;
    target.tv5 = null;
    target.iv5 = null;
    target.tv51 = null;
    target.ivManagement = null;

    // Removing the listeners means the anonymous listeners no longer keep the fragment reachable
    // from the views after unbind.
    tv1Click.setOnClickListener(null);
    tv1Click = null;
    tv5Click.setOnClickListener(null);
    tv5Click = null;
    tv2Click.setOnClickListener(null);
    tv2Click = null;
    tv3Click.setOnClickListener(null);
    tv3Click = null;
    tv4Click.setOnClickListener(null);
    tv4Click = null;
  }
}

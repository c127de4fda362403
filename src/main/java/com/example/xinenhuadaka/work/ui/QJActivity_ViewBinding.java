/*
 * Binds the views of a QJActivity layout into the activity's fields and sends clicks on six of
 * them (the return icon, the leixing, begin, endtime and tianshu rows, and the button) to one
 * handler, onViewClicked(View). Because all six share that handler, the activity must tell them
 * apart by the view it receives. The binding is built either with the activity, using its window
 * decor view as the search root, or with an explicit root. Each lookup is required, so a missing
 * id or a wrong view type fails while binding. unbind reverses everything and may run only once.
 */
package com.example.xinenhuadaka.work.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

/**
 * Holds the target and every view that was given a click listener, so that unbind can detach those
 * listeners later.
 */
public class QJActivity_ViewBinding implements Unbinder {
  private QJActivity target;

  /**
   * Only views with listeners are kept here; plain text and edit fields need no reference because
   * unbind only nulls them on the target.
   */
  private View ivReturnView;

  private View leixingView;

  private View beginView;

  private View endtimeView;

  private View tianshuView;

  private View buttonView;

  @UiThread
  public QJActivity_ViewBinding(QJActivity target) {
    // The decor view is the window root, so the lookups search the whole activity layout;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QJActivity_ViewBinding(final QJActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is absent, naming both the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the single handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    // The layout id textView10 is bound to the field type, so layout ids and field names differ
    // and edits must match them by id.
    target.type = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leixing, "field 'leixing' and method 'onViewClicked'");
    target.leixing = Utils.castView(view, R.id.leixing, "field 'leixing'", RelativeLayout.class);
    leixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.begintime = Utils.findRequiredViewAsType(source, R.id.textView101, "field 'begintime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.begin, "field 'begin' and method 'onViewClicked'");
    target.begin = Utils.castView(view, R.id.begin, "field 'begin'", RelativeLayout.class);
    beginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.textView102, "field 'tv_endtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.endtime, "field 'endtime' and method 'onViewClicked'");
    target.endtime = Utils.castView(view, R.id.endtime, "field 'endtime'", RelativeLayout.class);
    endtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView103 = Utils.findRequiredViewAsType(source, R.id.textView103, "field 'textView103'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tianshu, "field 'tianshu' and method 'onViewClicked'");
    target.tianshu = Utils.castView(view, R.id.tianshu, "field 'tianshu'", RelativeLayout.class);
    tianshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yuanyin = Utils.findRequiredViewAsType(source, R.id.editText3, "field 'yuanyin'", EditText.class);
    // The view with id profile_image1 is cast to TextView, so changing it to another widget type
    // in the layout makes this cast fail at bind time.
    target.profileImage1 = Utils.findRequiredViewAsType(source, R.id.profile_image1, "field 'profileImage1'", TextView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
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
    QJActivity target = this.target;
    // A second unbind throws here instead of failing later on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call sees null and is rejected.
    this.target = null;

    target.ivReturn = null;
    target.type = null;
    target.leixing = null;
    target.begintime = null;
    target.begin = null;
    target.tv_endtime = null;
    target.endtime = null;
    target.textView103 = null;
    target.tianshu = null;
    target.yuanyin = null;
    target.profileImage1 = null;
    target.name1 = null;
    target.button = null;

    // Removing each listener drops the anonymous listener, which captures the activity, from the
    // view.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    leixingView.setOnClickListener(null);
    leixingView = null;
    beginView.setOnClickListener(null);
    beginView = null;
    endtimeView.setOnClickListener(null);
    endtimeView = null;
    tianshuView.setOnClickListener(null);
    tianshuView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}

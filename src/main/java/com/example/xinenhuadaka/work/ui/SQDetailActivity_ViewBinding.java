/*
 * Wires the views of an SQDetailActivity layout into the activity's fields and routes clicks from
 * six of them to the activity's single onViewClicked method. The two-argument constructor looks up
 * each id under the given root, checks its type and stores it in the matching field. The
 * one-argument form uses the activity window's decor view as that root. Each clickable view is
 * also kept in a field here so unbind can later detach its listener. Construction must finish
 * before the activity reads these fields, and unbind may run only once.
 */
package com.example.xinenhuadaka.work.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.view.MyGridView;
import com.example.xinenhuadaka.view.StateButton;

public class SQDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private SQDetailActivity target;

  /**
   * Clickable views are kept apart from the activity's fields because unbind clears those fields
   * first and still needs these references to remove the listeners.
   */
  private View ivReturnClickView;

  private View tvCancelClickView;

  private View stateButton2ClickView;

  private View stateButton3ClickView;

  private View imvSellthreePhotoClickView;

  private View uploadimageClickView;

  @UiThread
  public SQDetailActivity_ViewBinding(SQDetailActivity target) {
    // Passing the decor view makes every lookup search the whole window, so setContentView must
    // already have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SQDetailActivity_ViewBinding(final SQDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is absent
    // from source, and castView throws if the view is not an ImageView. Binding therefore fails at
    // once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnClickView = view;
    // Every clickable view forwards to the same onViewClicked, so the activity must tell them
    // apart by v.getId(). The debouncing listener drops further clicks on any debounced view until
    // a task it posts re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // profileImage is bound as a TextView, so the layout element with this id must be a TextView
    // or a subclass, or the type check throws.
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
    // stateButton2 and stateButton3 must be StateButton instances in the layout, and both also
    // report to onViewClicked.
    view = Utils.findRequiredView(source, R.id.stateButton2, "field 'stateButton2' and method 'onViewClicked'");
    target.stateButton2 = Utils.castView(view, R.id.stateButton2, "field 'stateButton2'", StateButton.class);
    stateButton2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateButton3, "field 'stateButton3' and method 'onViewClicked'");
    target.stateButton3 = Utils.castView(view, R.id.stateButton3, "field 'stateButton3'", StateButton.class);
    stateButton3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
    // Here the field name and the layout id differ (gridView from gridview_sellthree_gridview, and
    // mLayout from linear_sellthree_layout below), so renaming either side means editing the
    // matching id too.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview_sellthree_gridview, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.imv_sellthree_photo, "field 'imvSellthreePhoto' and method 'onViewClicked'");
    target.imvSellthreePhoto = Utils.castView(view, R.id.imv_sellthree_photo, "field 'imvSellthreePhoto'", ImageView.class);
    imvSellthreePhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.linear_sellthree_layout, "field 'mLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.uploadimage, "field 'uploadimage' and method 'onViewClicked'");
    // uploadimage is cast to Button, so changing that layout element to another widget type breaks
    // binding when the screen opens.
    target.uploadimage = Utils.castView(view, R.id.uploadimage, "field 'uploadimage'", Button.class);
    uploadimageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SQDetailActivity target = this.target;
    // A second unbind call finds target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as spent before any field is touched.
    this.target = null;

    // Nulling the activity's fields stops it from holding these views after unbind. Code that
    // reads them afterwards will see null.
    target.ivReturn = null;
    target.tvCancel = null;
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
    target.time1 = null;
    target.time2 = null;
    target.gridView = null;
    target.imvSellthreePhoto = null;
    target.mLayout = null;
    target.uploadimage = null;
    target.imageAdd = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    ivReturnClickView.setOnClickListener(null);
    ivReturnClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    stateButton2ClickView.setOnClickListener(null);
    stateButton2ClickView = null;
    stateButton3ClickView.setOnClickListener(null);
    stateButton3ClickView = null;
    imvSellthreePhotoClickView.setOnClickListener(null);
    imvSellthreePhotoClickView = null;
    uploadimageClickView.setOnClickListener(null);
    uploadimageClickView = null;
  }
}

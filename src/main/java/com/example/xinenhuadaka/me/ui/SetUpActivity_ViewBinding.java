/*
 * Looks up SetUpActivity's seven views in the given root and writes them into the activity's
 * fields. Clicks on the back icon, the code label and both buttons all go to the single
 * onViewClicked(View), which must tell them apart by id. The four clickable views are also kept
 * here so unbind() can take their listeners off after nulling the activity's fields. A binding can
 * be unbound once; a second call throws.
 */
package com.example.xinenhuadaka.me.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). That null is what makes a repeated unbind() throw instead of clearing
   * the fields twice.
   */
  private SetUpActivity target;

  private View viewIvReturn;

  private View viewTvCode;

  private View viewBtnEditPhone;

  private View viewBtnOut;

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have put the layout
    // in place. A missing id makes findRequiredView throw IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    // The debouncing listener drops a tap made while an earlier debounced tap is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display and input views are only assigned and get no listener, so they need no entry in
    // unbind's listener section.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_phone, "field 'btnEditPhone' and method 'onViewClicked'");
    target.btnEditPhone = Utils.castView(view, R.id.btn_edit_phone, "field 'btnEditPhone'", Button.class);
    viewBtnEditPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out, "field 'btnOut' and method 'onViewClicked'");
    target.btnOut = Utils.castView(view, R.id.btn_out, "field 'btnOut'", Button.class);
    viewBtnOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call finds null and throws.
    this.target = null;

    target.ivReturn = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.btnEditPhone = null;
    target.btnOut = null;

    // Each listener holds the activity through target, so removing it stops these views from
    // keeping the activity referenced.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewBtnEditPhone.setOnClickListener(null);
    viewBtnEditPhone = null;
    viewBtnOut.setOnClickListener(null);
    viewBtnOut = null;
  }
}

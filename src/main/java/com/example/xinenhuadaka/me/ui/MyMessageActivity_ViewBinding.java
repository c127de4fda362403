/*
 * Connects MyMessageActivity's annotated fields to the views of its layout and sends clicks on the
 * back arrow, avatar and save button to onViewClicked. unbind works only once: it clears the
 * fields, then detaches the listeners through the copies kept here.
 */
package com.example.xinenhuadaka.me.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call throws.
   */
  private MyMessageActivity target;

  /**
   * Kept so unbind can remove listeners after the activity's fields are cleared.
   */
  private View viewIvReturn;

  private View viewIvHead;

  private View viewBtnSave;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // Searches from the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it. A double
    // tap on save therefore sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    // The avatar is cast to CircleImageView, so the layout must declare that type or a subclass of
    // it for iv_head.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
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
    MyMessageActivity target = this.target;
    // The check runs before anything is cleared, so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.ivHead = null;
    target.etNickname = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.etDepartment = null;
    target.btnSave = null;

    // The listeners are removed through the saved copies, because target.ivReturn and the others
    // are already null.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}

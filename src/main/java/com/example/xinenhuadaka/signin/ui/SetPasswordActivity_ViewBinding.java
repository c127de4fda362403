/*
 * Connects SetPasswordActivity's annotated fields and its onViewClicked handler to views in the
 * inflated layout, and undoes those links in unbind. The constructor looks up each id under the
 * given root, and the Utils calls throw if a required view is absent or has the wrong type. The
 * three clickable views are kept in fields so unbind can remove their listeners. unbind works
 * once; a second call throws because target is already null.
 */
package com.example.xinenhuadaka.signin.ui;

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

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View viewIvVisible;

  private View viewIvInvisible;

  private View viewBtnNext;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPaw = Utils.findRequiredViewAsType(source, R.id.et_paw, "field 'etPaw'", EditText.class);
    // This view serves both as the ivInvisible field and as a click source, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.iv_invisible, "field 'ivInvisible' and method 'onViewClicked'");
    target.ivInvisible = Utils.castView(view, R.id.iv_invisible, "field 'ivInvisible'", ImageView.class);
    viewIvInvisible = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then forwards the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visible, "field 'ivVisible' and method 'onViewClicked'");
    target.ivVisible = Utils.castView(view, R.id.iv_visible, "field 'ivVisible'", ImageView.class);
    viewIvVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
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
    SetPasswordActivity target = this.target;
    // A null target marks bindings already cleared, which guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPaw = null;
    target.ivInvisible = null;
    target.ivVisible = null;
    target.tv4 = null;
    target.btnNext = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewIvInvisible.setOnClickListener(null);
    viewIvInvisible = null;
    viewIvVisible.setOnClickListener(null);
    viewIvVisible = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}

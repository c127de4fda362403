/*
 * Connects seven views of the sign-in layout to SignInActivity. The constructor looks up each view
 * by id, stores it in the activity's matching field and gives it a click listener that forwards to
 * the activity's onViewClicked. It also keeps its own reference to each view so unbind can detach
 * the listener later. Binding must run on the UI thread after the activity's content view is set,
 * because every lookup starts from the decor view. unbind undoes all of this once and clears both
 * sides.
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

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value makes a second unbind throw.
   */
  private SignInActivity target;

  /**
   * Each view* field keeps a view that received a listener, so unbind can remove that listener
   * even after the activity's fields are cleared.
   */
  private View viewIvLogo;

  private View viewEtPhone;

  private View viewIvClean;

  private View viewEtPaw;

  private View viewBtnSignin;

  private View viewTvForget;

  private View viewTvRegister;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and names the field and method in the message.
    // castView then checks the type, so a TextView at iv_logo would fail the ImageView cast.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    viewIvLogo = view;
    // All seven views share one onViewClicked, which tells them apart by the view passed in. The
    // debouncing listener drops a click that arrives in quick succession after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onViewClicked'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    viewEtPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    viewIvClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_paw, "field 'etPaw' and method 'onViewClicked'");
    target.etPaw = Utils.castView(view, R.id.et_paw, "field 'etPaw'", EditText.class);
    viewEtPaw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'btnSignin' and method 'onViewClicked'");
    target.btnSignin = Utils.castView(view, R.id.btn_signin, "field 'btnSignin'", Button.class);
    viewBtnSignin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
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
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeat call fails at the check
    // above instead of touching the views again.
    this.target = null;

    target.ivLogo = null;
    target.etPhone = null;
    target.ivClean = null;
    target.etPaw = null;
    target.btnSignin = null;
    target.tvForget = null;
    target.tvRegister = null;

    // Removing the listener stops clicks from reaching the released activity through the target
    // that the anonymous listener captured.
    viewIvLogo.setOnClickListener(null);
    viewIvLogo = null;
    viewEtPhone.setOnClickListener(null);
    viewEtPhone = null;
    viewIvClean.setOnClickListener(null);
    viewIvClean = null;
    viewEtPaw.setOnClickListener(null);
    viewEtPaw = null;
    viewBtnSignin.setOnClickListener(null);
    viewBtnSignin = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
  }
}

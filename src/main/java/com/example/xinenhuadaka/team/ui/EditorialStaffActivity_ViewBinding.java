/*
 * Looks up seven views of the layout by id and stores them in EditorialStaffActivity's fields.
 * Five of them also get a debounced click listener, which this object keeps so unbind can remove
 * it. The two text fields are bound without listeners, so only the other five appear in unbind's
 * listener cleanup. unbind may run once: it clears the activity's fields and the listeners, then
 * refuses a second call.
 */
package com.example.xinenhuadaka.team.ui;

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

/**
 * Binds activity_editorial_staff views to EditorialStaffActivity and routes clicks on the return,
 * department, entry date, save and delete views to onViewClicked.
 */
public class EditorialStaffActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so the check on it guards against a second release.
   */
  private EditorialStaffActivity target;

  private View viewIvReturn;

  private View viewTvDepartment;

  private View viewTvEntryTime;

  private View viewBtnSave;

  private View viewBtnDelete;

  @UiThread
  public EditorialStaffActivity_ViewBinding(EditorialStaffActivity target) {
    // Searches from the decor view, so it must run after setContentView; onCreate meets this by
    // calling ButterKnife.bind after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorialStaffActivity_ViewBinding(final EditorialStaffActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once with the field and method named, so the layout and the activity
    // must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that need no
    // listener.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tvDepartment' and method 'onViewClicked'");
    target.tvDepartment = Utils.castView(view, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    viewTvDepartment = view;
    // The same onViewClicked handles all five views and dispatches on the id of the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_entry_time, "field 'tvEntryTime' and method 'onViewClicked'");
    target.tvEntryTime = Utils.castView(view, R.id.tv_entry_time, "field 'tvEntryTime'", TextView.class);
    viewTvEntryTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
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
    EditorialStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated unbind fails the check instead of clearing the views twice.
    this.target = null;

    target.ivReturn = null;
    target.etName = null;
    target.etPosition = null;
    target.tvDepartment = null;
    target.tvEntryTime = null;
    target.btnSave = null;
    target.btnDelete = null;

    // Only the five clickable views have listeners to remove; the edit texts need just the field
    // reset above.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvDepartment.setOnClickListener(null);
    viewTvDepartment = null;
    viewTvEntryTime.setOnClickListener(null);
    viewTvEntryTime = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}

/*
 * Connects DepartmentInstallActivity's annotated fields and its click method to the inflated
 * layout. The constructor finds each view by id, casts it to the declared type and stores it on
 * the target. The cancel, complete, supervisor and delete views are also kept here and given
 * debouncing listeners that all forward to onViewClicked. tvDepartment, etDepartmentName,
 * tvTeamName and tv2 are bound without listeners. unbind clears every field and listener and can
 * run only once.
 */
package com.example.xinenhuadaka.team.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class DepartmentInstallActivity_ViewBinding implements Unbinder {
  private DepartmentInstallActivity target;

  private View cancelClickView;

  private View completeClickView;

  private View supervisorClickView;

  private View deleteClickView;

  @UiThread
  public DepartmentInstallActivity_ViewBinding(DepartmentInstallActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentInstallActivity_ViewBinding(final DepartmentInstallActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, and it appears in the failure if the layout
    // lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    // The debouncing listener drops a rapid repeat tap that would otherwise run onViewClicked
    // again, for example sending a second save or delete request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; findRequiredViewAsType finds and casts the view in one step.
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    completeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDepartmentName = Utils.findRequiredViewAsType(source, R.id.et_department_name, "field 'etDepartmentName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_supervisor, "field 'tvSupervisor' and method 'onViewClicked'");
    target.tvSupervisor = Utils.castView(view, R.id.tv_supervisor, "field 'tvSupervisor'", TextView.class);
    supervisorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    // tv2 is bound because showPupWindow uses it as the popup's anchor.
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentInstallActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the click-view fields already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvDepartment = null;
    target.tvComplete = null;
    target.etDepartmentName = null;
    target.tvSupervisor = null;
    target.btnDelete = null;
    target.tvTeamName = null;
    target.tv2 = null;

    // Listeners are detached through the saved views, because the target's fields were cleared
    // above.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    completeClickView.setOnClickListener(null);
    completeClickView = null;
    supervisorClickView.setOnClickListener(null);
    supervisorClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}

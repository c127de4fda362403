/*
 * Binds CreateTeamActivity's return icon, create button and two text fields, and sends clicks on
 * the icon and button to onViewClicked. The one-argument constructor searches the window's decor
 * view, so the layout must already be set. unbind clears the target's fields and detaches both
 * listeners, and it throws if called a second time.
 */
package com.example.xinenhuadaka.team.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class CreateTeamActivity_ViewBinding implements Unbinder {
  private CreateTeamActivity target;

  /**
   * view7f080172 holds the return icon and view7f080062 the create button, so unbind can detach
   * their listeners.
   */
  private View view7f080172;

  private View view7f080062;

  @UiThread
  public CreateTeamActivity_ViewBinding(CreateTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTeamActivity_ViewBinding(final CreateTeamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view7f080172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_team, "field 'btnCreateTeam' and method 'onViewClicked'");
    target.btnCreateTeam = Utils.castView(view, R.id.btn_create_team, "field 'btnCreateTeam'", Button.class);
    view7f080062 = view;
    // Rapid repeat taps on the create button are ignored here, which limits duplicate createTeam
    // requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text fields are read only when create is pressed, so they are bound without listeners.
    target.etTeamName = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'etTeamName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTeamActivity target = this.target;
    // Clearing target first means a repeated unbind reaches this exception rather than touching
    // fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.btnCreateTeam = null;
    target.etTeamName = null;
    target.etName = null;

    view7f080172.setOnClickListener(null);
    view7f080172 = null;
    view7f080062.setOnClickListener(null);
    view7f080062 = null;
  }
}

/*
 * Stores four views of the join layout in InviteActivity's fields and gives the return and join
 * views a debounced listener, keeping a reference to each here. unbind clears the fields and those
 * two listeners, and throws if called a second time.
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
 * Binds activity_invite views to InviteActivity and routes clicks on the return and join buttons
 * to onViewClicked.
 */
public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View viewIvReturn;

  private View viewBtnJoin;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The team name and the name input are bound by type only, with no listener to remove later.
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    viewBtnJoin = view;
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
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeated unbind throw at the check above.
    this.target = null;

    target.ivReturn = null;
    target.tvTeamName = null;
    target.etName = null;
    target.btnJoin = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewBtnJoin.setOnClickListener(null);
    viewBtnJoin = null;
  }
}

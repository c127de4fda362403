/*
 * Connects AddTeamActivity's view fields to its layout and routes taps on the return and search
 * views to onViewClicked. The constructor looks up each id, stores it in the matching field, and
 * keeps the two clickable views. unbind reverses this and may be called only once.
 */
package com.example.xinenhuadaka.team.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class AddTeamActivity_ViewBinding implements Unbinder {
  private AddTeamActivity target;

  private View ivReturnClick;
  private View btnSearchClick;

  @UiThread
  public AddTeamActivity_ViewBinding(AddTeamActivity target) {
    // Uses the window's decor view as the root to search, so the whole content layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTeamActivity_ViewBinding(final AddTeamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or has the wrong
    // type, naming the field in the message.
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    // Kept so unbind can detach the listener after the field on the activity is cleared.
    ivReturnClick = view;
    // DebouncingOnClickListener drops further clicks on bound views until the main thread
    // re-enables them, so a rapid double tap triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    btnSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlTeam = Utils.findRequiredViewAsType(source, R.id.rl_team, "field 'rlTeam'", RecyclerView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTeamActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv0 = null;
    target.ivReturn = null;
    target.btnSearch = null;
    target.etSearch = null;
    target.rlTeam = null;
    target.ivDefault = null;

    // Removing the listeners stops stale clicks from calling into a finished activity.
    ivReturnClick.setOnClickListener(null);
    ivReturnClick = null;
    btnSearchClick.setOnClickListener(null);
    btnSearchClick = null;
  }
}

/*
 * Connects AttendanceRulesActivity's annotated fields and click handler to the views of its layout
 * using ButterKnife's Utils helpers. The constructor looks up each id under a root view and
 * assigns it to the matching field. For six views it also installs a debouncing listener that
 * forwards to onViewClicked. It keeps those clickable views so unbind can detach their listeners
 * and null every field it set.
 */
package com.example.xinenhuadaka.team.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class AttendanceRulesActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is null after unbind, which is how a second unbind is detected.
     */
    private AttendanceRulesActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners; tv2 through tv6 have no
     * activity field of their own.
     */
    private View viewIvReturn;

    private View viewBtnCreateTeam;

    private View viewTv2;

    private View viewTv3;

    private View viewTv5;

    private View viewTv6;

    @UiThread
    public AttendanceRulesActivity_ViewBinding(AttendanceRulesActivity target) {
        // Binds against the window's decor view, so the content view must already be set, as it is
        // when ButterKnife.bind follows setContentView in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttendanceRulesActivity_ViewBinding(final AttendanceRulesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source, and the string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        viewIvReturn = view;
        // After a click, DebouncingOnClickListener ignores clicks on any such listener until a
        // runnable it posts has run; only then does it call doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Combines the lookup with a type check and fails with the given description if the view
        // is not a TextView.
        target.tvShifts = Utils.findRequiredViewAsType(source, R.id.tv_shifts, "field 'tvShifts'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivTimeRight = Utils.findRequiredViewAsType(source, R.id.iv_time_right, "field 'ivTimeRight'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.ivDateRight = Utils.findRequiredViewAsType(source, R.id.iv_date_right, "field 'ivDateRight'", ImageView.class);
        target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.ivDistanceRight = Utils.findRequiredViewAsType(source, R.id.iv_distance_right, "field 'ivDistanceRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_create_team, "field 'btnCreateTeam' and method 'onViewClicked'");
        target.btnCreateTeam = Utils.castView(view, R.id.btn_create_team, "field 'btnCreateTeam'", Button.class);
        viewBtnCreateTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.listPosition = Utils.findRequiredViewAsType(source, R.id.list_position, "field 'listPosition'", ListView.class);
        // These rows only need a click listener, so no field is assigned.
        view = Utils.findRequiredView(source, R.id.tv2, "method 'onViewClicked'");
        viewTv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv3, "method 'onViewClicked'");
        viewTv3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv5, "method 'onViewClicked'");
        viewTv5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv6, "method 'onViewClicked'");
        viewTv6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws because target is already null; fields are cleared before listeners are
     * removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        AttendanceRulesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity holds no views after unbinding.
        target.ivReturn = null;
        target.tvShifts = null;
        target.tvTime = null;
        target.ivTimeRight = null;
        target.tvDate = null;
        target.ivDateRight = null;
        target.tvPlace = null;
        target.ivAdd = null;
        target.tvDistance = null;
        target.ivDistanceRight = null;
        target.btnCreateTeam = null;
        target.listPosition = null;

        // Listeners are removed as well, since each one keeps a reference to the activity as its
        // target.
        viewIvReturn.setOnClickListener(null);
        viewIvReturn = null;
        viewBtnCreateTeam.setOnClickListener(null);
        viewBtnCreateTeam = null;
        viewTv2.setOnClickListener(null);
        viewTv2 = null;
        viewTv3.setOnClickListener(null);
        viewTv3 = null;
        viewTv5.setOnClickListener(null);
        viewTv5 = null;
        viewTv6.setOnClickListener(null);
        viewTv6 = null;
    }
}

/*
 * Connects KQBaobiaoActivity's views to its fields and sends clicks on the back icon, both date
 * fields and the export button to onViewClicked; unbind reverses this. The one-argument
 * constructor searches the window's decor view. Each clickable view is also kept in a private
 * field so unbind can detach its listener after the target's fields are cleared, while tvUrl is
 * only looked up and gets no listener.
 */
package com.example.xinenhuadaka.team.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class KQBaobiaoActivity_ViewBinding implements Unbinder {
    private KQBaobiaoActivity target;

    /**
     * Kept because unbind must remove each listener it set; the target's own fields are nulled
     * first, so these are the only remaining handles.
     */
    private View view7f080172;
    private View view7f0802e5;
    private View view7f080292;
    private View view7f080067;

    @UiThread
    public KQBaobiaoActivity_ViewBinding(KQBaobiaoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KQBaobiaoActivity_ViewBinding(final KQBaobiaoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        view7f080172 = view;
        // ButterKnife's DebouncingOnClickListener filters clicks that arrive right after one it
        // already handled, so rapid repeated taps are dropped before onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_up_time, "field 'tvUpTime' and method 'onViewClicked'");
        target.tvUpTime = Utils.castView(view, R.id.tv_up_time, "field 'tvUpTime'", TextView.class);
        view7f0802e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_down_time, "field 'tvDownTime' and method 'onViewClicked'");
        target.tvDownTime = Utils.castView(view, R.id.tv_down_time, "field 'tvDownTime'", TextView.class);
        view7f080292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_export, "field 'btnExport' and method 'onViewClicked'");
        target.btnExport = Utils.castView(view, R.id.btn_export, "field 'btnExport'", Button.class);
        view7f080067 = view;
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
        // A second call finds target already null and throws IllegalStateException.
        KQBaobiaoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivReturn = null;
        target.tvUpTime = null;
        target.tvDownTime = null;
        target.tvUrl = null;
        target.btnExport = null;

        view7f080172.setOnClickListener(null);
        view7f080172 = null;
        view7f0802e5.setOnClickListener(null);
        view7f0802e5 = null;
        view7f080292.setOnClickListener(null);
        view7f080292 = null;
        view7f080067.setOnClickListener(null);
        view7f080067 = null;
    }
}

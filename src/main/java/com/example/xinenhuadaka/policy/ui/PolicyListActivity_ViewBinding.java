/*
 * Connects PolicyListActivity to its layout for ButterKnife. It looks up the return button, the
 * ViewPager and four tab labels by id and stores them in the activity's fields. It also puts a
 * debounced click listener on the return button and on each label, and each listener passes the
 * clicked view to onViewClicked. The five clickable views are also kept here, so unbind can remove
 * their listeners after it has nulled the activity's fields. unbind works once; a second call
 * throws.
 */
package com.example.xinenhuadaka.policy.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class PolicyListActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private PolicyListActivity target;

    /**
     * This field and the four below keep the clickable views so their listeners can be removed in
     * unbind.
     */
    private View view7f080172;
    private View view7f0802a0;
    private View view7f080298;
    private View view7f0802c6;
    private View view7f0802eb;

    @UiThread
    public PolicyListActivity_ViewBinding(PolicyListActivity target) {
        // Uses the window's decor view as the search root, so any view id in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PolicyListActivity_ViewBinding(final PolicyListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and this description
        // names both the field and the click method in that error.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        view7f080172 = view;
        // The debounced listener ignores repeat clicks until the main thread has handled the first
        // one, so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can tell the return button from
                // the labels by its id.
                target.onViewClicked(p0);
            }
        });
        // The pager has no click handler, so it is only found and cast, both in one step.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        // Each of the four labels follows the same pattern: look up, cast into the activity field,
        // keep the view, and attach a listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_keji, "field 'tvKeji' and method 'onViewClicked'");
        target.tvKeji = Utils.castView(view, R.id.tv_keji, "field 'tvKeji'", TextView.class);
        view7f0802a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gongxin, "field 'tvGongxin' and method 'onViewClicked'");
        target.tvGongxin = Utils.castView(view, R.id.tv_gongxin, "field 'tvGongxin'", TextView.class);
        view7f080298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_renshe, "field 'tvRenshe' and method 'onViewClicked'");
        target.tvRenshe = Utils.castView(view, R.id.tv_renshe, "field 'tvRenshe'", TextView.class);
        view7f0802c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zhengwei, "field 'tvZhengwei' and method 'onViewClicked'");
        target.tvZhengwei = Utils.castView(view, R.id.tv_zhengwei, "field 'tvZhengwei'", TextView.class);
        view7f0802eb = view;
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
        PolicyListActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields means later code in the activity sees null instead of
        // views from the unbound layout.
        target.ivReturn = null;
        target.vp = null;
        target.tvKeji = null;
        target.tvGongxin = null;
        target.tvRenshe = null;
        target.tvZhengwei = null;

        // Listeners are removed through the kept views because the activity's fields were nulled
        // just above; each kept view is nulled afterwards.
        view7f080172.setOnClickListener(null);
        view7f080172 = null;
        view7f0802a0.setOnClickListener(null);
        view7f0802a0 = null;
        view7f080298.setOnClickListener(null);
        view7f080298 = null;
        view7f0802c6.setOnClickListener(null);
        view7f0802c6 = null;
        view7f0802eb.setOnClickListener(null);
        view7f0802eb = null;
    }
}

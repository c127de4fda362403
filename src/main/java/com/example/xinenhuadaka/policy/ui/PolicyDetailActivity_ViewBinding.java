/*
 * Connects PolicyDetailActivity to its layout for ButterKnife. It finds each annotated view by id,
 * casts it into the activity's fields, and puts a debounced click listener on the return button
 * that calls onViewClicked. unbind undoes this by nulling the fields and removing that listener,
 * and it works only once per binding.
 */
package com.example.xinenhuadaka.policy.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class PolicyDetailActivity_ViewBinding implements Unbinder {
    private PolicyDetailActivity target;

    /**
     * Keeps the return button so unbind can still remove its click listener after the activity's
     * fields are nulled.
     */
    private View view7f080172;

    @UiThread
    public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target) {
        // Uses the window's decor view as the search root, so any view id in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PolicyDetailActivity_ViewBinding(final PolicyDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        view7f080172 = view;
        // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the
        // first one, so a quick double tap on return calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // findRequiredViewAsType does the lookup and the typed cast in one step for views that
        // have no click handler.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", WebView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PolicyDetailActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.tvTitle = null;
        target.tvName = null;
        target.webContent = null;
        target.tvTime = null;
        target.scroll = null;

        // The listener is removed through the kept view because target.ivReturn was already nulled
        // above.
        view7f080172.setOnClickListener(null);
        view7f080172 = null;
    }
}

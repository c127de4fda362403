/*
 * Finds the refresh layout and the RecyclerView in the given root and writes them into
 * PolicyFragment's fields. unbind() nulls them again and throws if it is called a second time.
 * Only the root-taking constructor exists, so the caller passes the fragment's inflated view.
 */
package com.example.xinenhuadaka.policy.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds PolicyFragment's refresh layout and list to the views in layout_fragment_policy. It has no
 * click handlers.
 */
public class PolicyFragment_ViewBinding implements Unbinder {
    private PolicyFragment target;

    @UiThread
    public PolicyFragment_ViewBinding(PolicyFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the id is missing or the view is of
        // another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PolicyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a second unbind() throw.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}

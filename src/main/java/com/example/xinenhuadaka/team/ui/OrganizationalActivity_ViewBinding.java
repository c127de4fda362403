/*
 * Connects OrganizationalActivity's views to its fields and sends clicks on the back icon and the
 * add button to onViewClicked; unbind clears both. The one-argument constructor searches the
 * window's decor view. The name label and the two RecyclerViews are only looked up by type and get
 * no listener, so just the two clickable views are kept in private fields for unbind.
 */
package com.example.xinenhuadaka.team.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class OrganizationalActivity_ViewBinding implements Unbinder {
    private OrganizationalActivity target;

    /**
     * Handles to the two clickable views, needed by unbind to remove their listeners after the
     * target's fields are nulled.
     */
    private View view7f080172;
    private View view7f08005d;

    @UiThread
    public OrganizationalActivity_ViewBinding(OrganizationalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrganizationalActivity_ViewBinding(final OrganizationalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; castView then checks that
        // the view has the expected type.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        view7f080172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCorporateName = Utils.findRequiredViewAsType(source, R.id.tv_corporate_name, "field 'tvCorporateName'", TextView.class);
        target.listDepartment = Utils.findRequiredViewAsType(source, R.id.list_department, "field 'listDepartment'", RecyclerView.class);
        target.listStaff = Utils.findRequiredViewAsType(source, R.id.list_staff, "field 'listStaff'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
        view7f08005d = view;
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
        // Calling unbind twice throws IllegalStateException because target is already null.
        OrganizationalActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivReturn = null;
        target.tvCorporateName = null;
        target.listDepartment = null;
        target.listStaff = null;
        target.btnAdd = null;

        view7f080172.setOnClickListener(null);
        view7f080172 = null;
        view7f08005d.setOnClickListener(null);
        view7f08005d = null;
    }
}

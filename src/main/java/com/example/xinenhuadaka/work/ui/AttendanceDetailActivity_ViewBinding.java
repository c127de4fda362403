/*
 * Binds AttendanceDetailActivity's annotated fields to the views with matching ids under a root
 * view and sends clicks on the two image views to onViewClicked; unbind undoes all of it. The
 * one-argument constructor uses the window's decor view as that root, so the content view must
 * already be set. Lookups go through ButterKnife's Utils, which throws when a required id is
 * absent or a view has the wrong type.
 */
package com.example.xinenhuadaka.work.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;
import com.flyco.tablayout.SlidingTabLayout;

public class AttendanceDetailActivity_ViewBinding implements Unbinder {
    private AttendanceDetailActivity target;
    private View ivReturnView;
    private View ivRimageView;

    @UiThread
    public AttendanceDetailActivity_ViewBinding(AttendanceDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttendanceDetailActivity_ViewBinding(final AttendanceDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        // Kept so unbind can detach the listener from this view.
        ivReturnView = view;
        // A debouncing listener: taps that arrive before the main thread has finished with the
        // previous one are dropped, so a burst of taps gives one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rimage, "field 'ivRimage' and method 'onViewClicked'");
        target.ivRimage = Utils.castView(view, R.id.iv_rimage, "field 'ivRimage'", ImageView.class);
        ivRimageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tabLayout_3 = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tabLayout_3'", SlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceDetailActivity target = this.target;
        // A second unbind throws, since target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.ivRimage = null;
        target.tabLayout_3 = null;
        target.vp = null;
        target.ll = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer keep the activity reachable through them.
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
        ivRimageView.setOnClickListener(null);
        ivRimageView = null;
    }
}

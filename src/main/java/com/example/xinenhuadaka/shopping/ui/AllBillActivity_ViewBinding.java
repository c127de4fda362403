/*
 * Binds AllBillActivity's views for ButterKnife by finding iv_return and list in a source view,
 * storing them in the activity's fields and sending return-button clicks to onViewClicked. unbind
 * reverses this by clearing the fields and the click listener, and a second call throws.
 */
package com.example.xinenhuadaka.shopping.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class AllBillActivity_ViewBinding implements Unbinder {
    private AllBillActivity target;

    private View ivReturnView;

    @UiThread
    public AllBillActivity_ViewBinding(AllBillActivity target) {
        // Uses the window's decor view, so it must run after setContentView, or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllBillActivity_ViewBinding(final AllBillActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        // Kept so that unbind can remove the click listener after the target reference is cleared.
        ivReturnView = view;
        // DebouncingOnClickListener ignores clicks that follow too closely after one just handled,
        // so one tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllBillActivity target = this.target;
        // target is nulled on the first unbind, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.list = null;

        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
    }
}

/*
 * Binds MainActivity's views from its layout. The constructor looks up four image buttons, a text
 * view and a view pager and stores them in the activity's fields. It sends clicks on the four
 * buttons to the activity's onViewClicked. unbind reverses this, clearing those fields and the
 * button listeners, and may run only once per binding.
 */
package com.example.xinenhuadaka;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private MainActivity target;

  /**
   * The button views are kept only so unbind can remove the listeners set here; tv1 and vp get no
   * listener and so have no such field.
   */
  private View viewIbHome;

  private View viewIbFind;

  private View viewIbOrder;

  private View viewIbMy;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the id is missing from source, naming
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.ib_home, "field 'ibHome' and method 'onViewClicked'");
    target.ibHome = Utils.castView(view, R.id.ib_home, "field 'ibHome'", ImageButton.class);
    viewIbHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_find, "field 'ibFind' and method 'onViewClicked'");
    target.ibFind = Utils.castView(view, R.id.ib_find, "field 'ibFind'", ImageButton.class);
    viewIbFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_order, "field 'ibOrder' and method 'onViewClicked'");
    target.ibOrder = Utils.castView(view, R.id.ib_order, "field 'ibOrder'", ImageButton.class);
    viewIbOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_my, "field 'ibMy' and method 'onViewClicked'");
    target.ibMy = Utils.castView(view, R.id.ib_my, "field 'ibMy'", ImageButton.class);
    viewIbMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind stops here instead of reaching the view fields that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibHome = null;
    target.ibFind = null;
    target.ibOrder = null;
    target.ibMy = null;
    target.tv1 = null;
    target.vp = null;

    // Removing each listener drops the anonymous class that holds the activity as target.
    viewIbHome.setOnClickListener(null);
    viewIbHome = null;
    viewIbFind.setOnClickListener(null);
    viewIbFind = null;
    viewIbOrder.setOnClickListener(null);
    viewIbOrder = null;
    viewIbMy.setOnClickListener(null);
    viewIbMy = null;
  }
}

/*
 * Wires a CollectionActivity to its layout by finding six views by id and storing them in the
 * activity's fields. Clicks on four image views (return, default, goods and house) are routed to
 * the activity's onViewClicked through debouncing listeners. The clicked views are also kept in
 * private fields so unbind can detach those listeners later. unbind can run only once, because it
 * clears the target, and a second call throws.
 */
package com.example.xinenhuadaka.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.view.XListView;

public class CollectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are already cleared.
   */
  private CollectionActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the activity's own field has
   * been nulled.
   */
  private View viewIvReturn;

  private View viewIvDefault;

  private View viewIvGoods;

  private View viewIvHouse;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler method and is used in the error raised
    // when iv_return is missing from source.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_default, "field 'ivDefault' and method 'onViewClicked'");
    target.ivDefault = Utils.castView(view, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    viewIvDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvCorporateName and listCollect get no listener, so they are found and cast in one step and
    // need no saved view.
    target.tvCorporateName = Utils.findRequiredViewAsType(source, R.id.tv_corporate_name, "field 'tvCorporateName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_goods, "field 'ivGoods' and method 'onViewClicked'");
    target.ivGoods = Utils.castView(view, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    viewIvGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_house, "field 'ivHouse' and method 'onViewClicked'");
    target.ivHouse = Utils.castView(view, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    viewIvHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listCollect = Utils.findRequiredViewAsType(source, R.id.list_collect, "field 'listCollect'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that any repeat call fails at the null check
    // above.
    this.target = null;

    target.ivReturn = null;
    target.ivDefault = null;
    target.tvCorporateName = null;
    target.ivGoods = null;
    target.ivHouse = null;
    target.listCollect = null;

    // The saved views are used here rather than the target's fields, because those fields were
    // nulled just above.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvDefault.setOnClickListener(null);
    viewIvDefault = null;
    viewIvGoods.setOnClickListener(null);
    viewIvGoods = null;
    viewIvHouse.setOnClickListener(null);
    viewIvHouse = null;
  }
}

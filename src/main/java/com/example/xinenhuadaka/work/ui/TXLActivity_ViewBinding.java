/*
 * Binds six views of the TXLActivity layout to its fields and sends clicks from the return and
 * clear icons to the activity's onViewClicked. Each lookup throws an IllegalStateException if the
 * id is missing or the view has the wrong type. The two clickable views are also kept here so
 * unbind can remove their listeners after nulling the activity's fields. unbind throws if called a
 * second time.
 */
package com.example.xinenhuadaka.work.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.view.XListView;
import com.kennyc.view.MultiStateView;

public class TXLActivity_ViewBinding implements Unbinder {
  private TXLActivity target;

  private View ivReturnClickView;

  private View ivClearClickView;

  @UiThread
  public TXLActivity_ViewBinding(TXLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXLActivity_ViewBinding(final TXLActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnClickView = view;
    // Both listeners call the same method, which switches on the view id to choose between
    // finishing the activity and clearing the search text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editText6 = Utils.findRequiredViewAsType(source, R.id.editText6, "field 'editText6'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearCancle = Utils.findRequiredViewAsType(source, R.id.linear_cancle, "field 'linearCancle'", LinearLayout.class);
    // The list field is bound from the xlist_campaign id and must be an XListView.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xlist_campaign, "field 'xListView'", XListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TXLActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.editText6 = null;
    target.ivClear = null;
    target.linearCancle = null;
    target.xListView = null;
    target.multiStateView = null;

    // Listeners are removed after the fields are cleared, using the references kept in this class,
    // so the views stop pointing at the activity.
    ivReturnClickView.setOnClickListener(null);
    ivReturnClickView = null;
    ivClearClickView.setOnClickListener(null);
    ivClearClickView = null;
  }
}

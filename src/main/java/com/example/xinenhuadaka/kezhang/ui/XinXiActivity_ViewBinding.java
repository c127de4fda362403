/*
 * Fills XinXiActivity's view fields from its layout and sends clicks on five of those views to the
 * activity's onViewClicked, then undoes both in unbind. The constructor looks each view up by id
 * under a root view and casts it to the field's type. For each view that gets a listener, it also
 * keeps the view in a private field so unbind can remove that listener later. unbind may run only
 * once after construction: it nulls every bound field in the activity and then detaches each
 * stored listener.
 */
package com.example.xinenhuadaka.kezhang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class XinXiActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private XinXiActivity target;

  /**
   * Each of these five fields holds a view that received a click listener, kept only so unbind can
   * clear that listener again.
   */
  private View view7f080172;

  private View view7f0802a6;

  private View view7f080248;

  private View view7f08024a;

  private View view7f08006a;

  @UiThread
  public XinXiActivity_ViewBinding(XinXiActivity target) {
    // Searches the activity's whole window from the decor view down, so every id in its content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinXiActivity_ViewBinding(final XinXiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when no view with this id exists under source.
    // The quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view7f080172 = view;
    // Every click reaches onViewClicked with the clicked view, so the activity tells the five
    // views apart by id. The debouncing base class drops further clicks until its posted reset
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    view7f0802a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need only a field, with no listener, are looked up and cast in one call.
    target.etNature = Utils.findRequiredViewAsType(source, R.id.et_nature, "field 'etNature'", EditText.class);
    target.etOrganizerName = Utils.findRequiredViewAsType(source, R.id.et_organizer_name, "field 'etOrganizerName'", EditText.class);
    target.etIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.et_identification_number, "field 'etIdentificationNumber'", EditText.class);
    target.etLegalPersonName = Utils.findRequiredViewAsType(source, R.id.et_legal_person_name, "field 'etLegalPersonName'", EditText.class);
    target.etLegalPersonNum = Utils.findRequiredViewAsType(source, R.id.et_legal_person_num, "field 'etLegalPersonNum'", EditText.class);
    target.rbZiqu = Utils.findRequiredViewAsType(source, R.id.rb_ziqu, "field 'rbZiqu'", RadioButton.class);
    target.rbYouji = Utils.findRequiredViewAsType(source, R.id.rb_youji, "field 'rbYouji'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.clZiqu = Utils.findRequiredViewAsType(source, R.id.cl_ziqu, "field 'clZiqu'", ConstraintLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv12, "field 'tv12' and method 'onViewClicked'");
    target.tv12 = Utils.castView(view, R.id.tv12, "field 'tv12'", TextView.class);
    view7f080248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv14, "field 'tv14' and method 'onViewClicked'");
    target.tv14 = Utils.castView(view, R.id.tv14, "field 'tv14'", TextView.class);
    view7f08024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etAddress is bound as a TextView, so the activity's field must accept that type.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.etAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_address_details, "field 'etAddressDetails'", EditText.class);
    target.clYouji = Utils.findRequiredViewAsType(source, R.id.cl_youji, "field 'clYouji'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_kezhang, "field 'btnKezhang' and method 'onViewClicked'");
    target.btnKezhang = Utils.castView(view, R.id.btn_kezhang, "field 'btnKezhang'", TextView.class);
    view7f08006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XinXiActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvModify = null;
    target.etNature = null;
    target.etOrganizerName = null;
    target.etIdentificationNumber = null;
    target.etLegalPersonName = null;
    target.etLegalPersonNum = null;
    target.rbZiqu = null;
    target.rbYouji = null;
    target.rg = null;
    target.clZiqu = null;
    target.etName = null;
    target.tv12 = null;
    target.tvExpress = null;
    target.etPhone = null;
    target.tv14 = null;
    target.etAddress = null;
    target.etAddressDetails = null;
    target.clYouji = null;
    target.btnKezhang = null;
    target.tv = null;

    // Each listener captures the activity, so it is removed from its view before the stored
    // reference is dropped.
    view7f080172.setOnClickListener(null);
    view7f080172 = null;
    view7f0802a6.setOnClickListener(null);
    view7f0802a6 = null;
    view7f080248.setOnClickListener(null);
    view7f080248 = null;
    view7f08024a.setOnClickListener(null);
    view7f08024a = null;
    view7f08006a.setOnClickListener(null);
    view7f08006a = null;
  }
}

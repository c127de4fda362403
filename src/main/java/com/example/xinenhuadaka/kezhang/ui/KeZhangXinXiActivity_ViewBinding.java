/*
 * Connects KeZhangXinXiActivity's annotated fields to the views of its inflated layout. Both
 * constructors end in the two-argument one, which looks up each id under source, casts the view to
 * the field's type and stores it in the activity. The six clickable views are also kept in this
 * object. Keeping them lets unbind detach their listeners after the activity's own fields have
 * been set to null.
 */
package com.example.xinenhuadaka.kezhang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

/**
 * Binds KeZhangXinXiActivity's views by id and sends clicks on the photos, the courier field, the
 * back arrow and the next button to onViewClicked. unbind clears everything it set.
 */
public class KeZhangXinXiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind sees null and throws.
   */
  private KeZhangXinXiActivity target;

  /**
   * Private copies of the clickable views. The activity's fields are cleared before the listeners
   * are removed, so unbind uses these instead.
   */
  private View viewIvReturn;

  private View viewIvLicense;

  private View viewIvCardFace;

  private View viewIvCardBack;

  private View viewTvExpress;

  private View viewBtnNext;

  @UiThread
  public KeZhangXinXiActivity_ViewBinding(KeZhangXinXiActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeZhangXinXiActivity_ViewBinding(final KeZhangXinXiActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what names the field and method in the error raised when the id is
    // missing under source.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs the
    // re-enable it posts. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'ivLicense' and method 'onViewClicked'");
    target.ivLicense = Utils.castView(view, R.id.iv_license, "field 'ivLicense'", ImageView.class);
    viewIvLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_face, "field 'ivCardFace' and method 'onViewClicked'");
    target.ivCardFace = Utils.castView(view, R.id.iv_card_face, "field 'ivCardFace'", ImageView.class);
    viewIvCardFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    viewIvCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are found and cast in one call, and no copy is kept, because
    // there is no listener to remove later.
    target.etCompanyType = Utils.findRequiredViewAsType(source, R.id.et_company_type, "field 'etCompanyType'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etRegNum = Utils.findRequiredViewAsType(source, R.id.et_reg_num, "field 'etRegNum'", EditText.class);
    target.etLegalName = Utils.findRequiredViewAsType(source, R.id.et_legal_name, "field 'etLegalName'", EditText.class);
    target.etLegalNationality = Utils.findRequiredViewAsType(source, R.id.et_legal_nationality, "field 'etLegalNationality'", EditText.class);
    target.etLegalNum = Utils.findRequiredViewAsType(source, R.id.et_legal_num, "field 'etLegalNum'", EditText.class);
    target.etLegalSex = Utils.findRequiredViewAsType(source, R.id.et_legal_sex, "field 'etLegalSex'", EditText.class);
    target.etLegalBirth = Utils.findRequiredViewAsType(source, R.id.et_legal_birth, "field 'etLegalBirth'", EditText.class);
    target.etIssue = Utils.findRequiredViewAsType(source, R.id.et_issue, "field 'etIssue'", EditText.class);
    target.etStartDate = Utils.findRequiredViewAsType(source, R.id.et_start_date, "field 'etStartDate'", EditText.class);
    target.etEndDate = Utils.findRequiredViewAsType(source, R.id.et_end_date, "field 'etEndDate'", EditText.class);
    // The radio group, both buttons and the mail section are bound here, before the activity's
    // init runs and uses them.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rbZiqu = Utils.findRequiredViewAsType(source, R.id.rb_ziqu, "field 'rbZiqu'", RadioButton.class);
    target.rbYouji = Utils.findRequiredViewAsType(source, R.id.rb_youji, "field 'rbYouji'", RadioButton.class);
    target.llYouji = Utils.findRequiredViewAsType(source, R.id.ll_youji, "field 'llYouji'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // tv_express is both a bound field and a click source, so it takes the same find, cast, save
    // and listen steps as the images.
    view = Utils.findRequiredView(source, R.id.tv_express, "field 'tvExpress' and method 'onViewClicked'");
    target.tvExpress = Utils.castView(view, R.id.tv_express, "field 'tvExpress'", TextView.class);
    viewTvExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_address_details, "field 'etAddressDetails'", EditText.class);
    // btn_next is cast to TextView, so the layout's view only needs to be a TextView or a subclass
    // of one.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeZhangXinXiActivity target = this.target;
    // Clearing target first makes any repeated call fail at this check instead of partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity meets null.
    target.ivReturn = null;
    target.ivLicense = null;
    target.ivCardFace = null;
    target.ivCardBack = null;
    target.etCompanyType = null;
    target.etCompanyName = null;
    target.etRegNum = null;
    target.etLegalName = null;
    target.etLegalNationality = null;
    target.etLegalNum = null;
    target.etLegalSex = null;
    target.etLegalBirth = null;
    target.etIssue = null;
    target.etStartDate = null;
    target.etEndDate = null;
    target.rg = null;
    target.rbZiqu = null;
    target.rbYouji = null;
    target.llYouji = null;
    target.etName = null;
    target.tvExpress = null;
    target.etPhone = null;
    target.etAddressDetails = null;
    target.btnNext = null;

    // Detaching the listeners stops them from holding the activity through the views' click
    // handlers.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvLicense.setOnClickListener(null);
    viewIvLicense = null;
    viewIvCardFace.setOnClickListener(null);
    viewIvCardFace = null;
    viewIvCardBack.setOnClickListener(null);
    viewIvCardBack = null;
    viewTvExpress.setOnClickListener(null);
    viewTvExpress = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}

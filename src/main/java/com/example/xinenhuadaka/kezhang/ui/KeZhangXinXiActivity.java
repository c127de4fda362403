/*
 * Collects the photos and typed details of a seal application, checks them, and starts
 * XinXiActivity with them as intent extras. init fills the courier list and wires the radio group,
 * which switches flag and shows or hides the mail section. Tapping a photo opens the image picker
 * under that photo's request code, and onActivityResult stores the returned path and previews it.
 * next() reads the three paths and flag, so the order is: pick the photos, fill the fields, then
 * tap next. A missing photo or empty field stops it with a toast.
 */
package com.example.xinenhuadaka.kezhang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.entity.CardBackInfo;
import com.example.xinenhuadaka.entity.CardFaceInfo;
import com.example.xinenhuadaka.entity.LicenseStringInfo;
import com.example.xinenhuadaka.entity.ThisType;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Gathers the documents of a seal application: photos of the business licence and of both sides
 * of the legal person's ID card, the details written on them, and the pickup or mail choice. The
 * details are typed in by the user and handed to XinXiActivity for review and submission. The
 * region of a mail delivery is not asked here: XinXiActivity's region picker gives the region codes
 * the submission needs, which an address text passed on would lack.
 */
public class KeZhangXinXiActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_license)
    ImageView ivLicense;
    @BindView(R.id.iv_card_face)
    ImageView ivCardFace;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.et_company_type)
    EditText etCompanyType;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_reg_num)
    EditText etRegNum;
    @BindView(R.id.et_legal_name)
    EditText etLegalName;
    @BindView(R.id.et_legal_nationality)
    EditText etLegalNationality;
    @BindView(R.id.et_legal_num)
    EditText etLegalNum;
    @BindView(R.id.et_legal_sex)
    EditText etLegalSex;
    @BindView(R.id.et_legal_birth)
    EditText etLegalBirth;
    @BindView(R.id.et_issue)
    EditText etIssue;
    @BindView(R.id.et_start_date)
    EditText etStartDate;
    @BindView(R.id.et_end_date)
    EditText etEndDate;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb_ziqu)
    RadioButton rbZiqu;
    @BindView(R.id.rb_youji)
    RadioButton rbYouji;
    @BindView(R.id.ll_youji)
    LinearLayout llYouji;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address_details)
    EditText etAddressDetails;
    @BindView(R.id.btn_next)
    TextView btnNext;

    /**
     * Request codes of the image picker, one per photo.
     */
    final int licenseRequestCode = 1;
    final int cardFaceRequestCode = 2;
    final int cardBackRequestCode = 3;

    /**
     * Absolute path of each chosen photo. Each stays null until the picker returns a file, and
     * next() refuses to go on while any is null.
     */
    private String licensePath;
    private String cardFacePath;
    private String cardBackPath;
    /**
     * Written only by the radio listener. next() reads it to decide whether the mail fields are
     * required, and passes it on as the "flag" extra.
     */
    private int flag = 10;//flag==10为自取，flag==20为邮寄

    /**
     * Courier choices for the picker. The picker's first-wheel index points straight into this
     * list, so list order is display order.
     */
    private ArrayList<ThisType> types = new ArrayList<>();
    /**
     * Rebuilt on every tap of tv_express, so only the latest instance is kept.
     */
    private OptionsPickerView pvNoLinkOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_zhang_xin_xi);
        // Must come after setContentView and before init, because init touches rg and llYouji
        // through the bound fields.
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.kezhangColor);
        init();
    }

    private void init() {
        // The same couriers XinXiActivity offers.
        types.add(new ThisType(1, "顺丰"));
        types.add(new ThisType(2, "闪送"));
        types.add(new ThisType(3, "达达"));
        types.add(new ThisType(4, "韵达"));
        types.add(new ThisType(5, "申通"));
        types.add(new ThisType(6, "中通"));

        // The listener is not attached yet, so this check fires nothing. That is why the next line
        // hides the mail section itself and why flag relies on its initial 10.
        rg.check(R.id.rb_ziqu);
        llYouji.setVisibility(View.GONE);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves flag and visibility as they were.
                switch (checkedId) {
                    case R.id.rb_ziqu:
                        llYouji.setVisibility(View.GONE);
                        flag = 10;
                        break;
                    case R.id.rb_youji:
                        llYouji.setVisibility(View.VISIBLE);
                        flag = 20;
                        break;
                }
            }
        });
    }

    /**
     * Opens the image picker for one photo; the chosen file comes back in onActivityResult under
     * the same request code.
     */
    private void openImageSelector(int requestCode) {
        // Lets the picker's camera hand a file:// uri to the camera app.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        // Allows a single picture, so onActivityResult only ever needs the first path.
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns early, so a photo chosen earlier keeps its path and preview.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The picker's chosen paths. An empty or absent list is treated like a cancel.
        List<String> tempList = data.getStringArrayListExtra("select_result");
        if (tempList == null || tempList.size() == 0) {
            return;
        }
        String path = tempList.get(0);
        // The case labels are the final fields, which must keep constant initializers for this
        // switch to compile. An unknown request code matches nothing and is ignored.
        switch (requestCode) {
            case licenseRequestCode:
                licensePath = path;
                // The preview loads from the same path that next() later sends, so the user sees
                // the file that will be submitted.
                Glide.with(this).load(new File(path)).into(ivLicense);
                break;
            case cardFaceRequestCode:
                cardFacePath = path;
                Glide.with(this).load(new File(path)).into(ivCardFace);
                break;
            case cardBackRequestCode:
                cardBackPath = path;
                Glide.with(this).load(new File(path)).into(ivCardBack);
                break;
        }
    }

    @OnClick({R.id.iv_return, R.id.iv_license, R.id.iv_card_face, R.id.iv_card_back, R.id.tv_express, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_license:
                openImageSelector(licenseRequestCode);
                break;
            case R.id.iv_card_face:
                openImageSelector(cardFaceRequestCode);
                break;
            case R.id.iv_card_back:
                openImageSelector(cardBackRequestCode);
                break;
            case R.id.tv_express:
                // options1 is the row picked on the single wheel and indexes types directly. For
                // example, row 2 is the third entry, whose type id is 3, one more than its index.
                pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvExpress.setText(types.get(options1).getTypeName());
                    }
                }).build();
                // Only the first wheel is filled. Both linked wheels are null.
                pvNoLinkOptions.setNPicker(types, null, null);
                pvNoLinkOptions.show();
                break;
            case R.id.btn_next:
                next();
                break;
        }
    }

    /**
     * Checks that every photo and field is there, then opens XinXiActivity with them. The three
     * documents travel as Gson JSON of LicenseStringInfo, CardFaceInfo and CardBackInfo.
     */
    private void next() {
        // The photos are checked before any field, so a missing photo is reported first even when
        // fields are also empty.
        if (licensePath == null) {
            MyToastUtil.showToast(this, "请上传营业执照照片！");
            return;
        }
        if (cardFacePath == null) {
            MyToastUtil.showToast(this, "请上传身份证人像面照片！");
            return;
        }
        if (cardBackPath == null) {
            MyToastUtil.showToast(this, "请上传身份证国徽面照片！");
            return;
        }
        // The || chain short-circuits, so only the first empty field in form order gets a toast.
        // For example, if both the company name and the registration number are empty, only the
        // company-name message is shown.
        if (isEmpty(etCompanyType, "企业类型不得为空！") || isEmpty(etCompanyName, "企业名称不得为空！")
                || isEmpty(etRegNum, "注册号不得为空！") || isEmpty(etLegalName, "法人姓名不得为空！")
                || isEmpty(etLegalNationality, "民族不得为空！") || isEmpty(etLegalNum, "身份证号不得为空！")
                || isEmpty(etLegalSex, "性别不得为空！") || isEmpty(etLegalBirth, "出生日期不得为空！")
                || isEmpty(etIssue, "签发机关不得为空！") || isEmpty(etStartDate, "有效期开始日期不得为空！")
                || isEmpty(etEndDate, "有效期结束日期不得为空！")) {
            return;
        }
        // In pickup mode the mail fields are neither checked nor sent, even if the user typed in
        // them.
        if (flag == 20) {
            if (isEmpty(etName, "收件人姓名不得为空！") || isEmpty(tvExpress, "邮寄方式不得为空！")
                    || isEmpty(etPhone, "联系方式不得为空！") || isEmpty(etAddressDetails, "地址详情不得为空！")) {
                return;
            }
        }

        LicenseStringInfo licenseStringInfo = new LicenseStringInfo();
        // Values are copied untrimmed. isEmpty trims only for its test, so "  abc " is sent with
        // its spaces.
        licenseStringInfo.setType(etCompanyType.getText().toString());
        licenseStringInfo.setName(etCompanyName.getText().toString());
        licenseStringInfo.setReg_num(etRegNum.getText().toString());

        CardFaceInfo cardFaceInfo = new CardFaceInfo();
        cardFaceInfo.setName(etLegalName.getText().toString());
        cardFaceInfo.setNationality(etLegalNationality.getText().toString());
        cardFaceInfo.setNum(etLegalNum.getText().toString());
        cardFaceInfo.setSex(etLegalSex.getText().toString());
        cardFaceInfo.setBirth(etLegalBirth.getText().toString());

        CardBackInfo cardBackInfo = new CardBackInfo();
        cardBackInfo.setIssue(etIssue.getText().toString());
        cardBackInfo.setStart_date(etStartDate.getText().toString());
        cardBackInfo.setEnd_date(etEndDate.getText().toString());

        Gson gson = new Gson();
        Intent intent = new Intent(this, XinXiActivity.class);
        intent.putExtra("licenseString", gson.toJson(licenseStringInfo));
        intent.putExtra("cardFace", gson.toJson(cardFaceInfo));
        intent.putExtra("cardBack", gson.toJson(cardBackInfo));
        // The legal person's name travels twice: inside the cardFace JSON and as this separate
        // extra.
        intent.putExtra("legalPerson", etLegalName.getText().toString());
        intent.putExtra("flag", flag);
        // For pickup, the name, express, phone and addressDetails extras are absent altogether,
        // not empty.
        if (flag == 20) {
            intent.putExtra("name", etName.getText().toString());
            intent.putExtra("express", tvExpress.getText().toString());
            intent.putExtra("phone", etPhone.getText().toString());
            intent.putExtra("addressDetails", etAddressDetails.getText().toString());
        }
        // Only file paths are passed, not image data, so the files must still exist when
        // XinXiActivity reads them.
        intent.putExtra("licensePath", licensePath);
        intent.putExtra("cardFacePath", cardFacePath);
        intent.putExtra("cardBackPath", cardBackPath);
        startActivity(intent);
    }

    /**
     * Shows msg and returns true when the field holds no text.
     */
    private boolean isEmpty(TextView textView, String msg) {
        // Trimming makes whitespace-only input count as empty: "   " becomes "", the toast is
        // shown and true is returned. The method accepts a TextView, so it works for both the
        // EditTexts and the courier label.
        if ("".equals(textView.getText().toString().trim())) {
            MyToastUtil.showToast(this, msg);
            return true;
        }
        return false;
    }
}

/*
 * Shows the seal application details passed in by the launching Intent, lets the user unlock and
 * edit them, and uploads them with three photos as one multipart request. init reads the Intent
 * and parses the JSON extras, then initData fills the fields; initJsonData loads the region tree
 * that showPickerView uses. The fields modifyFlag, flag and province_id, city_id and region_id are
 * shared between the click handlers, the radio group listener and getMallEditAll. On submit,
 * onViewClicked checks the fields in order, shows the progress dialog and calls getMallEditAll,
 * whose callbacks dismiss that dialog.
 */
package com.example.xinenhuadaka.kezhang.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.GetJsonDataUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.RetrofitUtils;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.entity.CardBackInfo;
import com.example.xinenhuadaka.entity.CardFaceInfo;
import com.example.xinenhuadaka.entity.LicenseStringInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MallEditAllInfo;
import com.example.xinenhuadaka.entity.ProvinceInfo;
import com.example.xinenhuadaka.entity.ThisType;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * Screen for reviewing and submitting the seal application: the details the user typed on
 * KeZhangXinXiActivity and the photo paths arrive in the launching Intent, and the pickup or mail
 * choice decides which extra fields are checked and sent.
 */
public class XinXiActivity extends AppCompatActivity {

    /**
     * ButterKnife fills these views in onCreate, so they are null until bind runs; change, init
     * and initData all depend on that call having happened first.
     */
    @BindView(R.id.et_nature)
    EditText etNature;
    @BindView(R.id.et_organizer_name)
    EditText etOrganizerName;
    @BindView(R.id.et_identification_number)
    EditText etIdentificationNumber;
    @BindView(R.id.et_legal_person_name)
    EditText etLegalPersonName;
    @BindView(R.id.et_legal_person_num)
    EditText etLegalPersonNum;
    /**
     * The listener set on this group in init keeps flag in step with the checked button.
     */
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb_ziqu)
    RadioButton rbZiqu;
    @BindView(R.id.rb_youji)
    RadioButton rbYouji;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Clicking this opens the courier picker; change disables it while the form is locked.
     */
    @BindView(R.id.tv12)
    TextView tv12;
    /**
     * Shows the chosen courier's name, and that text is sent as delivery_company rather than a
     * numeric id.
     */
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Clicking this opens the three-level region picker; change disables it while the form is
     * locked.
     */
    @BindView(R.id.tv14)
    TextView tv14;
    /**
     * A TextView, so change never makes it editable; its text comes from the Intent or from the
     * region picker.
     */
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_address_details)
    EditText etAddressDetails;
    @BindView(R.id.btn_kezhang)
    TextView btnKezhang;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.cl_ziqu)
    ConstraintLayout clZiqu;
    @BindView(R.id.cl_youji)
    ConstraintLayout clYouji;

    /**
     * Raw JSON strings from the Intent; init parses them into the three Info objects below.
     */
    private String licenseString;
    private String cardFace;
    private String cardBack;
    private LicenseStringInfo licenseStringInfo;
    private CardFaceInfo cardFaceInfo;
    private CardBackInfo cardBackInfo;
    private String name;
    private String phone;
    private String address;
    private String addressDetails;
    private String express;
    private String legalPerson;
    /**
     * Local file paths of the three photos; getMallEditAll uploads each file as a multipart part.
     */
    private String licensePath;
    private String cardBackPath;
    private String cardFacePath;

    private OptionsPickerView pvCustomOptions;
    /**
     * Rebuilt on every courier click, so each click gets a fresh picker.
     */
    private OptionsPickerView pvNoLinkOptions;
    private LoginInfo.DataBean dataBean;
    private Dialog dialog;
    /**
     * Toggled by the tv_modify click and passed to change to lock or unlock the fields.
     */
    private int modifyFlag = 0;//0为不可修改，1为可修改
    /**
     * Read from the Intent in init, then updated by the radio group listener; it is sent as
     * delivery_type and decides whether the mail checks run.
     */
    private int flag;//flag==10为自取，flag==20为邮寄

    /**
     * Courier options, filled in initData; the picker's first index points into this list.
     */
    private ArrayList<ThisType> types = new ArrayList<>();
    /**
     * Holds the position picked in the courier picker, and stays -1 until a choice is made.
     */
    private int typeindex = -1;

    /**
     * Locks the form when flag is 0 and unlocks it for any other value, by switching focusability
     * on each EditText and the enabled state of the radios and picker triggers.
     */
    private void change(int flag) {
        if (flag == 0) {
            etNature.setFocusable(false);
            etNature.setFocusableInTouchMode(false);
            etOrganizerName.setFocusable(false);
            etOrganizerName.setFocusableInTouchMode(false);
            etIdentificationNumber.setFocusable(false);
            etIdentificationNumber.setFocusableInTouchMode(false);
            etLegalPersonName.setFocusable(false);
            etLegalPersonName.setFocusableInTouchMode(false);
            etLegalPersonNum.setFocusable(false);
            etLegalPersonNum.setFocusableInTouchMode(false);
            // Disabling both radio buttons stops the delivery mode, and so flag, from changing
            // while the form is locked.
            rbZiqu.setEnabled(false);
            rbYouji.setEnabled(false);
            etName.setFocusable(false);
            etName.setFocusableInTouchMode(false);
            // A disabled view gets no clicks, so onViewClicked never opens the courier picker in
            // locked mode; the same holds for tv14 and the region picker.
            tv12.setEnabled(false);
            etPhone.setFocusable(false);
            etPhone.setFocusableInTouchMode(false);
            tv14.setEnabled(false);
            etAddressDetails.setFocusable(false);
            etAddressDetails.setFocusableInTouchMode(false);
        } else {
            etNature.setFocusable(true);
            etNature.setFocusableInTouchMode(true);
            etOrganizerName.setFocusable(true);
            etOrganizerName.setFocusableInTouchMode(true);
            etIdentificationNumber.setFocusable(true);
            etIdentificationNumber.setFocusableInTouchMode(true);
            etLegalPersonName.setFocusable(true);
            etLegalPersonName.setFocusableInTouchMode(true);
            etLegalPersonNum.setFocusable(true);
            etLegalPersonNum.setFocusableInTouchMode(true);
            rbZiqu.setEnabled(true);
            rbYouji.setEnabled(true);
            etName.setFocusable(true);
            etName.setFocusableInTouchMode(true);
            tv12.setEnabled(true);
            etPhone.setFocusable(true);
            etPhone.setFocusableInTouchMode(true);
            tv14.setEnabled(true);
            etAddressDetails.setFocusable(true);
            etAddressDetails.setFocusableInTouchMode(true);
        }
    }

    /**
     * Sends the details shown in the fields, with any edits made after pressing "修改"; the ones
     * not shown come from the values parsed from the Intent.
     */
    private void getMallEditAll() {
        // Holds the three file parts, added below in the order license, card back, card face.
        List<MultipartBody.Part> params = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("access_token", Constans.access_token());
        map.put("member_id", "" + dataBean.getMember().getMember_id());
        // Sends flag as text, for example "20" for mail, so the server gets whichever mode the
        // radio group last set.
        map.put("delivery_type", "" + flag);
        map.put("type", etNature.getText().toString());
        map.put("company_name", etOrganizerName.getText().toString());
        map.put("reg_num", etIdentificationNumber.getText().toString());
        map.put("legal_name", etLegalPersonName.getText().toString());
        // Nationality, sex, birth date and the card dates and issuer have no field on screen, so
        // they always come from the parsed card info.
        map.put("legal_nationality", cardFaceInfo.getNationality());
        map.put("legal_num", etLegalPersonNum.getText().toString());
        map.put("legal_sex", cardFaceInfo.getSex());
        map.put("legal_birth", cardFaceInfo.getBirth());
        map.put("legal_start_date", cardBackInfo.getStart_date());
        map.put("legal_end_date", cardBackInfo.getEnd_date());
        map.put("legal_issue", cardBackInfo.getIssue());
        // Mail-only fields. province_id, city_id and region_id are set only in showPickerView; the
        // submit check asks for the region to be picked when the address text came from the Intent.
        if (flag == 20) {
            map.put("name", "" + etName.getText().toString());
            map.put("phone", "" + etPhone.getText().toString());
            map.put("delivery_company", "" + tvExpress.getText().toString());
            map.put("province_id", province_id);
            map.put("city_id", city_id);
            map.put("region_id", region_id);
            map.put("detail", "" + etAddressDetails.getText().toString());
        }


        // OkHttp reads a file body when the request is written, so each photo must still exist at
        // its path when the upload runs.
        File licenseFile = new File(licensePath);
        RequestBody licenseBody =
                RequestBody.create(
                        MediaType.parse("image/jpg"),
                        licenseFile
                );
        MultipartBody.Part licensePart =
                MultipartBody.Part.createFormData("license", licenseFile.getName(), licenseBody);

        File cardBackFile = new File(cardBackPath);
        RequestBody cardBackBody =
                RequestBody.create(
                        MediaType.parse("image/jpg"),
                        cardBackFile
                );
        MultipartBody.Part cardBackPart =
                MultipartBody.Part.createFormData("legal_person_card_side", cardBackFile.getName(), cardBackBody);

        File cardFaceFile = new File(cardFacePath);
        RequestBody cardFaceBody =
                RequestBody.create(
                        MediaType.parse("image/jpg"),
                        cardFaceFile
                );
        MultipartBody.Part cardFacePart =
                MultipartBody.Part.createFormData("legal_person_card", cardFaceFile.getName(), cardFaceBody);

        params.add(licensePart);
        params.add(cardBackPart);
        params.add(cardFacePart);

        // Posts the map as form fields and the three parts to mall/editAll; exactly one of the two
        // callbacks below ends the request.
        RetrofitUtils.getInstance().upLoadImage("mall/editAll", map, params).setHttpListener(new RetrofitUtils.HttpListener() {
            @Override
            public void onError(String json) {
                // Closes the dialog that onViewClicked showed before calling this method.
                dialog.dismiss();
                MyToastUtil.showToast(XinXiActivity.this, "提交失败！！");
                Log.e("onError", String.valueOf(json));
            }

            @Override
            public void onSuccess(String json) {
                dialog.dismiss();
                // Code 0 means the submit succeeded; any other code only closes the dialog and
                // logs the response, with no message to the user.
                MallEditAllInfo mallEditAllInfo = new Gson().fromJson(json, MallEditAllInfo.class);
                int code = mallEditAllInfo.getCode();
                if (code == 0) {
                    MyToastUtil.showToast(XinXiActivity.this, "提交成功！审核中。。。");

                    // Opens MainActivity without finishing this screen, so it remains on the back
                    // stack.
                    Intent intent = new Intent(XinXiActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                Log.e("onSuccess", json);
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xin_xi);
        // Must run before init, because init and the methods it calls read and write the bound
        // views.
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(XinXiActivity.this, 0, R.color.kezhangColor);
        init();
    }

    /**
     * All three are null until the region picker reports a choice; submit treats a null region_id
     * as "no region chosen".
     */
    private String province_id;
    private String city_id;
    private String region_id;

    /**
     * Handles the two picker triggers, the edit toggle, back and submit; tv12 and tv14 only get
     * here while change has them enabled.
     */
    @OnClick({R.id.tv14, R.id.tv12, R.id.tv_modify, R.id.iv_return, R.id.btn_kezhang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv14:
                showPickerView();
                break;
            case R.id.tv12:
                // The select listener stores the position and shows the courier name; the change
                // listener only logs while the user scrolls the wheel.
                pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        Log.e("leixing", "onOptionsSelect   " + types.get(options1).getTypeName());
                        typeindex = options1;
                        tvExpress.setText(types.get(options1).getTypeName());
                    }
                })
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                                Log.e("leixing", "onOptionsSelectChanged    " + types.get(options1).getTypeName());
                            }
                        })
                        .build();

                // Single column with no linked levels, because the courier list is flat.
                pvNoLinkOptions.setNPicker(types, null, null);
                pvNoLinkOptions.show();
                break;
            case R.id.tv_modify:
                // Example: the first press turns 0 into 1, sets the label to 完成, hides tv and
                // unlocks the fields; a second press reverses each step.
                if (modifyFlag == 0) {
                    modifyFlag = 1;
                    tvModify.setText("完成");
                    tv.setVisibility(View.GONE);
                } else {
                    modifyFlag = 0;
                    tvModify.setText("修改");
                    tv.setVisibility(View.VISIBLE);
                }
                change(modifyFlag);
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_kezhang:
                // The fields are checked top to bottom; the first empty one shows its own toast
                // and stops the submit, so at most one message appears per press.
                if (etNature.getText().toString() == null || "".equals(etNature.getText().toString())) {
                    MyToastUtil.showToast(XinXiActivity.this, "主办者性质不得为空！");
                    return;
                }
                if (etOrganizerName.getText().toString() == null || "".equals(etOrganizerName.getText().toString())) {
                    MyToastUtil.showToast(XinXiActivity.this, "主办者名称不得为空！");
                    return;
                }
                if (etIdentificationNumber.getText().toString() == null || "".equals(etIdentificationNumber.getText().toString())) {
                    MyToastUtil.showToast(XinXiActivity.this, "证件号码不得为空！");
                    return;
                }
                if (etLegalPersonName.getText().toString() == null || "".equals(etLegalPersonName.getText().toString())) {
                    MyToastUtil.showToast(XinXiActivity.this, "法人姓名不得为空！");
                    return;
                }
                if (etLegalPersonNum.getText().toString() == null || "".equals(etLegalPersonNum.getText().toString())) {
                    MyToastUtil.showToast(XinXiActivity.this, "身份证号不得为空！");
                    return;
                }
                // Recipient, courier, phone, address, region and street detail are required only
                // for mail; pickup skips them all.
                if (flag == 20) {
                    if (etName.getText().toString() == null || "".equals(etName.getText().toString())) {
                        MyToastUtil.showToast(XinXiActivity.this, "收件人姓名不得为空！");
                        return;
                    }
                    if (tvExpress.getText().toString() == null || "".equals(tvExpress.getText().toString())) {
                        MyToastUtil.showToast(XinXiActivity.this, "邮寄方式不得为空！");
                        return;
                    }
                    if (etPhone.getText().toString() == null || "".equals(etPhone.getText().toString())) {
                        MyToastUtil.showToast(XinXiActivity.this, "联系方式不得为空！");
                        return;
                    }
                    if (etAddress.getText().toString() == null || "".equals(etAddress.getText().toString())) {
                        MyToastUtil.showToast(XinXiActivity.this, "收货地址不得为空！");
                        return;
                    }
                    // Example: if the address text came from the Intent, the check above passes
                    // but region_id is still null, so the user must pick the region again before
                    // the request can carry the three ids.
                    if (region_id == null) {
                        MyToastUtil.showToast(XinXiActivity.this, "请选择所在地区！");
                        return;
                    }
                    if (etAddressDetails.getText().toString() == null || "".equals(etAddressDetails.getText().toString())) {
                        MyToastUtil.showToast(XinXiActivity.this, "地址详情不得为空！");
                        return;
                    }
                }

                // Shown before the request starts; the onError and onSuccess callbacks in
                // getMallEditAll close it.
                dialog.show();
                getMallEditAll();
                break;
        }
    }

    private void init() {
        // Supplies the member id that getMallEditAll sends.
        dataBean = SPUtils.getLogin(XinXiActivity.this).getData();
        dialog = DialogUtil.showDialog(XinXiActivity.this);
        // Loads the region tree here so the lists are ready before tv14 can open the picker.
        initJsonData();
        Intent intent = getIntent();
        licenseString = intent.getStringExtra("licenseString");
        cardFace = intent.getStringExtra("cardFace");
        cardBack = intent.getStringExtra("cardBack");
        legalPerson = intent.getStringExtra("legalPerson");
        // A missing extra gives 1, which the branch below displays like mail because only 10
        // counts as pickup.
        flag = intent.getIntExtra("flag", 1);
        name = intent.getStringExtra("name");
        express = intent.getStringExtra("express");
        phone = intent.getStringExtra("phone");
        address = intent.getStringExtra("address");
        addressDetails = intent.getStringExtra("addressDetails");

        licensePath = intent.getStringExtra("licensePath");
        cardBackPath = intent.getStringExtra("cardBackPath");
        cardFacePath = intent.getStringExtra("cardFacePath");

        // Gson turns each JSON extra into its entity; initData and getMallEditAll then read these
        // objects.
        licenseStringInfo = new Gson().fromJson(licenseString, LicenseStringInfo.class);
        cardFaceInfo = new Gson().fromJson(cardFace, CardFaceInfo.class);
        cardBackInfo = new Gson().fromJson(cardBack, CardBackInfo.class);
        // Shows either the pickup section or the mail section to match the delivery mode from the
        // Intent.
        if (flag == 10) {
            rg.check(R.id.rb_ziqu);
            clZiqu.setVisibility(View.VISIBLE);
            clYouji.setVisibility(View.GONE);
        } else {
            rg.check(R.id.rb_youji);
            clZiqu.setVisibility(View.GONE);
            clYouji.setVisibility(View.VISIBLE);
        }
        // modifyFlag starts at 0, so the form opens locked.
        change(modifyFlag);
        // The listener is attached after the check above, so that initial check does not fire it
        // and flag keeps the Intent value until the user changes the radio choice.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_ziqu:
                        clZiqu.setVisibility(View.VISIBLE);
                        clYouji.setVisibility(View.GONE);
                        flag = 10;
                        break;
                    case R.id.rb_youji:
                        clZiqu.setVisibility(View.GONE);
                        clYouji.setVisibility(View.VISIBLE);
                        flag = 20;
                        break;
                }
            }
        });

        // Runs last because it reads the Info objects parsed above and flag as set from the
        // Intent.
        initData();
    }

    private void initData() {
        // Fills the applicant and legal-person fields from the parsed license and ID card data.
        etNature.setText(licenseStringInfo.getType());
        etOrganizerName.setText(licenseStringInfo.getName());
        etIdentificationNumber.setText(licenseStringInfo.getReg_num());
        etLegalPersonName.setText(cardFaceInfo.getName());
        etLegalPersonNum.setText(cardFaceInfo.getNum());
        // The mail fields are filled only in mail mode; switching to mail later shows them empty.
        if (flag == 20) {
            etName.setText(name);
            tvExpress.setText(express);
            etPhone.setText(phone);
            etAddress.setText(address);
            etAddressDetails.setText(addressDetails);
        }

        // The numeric ids are never sent; only the name shown in tvExpress goes into the request.
        types.add(new ThisType(1, "顺丰"));
        types.add(new ThisType(2, "闪送"));
        types.add(new ThisType(3, "达达"));
        types.add(new ThisType(4, "韵达"));
        types.add(new ThisType(5, "申通"));
        types.add(new ThisType(6, "中通"));


    }

    /**
     * These lists line up by index: options2Items[i] holds the cities of province i, and
     * options3Items[i][j] holds the third-level entries of city j.
     */
    private ArrayList<ProvinceInfo> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<ProvinceInfo.ChildrenBeanX>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ProvinceInfo.ChildrenBeanX.ChildrenBean>>> options3Items = new ArrayList<>();


    /**
     * Builds the parallel lists from the bundled province.json. Example: a province with two
     * cities, the first with three districts and the second with none, adds a two-city list to
     * options2Items and [[three districts], [one placeholder]] to options3Items.
     */
    private void initJsonData() {//解析数据
        String path = "province.json";
        String JsonData = new GetJsonDataUtil().getJson(XinXiActivity.this, path);//获取
        ArrayList<ProvinceInfo> provinceInfos = parseData(JsonData);//省
        options1Items = provinceInfos;
        for (int i = 0; i < provinceInfos.size(); i++) {//省份循环
            ArrayList<ProvinceInfo.ChildrenBeanX> levelThreeChildrenBeans = new ArrayList<>();//城市
            ArrayList<ArrayList<ProvinceInfo.ChildrenBeanX.ChildrenBean>> levelFourChildrenBeans = new ArrayList<>();//县
            for (int j = 0; j < provinceInfos.get(i).getChildren().size(); j++) {//遍历省份下城市

                ProvinceInfo.ChildrenBeanX childrenBean_three = provinceInfos.get(i).getChildren().get(j);//城市
                levelThreeChildrenBeans.add(childrenBean_three);

                ArrayList<ProvinceInfo.ChildrenBeanX.ChildrenBean> levelFourChildrenBeanArray = new ArrayList<>();//县
                // A city with a null or empty child list gets one blank entry, so every
                // third-level list has at least one row for the linked picker.
                if (provinceInfos.get(i).getChildren().get(j).getChildren() == null
                        || provinceInfos.get(i).getChildren().get(j).getChildren().size() == 0) {//预防null
                    levelFourChildrenBeanArray.add(new ProvinceInfo.ChildrenBeanX.ChildrenBean());
                } else {
                    levelFourChildrenBeanArray.addAll(provinceInfos.get(i).getChildren().get(j).getChildren());
                }
                levelFourChildrenBeans.add(levelFourChildrenBeanArray);
            }
            options2Items.add(levelThreeChildrenBeans);
            options3Items.add(levelFourChildrenBeans);
        }
    }

    /**
     * Parses a JSON array into ProvinceInfo objects one element at a time.
     */
    public ArrayList<ProvinceInfo> parseData(String result) {//Gson 解析
        ArrayList<ProvinceInfo> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceInfo entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceInfo.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Opens the linked three-level region picker built from the lists filled by initJsonData.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(XinXiActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getName()
                        + "  " + options2Items.get(options1).get(options2).getName()
                        + "  " + options3Items.get(options1).get(options2).get(options3);
                // The text shows the province and city names joined by two spaces, followed by the
                // chosen third-level entry.
                etAddress.setText(tx);

                // Saves the three codes that getMallEditAll sends and the submit check requires.
                province_id = options1Items.get(options1).getCode();
                city_id = options2Items.get(options1).get(options2).getCode();
                region_id = options3Items.get(options1).get(options2).get(options3).getCode();
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // Linked mode: the second and third columns follow the first column's selection through
        // the shared indexes.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
}

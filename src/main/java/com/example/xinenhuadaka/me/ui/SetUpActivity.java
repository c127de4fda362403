/*
 * Shows the stored phone number, changes it through a code-verified request, and signs out.
 * onViewClicked reads the new number from the field on each tap and checks it with
 * ChinaPhoneLegalUtil before calling getCode or editPhone. So the expected order is: request a
 * code for the new number, then submit it with that code. A successful edit stores the returned
 * login and the new phone, then reloads through init. signOut clears the saved phone, "paw" and
 * the stored login, then opens SignInActivity in a fresh task.
 */
package com.example.xinenhuadaka.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.ChinaPhoneLegalUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.CodeInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.signin.ui.SignInActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 设置：修改手机号、退出登录
 */
public class SetUpActivity extends Activity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn_edit_phone)
    Button btnEditPhone;
    @BindView(R.id.btn_out)
    Button btnOut;
    /**
     * Filled by init from the stored login. editPhone sends the old phone taken from here, and
     * init refreshes it after a successful change.
     */
    private LoginInfo.DataBean dataBean;

    private void init() {
        dataBean = SPUtils.getLogin(this).getData();
        tvPhone.setText(dataBean.getMember().getPhone());
    }

    /**
     * Sends the verification code to the new phone; type 3 is the change-phone code.
     */
    public void getCode(String newphone) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // NetworkUtils.getIPAddress(true) asks for the device's IPv4 address, which goes with the
        // request.
        Call<CodeInfo> call = service.getCodeInfo(Constans.access_token(), "3", newphone, NetworkUtils.getIPAddress(true));
        call.enqueue(new Callback<CodeInfo>() {
            @Override
            public void onResponse(Call<CodeInfo> call, Response<CodeInfo> response) {
                CodeInfo info = response.body();
                // A null body means a non-success HTTP status. Only code 0 confirms that the code
                // was sent.
                if (info == null) {
                    MyToastUtil.showToast(SetUpActivity.this, "null");
                } else if (info.getCode() == 0) {
                    MyToastUtil.showToast(SetUpActivity.this, "验证码已发送");
                } else {
                    MyToastUtil.showToast(SetUpActivity.this, info.getMsg());
                }
            }

            @Override
            public void onFailure(Call<CodeInfo> call, Throwable t) {
                // String.valueOf turns a null message into "null", which Android's Log accepts,
                // while a null message would be rejected.
                Log.e("onFailure", String.valueOf(t.getMessage()));
                MyToastUtil.showToast(SetUpActivity.this, "获取验证码失败:请检测您的网络后再试");
            }
        });
    }

    /**
     * On success the new login is stored, and the saved phone is replaced so auto-login keeps
     * working.
     */
    public void editPhone(final String newphone, String code) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // New phone, old phone from the stored login, then the code: the order the service method
        // takes them.
        Call<LoginInfo> call = service.getEditPhone(Constans.access_token(), newphone, dataBean.getMember().getPhone(), code);
        call.enqueue(new Callback<LoginInfo>() {
            @Override
            public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                LoginInfo info = response.body();
                if (info == null) {
                    MyToastUtil.showToast(SetUpActivity.this, "null");
                } else if (info.getCode() == 0) {
                    SPUtils.setLogin(SetUpActivity.this, info);
                    // Overwrites the "phone" key in the same "xinenhua" file that signOut clears.
                    // commit writes it before returning.
                    SharedPreferences.Editor edit = getSharedPreferences("xinenhua", MODE_PRIVATE).edit();
                    edit.putString("phone", newphone);
                    edit.commit();
                    MyToastUtil.showToast(SetUpActivity.this, "修改成功");
                    // Empties both inputs. init then shows the new number read from the
                    // just-stored login.
                    etPhone.setText("");
                    etCode.setText("");
                    init();
                } else {
                    MyToastUtil.showToast(SetUpActivity.this, info.getMsg());
                }
            }

            @Override
            public void onFailure(Call<LoginInfo> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                MyToastUtil.showToast(SetUpActivity.this, "修改失败:请检测您的网络后再试");
            }
        });
    }

    public void signOut() {
        // Removes the saved phone and "paw" from "xinenhua", so nothing is left there to sign in
        // with.
        SharedPreferences.Editor edit = getSharedPreferences("xinenhua", MODE_PRIVATE).edit();
        edit.remove("phone");
        edit.remove("paw");
        edit.commit();
        // The stored login is cleared before the sign-in screen opens.
        SPUtils.setLogin(this, null);
        Intent intent = new Intent(SetUpActivity.this, SignInActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back from
        // SignInActivity cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    @OnClick({R.id.iv_return, R.id.tv_code, R.id.btn_edit_phone, R.id.btn_out})
    public void onViewClicked(View view) {
        // Read once for every case, including the back and sign-out taps, which ignore it.
        String newphone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_code:
                if (ChinaPhoneLegalUtil.isChinaPhoneLegal(newphone)) {
                    getCode(newphone);
                } else {
                    MyToastUtil.showToast(this, "请输入正确的手机号");
                }
                break;
            case R.id.btn_edit_phone:
                String code = etCode.getText().toString();
                // The phone is checked before the code. The code test is an exact "" compare, so a
                // code of spaces passes through to editPhone.
                if (!ChinaPhoneLegalUtil.isChinaPhoneLegal(newphone)) {
                    MyToastUtil.showToast(this, "请输入正确的手机号");
                } else if ("".equals(code)) {
                    MyToastUtil.showToast(this, "请输入验证码");
                } else {
                    editPhone(newphone, code);
                }
                break;
            case R.id.btn_out:
                signOut();
                break;
        }
    }
}

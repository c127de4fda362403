/*
 * First step of registration or password reset. It reads the "type" extra and titles the screen
 * from it, requests an SMS code for a valid phone number, and then hands phone, code and type on
 * to SetPasswordActivity. The code is not checked here: onViewClicked only requires a valid phone
 * and a non-empty code before moving on. getCode builds its own Retrofit client on each call and
 * reports the outcome only through toasts.
 */
package com.example.xinenhuadaka.signin.ui;

import android.app.Activity;
import android.content.Intent;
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
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.CodeInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 注册 / 忘记密码：输入手机号和短信验证码，下一步设置密码
 */
public class RegisterActivity extends Activity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Passed unchanged to the code request and to SetPasswordActivity.
     */
    private String type;//1：注册  2：忘记密码

    private void init() {
        type = getIntent().getStringExtra("type");
        // Only "2" selects the forgot-password title; "1", null or any other value shows the
        // register title.
        if ("2".equals(type)) {
            tvTitle.setText("忘记密码");
        } else {
            tvTitle.setText("注册");
        }
    }

    public void getCode(String phone) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // Sends the access token, the type as received, the phone and this device's IPv4 address,
        // which getIPAddress(true) selects.
        Call<CodeInfo> call = service.getCodeInfo(Constans.access_token(), type, phone, NetworkUtils.getIPAddress(true));
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they can show toasts directly.
        call.enqueue(new Callback<CodeInfo>() {
            @Override
            public void onResponse(Call<CodeInfo> call, Response<CodeInfo> response) {
                CodeInfo info = response.body();
                // A null body, as from an error status or an empty reply, shows a plain "null"
                // toast. Code 0 means the code was sent; any other code shows the server's msg.
                if (info == null) {
                    MyToastUtil.showToast(RegisterActivity.this, "null");
                } else if (info.getCode() == 0) {
                    MyToastUtil.showToast(RegisterActivity.this, "验证码已发送");
                } else {
                    MyToastUtil.showToast(RegisterActivity.this, info.getMsg());
                }
            }

            @Override
            public void onFailure(Call<CodeInfo> call, Throwable t) {
                // String.valueOf turns a null message into "null", because Log.e does not accept a
                // null message.
                Log.e("onFailure", String.valueOf(t.getMessage()));
                MyToastUtil.showToast(RegisterActivity.this, "获取验证码失败:请检测您的网络后再试");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    @OnClick({R.id.iv_return, R.id.tv_code, R.id.btn_next})
    public void onViewClicked(View view) {
        // Read once for every branch, including return, where it goes unused.
        String phone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_code:
                // Only a number that passes ChinaPhoneLegalUtil triggers a request; otherwise a
                // toast asks for a correct number and nothing is sent.
                if (ChinaPhoneLegalUtil.isChinaPhoneLegal(phone)) {
                    getCode(phone);
                } else {
                    MyToastUtil.showToast(this, "请输入正确的手机号");
                }
                break;
            case R.id.btn_next:
                String code = etCode.getText().toString();
                // The phone is checked before the code, so when both are wrong only the phone
                // toast shows. The code check is an exact match on "", so a code made only of
                // spaces passes.
                if (!ChinaPhoneLegalUtil.isChinaPhoneLegal(phone)) {
                    MyToastUtil.showToast(this, "请输入正确的手机号");
                } else if ("".equals(code)) {
                    MyToastUtil.showToast(this, "请输入验证码");
                } else {
                    // This activity is not finished, so back from SetPasswordActivity returns here
                    // with the fields still filled.
                    Intent intent = new Intent(RegisterActivity.this, SetPasswordActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("code", code);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
                break;
        }
    }
}

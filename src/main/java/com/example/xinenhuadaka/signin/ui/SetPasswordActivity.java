/*
 * Collects a new password after an earlier screen has passed phone, code and a type flag through
 * the launching Intent, then submits it as a registration or a password change. init reads those
 * extras and adds a watcher that enables the next button only while ChinaPhoneLegalUtil.isPassword
 * accepts the text, and hides the hint tv4 at the same moment. onViewClicked swaps two eye icons
 * to show or mask the password and, for the next button, picks register or ChangePassword from
 * type. Each of those builds its own Retrofit service and enqueues an asynchronous call, and its
 * callbacks toast the outcome and, on code 0, start a fresh task.
 */
package com.example.xinenhuadaka.signin.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.ChinaPhoneLegalUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.ChangePasswordInfo;
import com.example.xinenhuadaka.entity.LoginInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SetPasswordActivity extends Activity {
    @BindView(R.id.et_paw)
    EditText etPaw;
    @BindView(R.id.iv_invisible)
    ImageView ivInvisible;
    @BindView(R.id.iv_visible)
    ImageView ivVisible;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Filled from Intent extras in init and sent unchanged with the typed password by both
     * register and ChangePassword.
     */
    private String phone;
    private String code;
    private String type;//1：注册  2：忘记密码
    /**
     * Must run after ButterKnife.bind, because the watcher touches etPaw, tv4 and btnNext.
     */
    private void init() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
        type = intent.getStringExtra("type");

        etPaw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, so the button and hint always follow the latest text; before
                // the first edit they keep whatever state the layout gives them.
                if (ChinaPhoneLegalUtil.isPassword(editable.toString())) {
                    tv4.setVisibility(View.GONE);
                    btnNext.setTextColor(getResources().getColor(R.color.colorWhite));
                    btnNext.setBackgroundDrawable(getResources().getDrawable(R.mipmap.btn));
                    btnNext.setEnabled(true);
                } else {
                    tv4.setVisibility(View.VISIBLE);
                    btnNext.setTextColor(Color.parseColor("#333333"));
                    btnNext.setBackgroundDrawable(getResources().getDrawable(R.mipmap.btn2));
                    btnNext.setEnabled(false);
                }
            }
        });
    }
    /**
     * Used for type "2"; sends phone, the current password text and code, and the service object
     * is rebuilt on each click.
     */
    public void ChangePassword(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<ChangePasswordInfo> call = service.getChangepassword(Constans.access_token(),phone,etPaw.getText().toString(),code);
        call.enqueue(new Callback<ChangePasswordInfo>() {
            @Override
            public void onResponse(Call<ChangePasswordInfo> call, Response<ChangePasswordInfo> response) {
                ChangePasswordInfo info = response.body();

                // Code 0 is success and any other code shows the server message. A null body,
                // which Retrofit returns for a non-2xx status, falls through both branches and
                // shows nothing.
                if (info != null && info.getCode() == 0){
                    MyToastUtil.showToast(SetPasswordActivity.this,"修改成功");
                    Intent intent1 = new Intent(SetPasswordActivity.this, SignInActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to
                    // this or earlier sign-up screens.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                }else if (info != null){
                    MyToastUtil.showToast(SetPasswordActivity.this,info.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordInfo> call, Throwable t) {
                // String.valueOf turns a null exception message into "null" for the log.
                Log.e("onFailure",String.valueOf(t.getMessage()));
                MyToastUtil.showToast(SetPasswordActivity.this,"修改失败:请检测您的网络后再试");
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // Binding must come before init, which reads the bound views.
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    @OnClick({R.id.iv_visible,  R.id.iv_invisible, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_visible:
                ivVisible.setVisibility(View.GONE);
                ivInvisible.setVisibility(View.VISIBLE);
                // Shows the typed characters; the two icons swap so only one of them is visible at
                // a time.
                etPaw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case R.id.iv_invisible:
                ivInvisible.setVisibility(View.GONE);
                ivVisible.setVisibility(View.VISIBLE);
                etPaw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case R.id.btn_next:
                // A missing type, or any value other than "1" or "2", makes the click do nothing.
                if ("1".equals(type)){
                    register();
                }else if ("2".equals(type)){
                    ChangePassword();
                }
                break;
        }
    }
    /**
     * Used for type "1"; same request shape as ChangePassword but calls getRegister and expects a
     * LoginInfo body.
     */
    public void register(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<LoginInfo> call = service.getRegister(Constans.access_token(),phone,etPaw.getText().toString(),code);
        call.enqueue(new Callback<LoginInfo>() {
            @Override
            public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                LoginInfo info = response.body();
                // Runs for every response, before the code check, so SPUtils receives the body
                // even when it is null or carries a nonzero code.
                SPUtils.setLogin(SetPasswordActivity.this, info);

                if (info != null && info.getCode() == 0){
                    MyToastUtil.showToast(SetPasswordActivity.this,"注册成功");
                    // A successful registration goes straight to MainActivity in a cleared task,
                    // whereas a password change goes back to SignInActivity.
                    Intent intent1 = new Intent(SetPasswordActivity.this, MainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                }else if (info != null){
                    MyToastUtil.showToast(SetPasswordActivity.this,info.getMsg());
                }
            }

            @Override
            public void onFailure(Call<LoginInfo> call, Throwable t) {
                Log.e("onFailure",String.valueOf(t.getMessage()));
                MyToastUtil.showToast(SetPasswordActivity.this,"注册失败:请检测您的网络后再试");
            }
        });
    }
}

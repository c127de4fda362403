/*
 * Screen with a back button and a stamp button. Pressing the stamp button shows a loading dialog
 * and asks the server for the member's stamp status. Status 1 opens KeZhangXinXiActivity, and any
 * other value shows a "审核中。。。" toast. ButterKnife wires the views and clicks in onCreate, and init
 * must run before any click because getMallStamp uses dataBean and dialog.
 */
package com.example.xinenhuadaka.kezhang.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MallStampInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 点击盖章
 */

public class KeZhangActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.btn_kezhang)
    TextView btnKezhang;
    /**
     * Login data read once in init and used for the member id in the request.
     */
    private LoginInfo.DataBean dataBean;
    private Dialog dialog;
    /**
     * Last stamp data received; it is overwritten on each successful response.
     */
    private MallStampInfo.DataBean data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_zhang);
        // Binding must follow setContentView, because the bound ids are looked up in that layout.
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.kezhangColor);
        init();
    }

    private void init() {
        dataBean = SPUtils.getLogin(this).getData();
        // The dialog is created here but only shown when the stamp button is pressed.
        dialog = DialogUtil.showDialog(this);
    }

    @OnClick({R.id.iv_return, R.id.btn_kezhang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            // The dialog is shown before the request starts and is dismissed in both callbacks.
            case R.id.btn_kezhang:
                dialog.show();
                getMallStamp();
                break;
        }
    }

    public void getMallStamp() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService xehInfoService = retrofit.create(XEHInfoService.class);
        Call<MallStampInfo> mallStamp = xehInfoService.getMallStamp(Constans.access_token(), dataBean.getMember().getMember_id() + "");
        mallStamp.enqueue(new Callback<MallStampInfo>() {
            @Override
            public void onFailure(Call<MallStampInfo> call, Throwable t) {
                // Dismissing first on both paths keeps the dialog from staying up after a failure
                // or an empty reply.
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<MallStampInfo> call, Response<MallStampInfo> response) {
                dialog.dismiss();
                // A missing body or data returns silently, with no toast, so the user just sees
                // the dialog close.
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                data = response.body().getData();
                // Only stamp_code 1 moves on; any other value, such as 0, is reported as still
                // under review.
                if (data.getStamp_code() == 1) {
                    Intent intent = new Intent(KeZhangActivity.this, KeZhangXinXiActivity.class);
                    startActivity(intent);
                } else {
                    MyToastUtil.showToast(KeZhangActivity.this, "审核中。。。");
                }
            }
        });
    }
}

package com.example.xinenhuadaka.me.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.ImageLoader;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.LoginInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 个人信息：头像、昵称、性别、部门
 */
public class MyMessageActivity extends Activity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.et_department)
    EditText etDepartment;
    @BindView(R.id.btn_save)
    Button btnSave;
    private LoginInfo.DataBean dataBean;

    private void init() {
        dataBean = SPUtils.getLogin(this).getData();
        ImageLoader.getInstance().loadImage(this, dataBean.getMember().getImageurl(), R.mipmap.avatar, R.mipmap.avatar, ivHead);
        etNickname.setText(dataBean.getMember().getNickname());
        String sex = dataBean.getMember().getSex() + "";
        rbMan.setChecked("1".equals(sex));
        rbWoman.setChecked("2".equals(sex));
        if (dataBean.getTeam() != null) {
            etDepartment.setText(dataBean.getTeam().getDepartment_name());
        }
    }

    /**
     * Sends the edited fields; the answer is the refreshed login, which is stored and shown.
     */
    public void upLoadInfo() {
        String sex = "";
        if (rbMan.isChecked()) {
            sex = "1";
        } else if (rbWoman.isChecked()) {
            sex = "2";
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<LoginInfo> call = service.getUpLoadInfo(Constans.access_token(), dataBean.getMember().getMember_id() + "",
                etNickname.getText().toString(), sex, etDepartment.getText().toString(), null, null);
        call.enqueue(new Callback<LoginInfo>() {
            @Override
            public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                LoginInfo info = response.body();
                if (info == null) {
                    MyToastUtil.showToast(MyMessageActivity.this, "null");
                } else if (info.getCode() == 0) {
                    SPUtils.setLogin(MyMessageActivity.this, info);
                    MyToastUtil.showToast(MyMessageActivity.this, "修改成功");
                    init();
                } else {
                    MyToastUtil.showToast(MyMessageActivity.this, info.getMsg());
                }
            }

            @Override
            public void onFailure(Call<LoginInfo> call, Throwable t) {
                Log.e("onFailure", t.getMessage());
                MyToastUtil.showToast(MyMessageActivity.this, "修改失败:请检测您的网络后再试");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    @OnClick({R.id.iv_return, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_save:
                upLoadInfo();
                break;
        }
    }
}

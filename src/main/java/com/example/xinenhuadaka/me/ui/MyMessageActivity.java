/*
 * Shows and edits the signed-in member's profile and avatar, starting from the login stored by
 * SPUtils. init copies that login into dataBean and the form. Save sends the form through a
 * Retrofit call. Tapping the avatar opens the image picker, and onActivityResult hands the first
 * path to upLoadHead, which posts it as multipart. On code 0, both uploads store the returned
 * LoginInfo and call init again, so the screen shows what the server sent back.
 */
package com.example.xinenhuadaka.me.ui;

import android.app.Activity;
import android.content.Intent;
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
import com.example.xinenhuadaka.Util.RetrofitUtils;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 个人信息：头像、昵称、性别、部门；点头像选一张图片，立即上传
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
    /**
     * Filled by init. Both uploads take the member id from it, so init must run first, as onCreate
     * makes it do.
     */
    private LoginInfo.DataBean dataBean;
    /**
     * onActivityResult drops any result that does not carry this code.
     */
    private static final int REQUEST_HEAD = 1;

    private void init() {
        // Reads the stored login each time it runs, so calling it after SPUtils.setLogin shows the
        // new values.
        dataBean = SPUtils.getLogin(this).getData();
        ImageLoader.getInstance().loadImage(this, dataBean.getMember().getImageurl(), R.mipmap.avatar, R.mipmap.avatar, ivHead);
        etNickname.setText(dataBean.getMember().getNickname());
        // Adding "" turns whatever getSex returns into text. "1" checks the man button and "2" the
        // woman button. Any other value, for example "0", leaves both unchecked.
        String sex = dataBean.getMember().getSex() + "";
        rbMan.setChecked("1".equals(sex));
        rbWoman.setChecked("2".equals(sex));
        // When there is no team, the department field keeps whatever it already held.
        if (dataBean.getTeam() != null) {
            etDepartment.setText(dataBean.getTeam().getDepartment_name());
        }
    }

    /**
     * Sends the edited fields; the answer is the refreshed login, which is stored and shown.
     */
    public void upLoadInfo() {
        // If neither button is checked, sex goes out as an empty string.
        String sex = "";
        if (rbMan.isChecked()) {
            sex = "1";
        } else if (rbWoman.isChecked()) {
            sex = "2";
        }
        // A new Retrofit instance is built on every save, using baseUrl1 and Gson to parse the
        // reply.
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
                // The body is null for a non-success HTTP status. A body with code 0 counts as
                // success, and any other code shows the server's msg.
                LoginInfo info = response.body();
                if (info == null) {
                    MyToastUtil.showToast(MyMessageActivity.this, "null");
                } else if (info.getCode() == 0) {
                    // The login is stored before init runs, because init reads the stored copy
                    // rather than info.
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

    /**
     * Sends the chosen picture as the new avatar, the file part of a multipart common/uploadinfo;
     * the answer is the refreshed login, as for the other fields.
     */
    public void upLoadHead(String path) {
        // Sent as plain form fields next to the file part.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", Constans.access_token());
        map.put("member_id", dataBean.getMember().getMember_id() + "");
        File file = new File(path);
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The form field is named "file" and carries the file's own name from the path.
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file)));
        RetrofitUtils.getInstance().upLoadImage("common/uploadinfo", map, parts).setHttpListener(new RetrofitUtils.HttpListener() {
            @Override
            public void onError(String json) {
                Log.e("onError", json);
                MyToastUtil.showToast(MyMessageActivity.this, "修改失败:请检测您的网络后再试");
            }

            @Override
            public void onSuccess(String json) {
                // The raw JSON is parsed here, unlike upLoadInfo, where Retrofit's Gson converter
                // does it.
                LoginInfo info = new Gson().fromJson(json, LoginInfo.class);
                if (info.getCode() == 0) {
                    SPUtils.setLogin(MyMessageActivity.this, info);
                    MyToastUtil.showToast(MyMessageActivity.this, "修改成功");
                    init();
                } else {
                    MyToastUtil.showToast(MyMessageActivity.this, info.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_HEAD || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<String> tempList = data.getStringArrayListExtra("select_result");
        // Only the first chosen path is uploaded.
        if (tempList != null && tempList.size() > 0) {
            upLoadHead(tempList.get(0));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    @OnClick({R.id.iv_return, R.id.iv_head, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_head:
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                // Limits the picker to one picture, matching the single path read back.
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, REQUEST_HEAD);
                break;
            case R.id.btn_save:
                upLoadInfo();
                break;
        }
    }
}

/*
 * Shows a staff member's details for editing and sends either a change or a removal to the server.
 * init fills the form from the passed staff record and looks up the department name in the
 * department list cached by TeamStaffListInfo. Picking a department updates departmentId, which
 * save sends along with the typed fields and the entry date text. Both requests end in onDone,
 * which closes the screen with RESULT_OK only when the server answers with code 0.
 */
package com.example.xinenhuadaka.team.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.entity.TeamStaffListInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Edits one staff member (name, position, department, entry date) or removes them from the team.
 * The staff member arrives as the "staff" extra; a saved change or a removal ends with RESULT_OK.
 */
public class EditorialStaffActivity extends Activity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_entry_time)
    TextView tvEntryTime;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    /**
     * The stored login, whose team id goes with both requests.
     */
    private LoginInfo.DataBean dataBean;
    private TeamStaffListInfo.DataBean.ListBean staff;
    /**
     * The team's departments from the organisation screen's last fetch.
     */
    private List<TeamStaffListInfo.DataBean.DepartmentBean> departments = new ArrayList<>();
    /**
     * The department sent on save. It starts as the staff member's own id and changes only when
     * one is picked from the list.
     */
    private int departmentId;
    /**
     * Passed to the shared date picker together with tvEntryTime; save reads the date back from
     * that TextView's text.
     */
    private Calendar calendar = Calendar.getInstance(Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editorial_staff);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    private void init() {
        dataBean = SPUtils.getLogin(this).getData();
        // The "staff" extra is required, because init and both requests read it without a null
        // check.
        staff = (TeamStaffListInfo.DataBean.ListBean) getIntent().getSerializableExtra("staff");
        TeamStaffListInfo info = TeamStaffListInfo.getTeamStaffListInfo();
        // Departments come only from the first data entry. If anything on that path is null or
        // empty, the list stays empty and the department picker shows a toast instead.
        if (info != null && info.getData() != null && info.getData().size() > 0 && info.getData().get(0).getDepartment() != null) {
            departments = info.getData().get(0).getDepartment();
        }
        etName.setText(staff.getName());
        etPosition.setText(staff.getPosition());
        tvEntryTime.setText(staff.getEntry_time());
        departmentId = staff.getDepartment_id();
        // The loop has no break, so with duplicate ids the last match wins. With no match,
        // tvDepartment keeps its layout text while departmentId still holds the staff member's id.
        // For example, staff id 3 with departments {1:A, 3:B} shows B.
        for (TeamStaffListInfo.DataBean.DepartmentBean department : departments) {
            if (department.getDepartment_id() == departmentId) {
                tvDepartment.setText(department.getName());
            }
        }
    }

    @OnClick({R.id.iv_return, R.id.tv_department, R.id.tv_entry_time, R.id.btn_save, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_department:
                showDepartments();
                break;
            case R.id.tv_entry_time:
                KQBaobiaoActivity.showDatePickerDialog(this, 1, tvEntryTime, calendar);
                break;
            case R.id.btn_save:
                // Only an empty name blocks saving. A name made only of spaces passes, and the
                // position may be empty.
                if ("".equals(etName.getText().toString())) {
                    MyToastUtil.showToast(this, "姓名不能为空");
                } else {
                    editStaff();
                }
                break;
            case R.id.btn_delete:
                // Removal runs only after the positive button; the negative button just closes the
                // dialog.
                new AlertDialog.Builder(this)
                        .setMessage("确定删除该员工吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delStaff();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    private void showDepartments() {
        if (departments.size() == 0) {
            MyToastUtil.showToast(this, "暂无部门");
            return;
        }
        // names keeps the order of departments, so the tapped index which picks the same entry in
        // both.
        String[] names = new String[departments.size()];
        for (int i = 0; i < departments.size(); i++) {
            names[i] = departments.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择部门")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        departmentId = departments.get(which).getDepartment_id();
                        tvDepartment.setText(departments.get(which).getName());
                    }
                })
                .show();
    }

    public void editStaff() {
        // A new Retrofit client is built for each request. The RxJava adapter is registered, but
        // the service call returns a plain Call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // Ids are sent as strings by appending an empty string, and the entry date is sent as
        // tvEntryTime shows it.
        Call<MsgInfo> call = service.getEditStaff(Constans.access_token(),
                staff.getStaff_id() + "",
                dataBean.getTeam().getTeam_id() + "",
                etName.getText().toString(),
                etPosition.getText().toString(),
                departmentId + "",
                tvEntryTime.getText().toString());
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                onDone(response.body());
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                // A network failure is only logged, and the screen stays open with the user's
                // edits.
                Log.e("shibai", "" + t.getMessage());
            }
        });
    }

    public void delStaff() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<MsgInfo> call = service.getDelStaff(Constans.access_token(), staff.getStaff_id() + "", dataBean.getTeam().getTeam_id() + "");
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                onDone(response.body());
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                Log.e("shibai", "" + t.getMessage());
            }
        });
    }

    private void onDone(MsgInfo body) {
        // A null body, such as from a non-2xx response, is serialized to "null" and logged before
        // the check.
        Log.e("body", new Gson().toJson(body));
        if (body == null) {
            Log.e("body", "null");
        } else if (body.getCode() == 0) {
            MyToastUtil.showToast(this, body.getMsg());
            setResult(RESULT_OK);
            finish();
        } else {
            MyToastUtil.showToast(this, body.getMsg());
        }
    }
}

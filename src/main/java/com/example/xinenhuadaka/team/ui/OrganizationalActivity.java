/*
 * Shows the team's name and two lists fetched from the server, departments and staff, and lets the
 * user add a department. init reads the saved login data, sets the name and calls getStaffList; it
 * runs from both onCreate and onResume, so the lists are requested again whenever the activity
 * returns to the foreground. A response with code 0 is kept in teamStaffListInfo and handed to
 * initData, which builds the two RecyclerView adapters. Tapping a department opens
 * DepartmentActivity, tapping a staff member opens EditorialStaffActivity for a result, and a
 * RESULT_OK return or a successful add through the dialog fetches the lists again.
 */
package com.example.xinenhuadaka.team.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.TeamDepartmentRecyclerAdapter;
import com.example.xinenhuadaka.adapter.TeamStaffRecyclerAdapter;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.entity.TeamStaffListInfo;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class OrganizationalActivity extends Activity {

    /**
     * Saved login data; supplies the team name, team id and staff id for every request, so init
     * must set it before either request method runs.
     */
    private LoginInfo.DataBean dataBean;
    /**
     * Last staff-list response; initData reads it without a null check, so it is only called after
     * a non-null body with code 0.
     */
    private TeamStaffListInfo teamStaffListInfo;
    /**
     * Kept as fields because the item click listeners look items up by position at tap time.
     */
    private List<TeamStaffListInfo.DataBean.DepartmentBean> department;
    private List<TeamStaffListInfo.DataBean.ListBean> list;
    private TeamDepartmentRecyclerAdapter teamDepartmentRecyclerAdapter;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_corporate_name)
    TextView tvCorporateName;
    @BindView(R.id.list_department)
    RecyclerView listDepartment;
    @BindView(R.id.list_staff)
    RecyclerView listStaff;
    @BindView(R.id.btn_add)
    Button btnAdd;

    private void init() {
        dataBean = SPUtils.getLogin(this).getData();
        tvCorporateName.setText(dataBean.getTeam().getName());
        getStaffList();

    }

    /**
     * Expects data to hold at least two entries: index 0 carries the department list and index 1
     * the staff list. Each call creates new layout managers and adapters rather than updating
     * existing ones.
     */
    private void initData() {
        department = teamStaffListInfo.getData().get(0).getDepartment();
        list = teamStaffListInfo.getData().get(1).getList();
        // An empty department list hides that RecyclerView; a later non-empty one shows it again.
        if (department.size() == 0) {
            listDepartment.setVisibility(View.GONE);
        } else {
            listDepartment.setVisibility(View.VISIBLE);
            listDepartment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            teamDepartmentRecyclerAdapter = new TeamDepartmentRecyclerAdapter(this, department);
            teamDepartmentRecyclerAdapter.setOnItemClickListener(new TeamDepartmentRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(int i) {
                    Intent intent = new Intent(OrganizationalActivity.this, DepartmentActivity.class);
                    // DepartmentActivity receives the department under the key "data"; the cast
                    // throws at runtime unless the element type is Serializable.
                    intent.putExtra("data", (Serializable) department.get(i));
                    startActivity(intent);
                }
            });
            listDepartment.setAdapter(teamDepartmentRecyclerAdapter);
        }
        // An empty staff list leaves listStaff with whatever adapter it already had, so staff from
        // an earlier response can stay on screen.
        if (teamStaffListInfo.getData().get(1).getList().size() != 0) {
            listStaff.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            TeamStaffRecyclerAdapter teamStaffRecyclerAdapter = new TeamStaffRecyclerAdapter(this, list);
            teamStaffRecyclerAdapter.setOnItemClickListener(new TeamStaffRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(int i) {
                    Intent intent = new Intent(OrganizationalActivity.this, EditorialStaffActivity.class);
                    intent.putExtra("staff", (Serializable) list.get(i));
                    // Request code 1 is the one onActivityResult checks before refreshing the
                    // lists.
                    startActivityForResult(intent,1);
                }
            });
            listStaff.setAdapter(teamStaffRecyclerAdapter);
        }
    }

    /**
     * Sends the new department name with the token, team id and staff id. On code 0 it refetches
     * the staff list so the department appears; a null body is only logged, another code shows the
     * server message, and a network failure is ignored.
     */
    public void getDepartmentAdd(String name) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())       //RxJava添加适配器
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        final Call<MsgInfo> call = service.getDepartmentAdd(Constans.access_token(), dataBean.getTeam().getTeam_id() + "", name, dataBean.getStaff().getStaff_id() + "");
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                Log.e("body", new Gson().toJson(body));
                if (body == null) {
                    Log.e("body", "null");
                } else if (body.getCode() == 0) {
                    getStaffList();
                } else {
                    MyToastUtil.showToast(OrganizationalActivity.this, body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
            }
        });
    }

    public void getStaffList() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())       //RxJava添加适配器
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // The last argument is sent as an empty string.
        final Call<TeamStaffListInfo> getStaffList = service.getStaffList(Constans.access_token(), dataBean.getTeam().getTeam_id() + "", "");
        getStaffList.enqueue(new Callback<TeamStaffListInfo>() {
            @Override
            public void onResponse(Call<TeamStaffListInfo> call, Response<TeamStaffListInfo> response) {
                teamStaffListInfo = response.body();
                // The response goes to the static setter before the null check, so that shared
                // copy becomes null when the body is null.
                TeamStaffListInfo.setTeamStaffListInfo(teamStaffListInfo);
                Log.e("TeamStaffListInfo", new Gson().toJson(teamStaffListInfo));
                if (teamStaffListInfo == null) {
                    Log.e("body", "null");
                } else if (teamStaffListInfo.getCode() == 0) {
                    initData();
                } else {
                    MyToastUtil.showToast(OrganizationalActivity.this, teamStaffListInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<TeamStaffListInfo> call, Throwable t) {
            }
        });
    }

    /**
     * Only request code 1 with RESULT_OK triggers a refresh; a cancelled edit or any other request
     * leaves the lists unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode){
            case 1:
                if (resultCode==RESULT_OK) {
                    getStaffList();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizational);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onCreate also calls init, the first launch sends the staff-list request twice,
        // once from each method.
        init();
    }

    @OnClick({R.id.iv_return, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_add:
                setDialog();
                break;
        }
    }

    /**
     * Builds a new custom-layout dialog on each tap of btn_add; being cancelable, it also closes
     * with back or an outside tap.
     */
    public void setDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_dialog_organizational, null);
        EditText nameEdit = view.findViewById(R.id.et_name);
        Button cancel = view.findViewById(R.id.btn_cancel);
        Button determine = view.findViewById(R.id.btn_determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty name is rejected; a name made of spaces is sent as is.
                if ("".equals(nameEdit.getText().toString())) {
                    MyToastUtil.showToast(OrganizationalActivity.this, "部门名称不能为空");
                } else {
                    getDepartmentAdd(nameEdit.getText().toString());
                    // The dialog closes as soon as the request is queued, without waiting for the
                    // server's answer.
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }
}

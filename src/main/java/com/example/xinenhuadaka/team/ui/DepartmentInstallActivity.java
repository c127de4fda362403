/*
 * Edits one department: its name or its supervisor, or deletes it. init takes the department from
 * the shared DepartmentBean holder and the candidate staff from the shared TeamDepertmentInfo
 * holder, both filled by DepartmentActivity. getDepartmentManager then fetches the current manager
 * into teamManager and shows its name. Picking a name in the popup only records its index in
 * position. The complete button checks the name and calls getAddManager, which sends the name and,
 * if a pick was made, a JSON list of manager entries. The delete button calls getDepartmentDel,
 * which on success opens ConsoleActivity and closes this screen.
 */
package com.example.xinenhuadaka.team.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.TeamInstallListAdapter;
import com.example.xinenhuadaka.entity.DepartmentInstallInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.entity.TeamDepertmentInfo;
import com.example.xinenhuadaka.entity.TeamManager;
import com.example.xinenhuadaka.entity.TeamStaffListInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DepartmentInstallActivity extends Activity {

    /**
     * Same object the holder returns; a successful save renames it and writes it back to the
     * holder.
     */
    private TeamStaffListInfo.DataBean.DepartmentBean department;
    /**
     * Candidate supervisors, which may be empty. The popup rows and position both index this list.
     */
    private List<TeamStaffListInfo.DataBean.ListBean> listBeans;
    private LoginInfo.DataBean data;
    /**
     * Latest manager response; null before getDepartmentManager's callback arrives or when its
     * body is null.
     */
    private TeamManager teamManager;
    /**
     * Index into listBeans of the popup choice. -1 means no choice was made, and getAddManager
     * then sends the name with an empty manager argument.
     */
    private int position = -1;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.et_department_name)
    EditText etDepartmentName;
    @BindView(R.id.tv_supervisor)
    TextView tvSupervisor;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    @BindView(R.id.tv2)
    TextView tv2;

    private void init() {
        data = SPUtils.getLogin(this).getData();
        department = TeamStaffListInfo.DataBean.DepartmentBean.getDepartmentBean();
        // The holder is null, or holds no data, until DepartmentActivity's fetch succeeds; the
        // supervisor list is then empty.
        TeamDepertmentInfo teamDepertmentInfo = TeamDepertmentInfo.getTeamDepertmentInfo();
        listBeans = teamDepertmentInfo == null || teamDepertmentInfo.getData() == null
                ? new ArrayList<TeamStaffListInfo.DataBean.ListBean>() : teamDepertmentInfo.getData().getList();
        tvTeamName.setText(data.getTeam().getName());
        // The edit box starts with the current name, so pressing complete without edits sends that
        // same name.
        etDepartmentName.setText(department.getName());
        // Called after data and department are set, because the request uses both ids.
        getDepartmentManager();
    }

    /**
     * Builds a save request from the edit box text plus any manager entries. On code 0 it stores
     * the new name locally and closes the screen.
     */
    public void getAddManager() {
        List<DepartmentInstallInfo> listDepartment = new ArrayList<>();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<MsgInfo> call = null;
        // With no popup pick, the manager argument is this empty string instead of JSON.
        String list = "";
        if (position == -1) {
            call = service.getAddManager(Constans.access_token(), data.getTeam().getTeam_id() + "", list, department.getDepartment_id() + "", etDepartmentName.getText().toString());
        } else {
            // teamManager is only assigned in getDepartmentManager's callback, and stays null (or
            // without data) until it succeeds; then no current manager is known. Only its first
            // entry is treated as the current manager.
            if (teamManager != null && teamManager.getData() != null && teamManager.getData().size() != 0) {
                listDepartment.clear();
                // Example: a current manager with staff_id 7 and a chosen row with staff_id 12
                // give two entries, (7, 0) then (12, 1), which Gson serializes in that order.
                listDepartment.add(new DepartmentInstallInfo(teamManager.getData().get(0).getStaff_id(), 0));
                listDepartment.add(new DepartmentInstallInfo(listBeans.get(position).getStaff_id(), 1));
                call = service.getAddManager(Constans.access_token(), data.getTeam().getTeam_id() + "", new Gson().toJson(listDepartment), department.getDepartment_id() + "", etDepartmentName.getText().toString());
            } else {
                listDepartment.clear();
                // No current manager is known, so only the chosen staff entry is sent, with 1 as
                // its second argument.
                listDepartment.add(new DepartmentInstallInfo(listBeans.get(position).getStaff_id(), 1));
                call = service.getAddManager(Constans.access_token(), data.getTeam().getTeam_id() + "", new Gson().toJson(listDepartment), department.getDepartment_id() + "", etDepartmentName.getText().toString());

            }
        }
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                Log.e("body", new Gson().toJson(msgInfo));
                if (msgInfo == null) {
                    Log.e("body", "null");
                    return;
                }
                if (msgInfo.getCode() == 0) {
                    MyToastUtil.showToast(DepartmentInstallActivity.this, msgInfo.getMsg());
                    // The name is read again from the edit box when the response arrives, not
                    // taken from the moment the request was sent.
                    department.setName(etDepartmentName.getText().toString());
                    // Writing back to the holder lets later readers of the holder see the new
                    // name.
                    TeamStaffListInfo.DataBean.DepartmentBean.setDepartmentBean(department);
                    DepartmentInstallActivity.this.finish();
                } else {
                    // A non-zero code shows the server message through both Toast and MyToastUtil.
                    Toast.makeText(DepartmentInstallActivity.this, msgInfo.getMsg(), Toast.LENGTH_SHORT).show();
                    MyToastUtil.showToast(DepartmentInstallActivity.this, msgInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the delete by team_id and department_id as soon as the button is pressed; the screen
     * is left only on a code 0 reply.
     */
    public void getDepartmentDel() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<MsgInfo> call = service.getDepartmentDel(Constans.access_token(), data.getTeam().getTeam_id() + "", department.getDepartment_id() + "");
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                Log.e("body", new Gson().toJson(msgInfo));
                if (msgInfo == null) {
                    Log.e("body", "null");
                    return;
                }
                if (msgInfo.getCode() == 0) {
                    MyToastUtil.showToast(DepartmentInstallActivity.this, msgInfo.getMsg());
                    // Success goes to ConsoleActivity instead of back to DepartmentActivity, and
                    // this screen finishes.
                    Intent intent = new Intent(DepartmentInstallActivity.this,ConsoleActivity.class);
                    startActivity(intent);
                    DepartmentInstallActivity.this.finish();
                } else {
                    MyToastUtil.showToast(DepartmentInstallActivity.this, msgInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
            }
        });
    }


    /**
     * Fetches the department's managers. Only the first entry is displayed, and getAddManager also
     * treats only that entry as the current manager.
     */
    public void getDepartmentManager() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<TeamManager> call = service.getDepartmentManager(Constans.access_token(), data.getTeam().getTeam_id() + "", department.getDepartment_id() + "");
        call.enqueue(new Callback<TeamManager>() {
            @Override
            public void onResponse(Call<TeamManager> call, Response<TeamManager> response) {
                // Assigned before the null check, so a null body leaves teamManager null and
                // getAddManager then skips the current-manager entry.
                teamManager = response.body();
                Log.e("body", new Gson().toJson(teamManager));
                if (teamManager == null) {
                    Log.e("body", "null");
                    return;
                }
                if (teamManager.getCode() == 0) {
                    // An empty list leaves tvSupervisor with its layout text and shows a fixed
                    // notice instead.
                    if (teamManager.getData().size() != 0) {
                        tvSupervisor.setText(teamManager.getData().get(0).getName());
                    } else {
                        MyToastUtil.showToast(DepartmentInstallActivity.this, "本部门暂无管理员");
                    }
                } else {
                    MyToastUtil.showToast(DepartmentInstallActivity.this, teamManager.getMsg());
                }
            }

            @Override
            public void onFailure(Call<TeamManager> call, Throwable t) {
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_install);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        // Binding comes before init, which writes into etDepartmentName and tvTeamName and, after
        // the callback, tvSupervisor.
        ButterKnife.bind(this);
        init();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_complete, R.id.tv_supervisor, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_complete:
                // Only an exactly empty name is rejected; whitespace-only text still goes on to
                // getAddManager.
                if ("".equals(etDepartmentName.getText().toString())) {
                    MyToastUtil.showToast(this, "部门名称不能为空");
                } else {
                    getAddManager();
                }
                break;
            case R.id.tv_supervisor:
                showPupWindow();
                break;
            case R.id.btn_delete:
                getDepartmentDel();
                break;
        }
    }

    /**
     * Shows a dropdown of listBeans under tv2. Tapping a row shows that name and stores its index,
     * but nothing is sent until complete is pressed.
     */
    public void showPupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pupwindow_department, null);
        //选择你实现要显示View的布局文件
        final PopupWindow popupWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        ListView lvList = contentView.findViewById(R.id.list);
        //获取部门成员列表
        lvList.setAdapter(new TeamInstallListAdapter(this, listBeans));
        //设置item点击的事件

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                tvSupervisor.setText(listBeans.get(i).getName());
                // position is set only here, from the same listBeans the adapter displays.
                position = i;
                popupWindow.dismiss();
            }

        });


        // The popup was created focusable, so it takes input while it is shown.
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("popupTouch", "onTouch : ");
                return false;
                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        //设置好参数之后再show
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_home_radius));
        // Anchored below tv2, shifted down 1 pixel and aligned to the anchor's right edge.
        popupWindow.showAsDropDown(tv2, 0, 1, Gravity.RIGHT);
    }
}

/*
 * Shows and edits a team's attendance rules: a punch-in/punch-out time pair, a set of weekdays, a
 * list of places and a check-in radius. On create it reads the stored login and fetches the saved
 * rules through Retrofit. On success it copies them into fields that start with defaults and
 * renders them. Row clicks open picker activities, whose results come back through
 * onActivityResult and overwrite the same fields, or a dialog that edits the radius. The save
 * button checks that weekdays and places are set, then posts every field back and closes the
 * screen when the server answers code 0.
 */
package com.example.xinenhuadaka.team.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.example.xinenhuadaka.entity.AttendanceTeamSaveInfo;
import com.example.xinenhuadaka.entity.GetAttendancebaseInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.team.position.ListPositionAdapter;
import com.example.xinenhuadaka.team.position.PositionInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AttendanceRulesActivity extends Activity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_shifts)
    TextView tvShifts;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_time_right)
    ImageView ivTimeRight;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_date_right)
    ImageView ivDateRight;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.iv_distance_right)
    ImageView ivDistanceRight;
    @BindView(R.id.btn_create_team)
    Button btnCreateTeam;
    @BindView(R.id.list_position)
    ListView listPosition;
    /**
     * Login data read in init; its staff and team ids go into both the load and the save request,
     * so it must be set before either call.
     */
    private LoginInfo.DataBean dataBean;
    /**
     * Time pair from the server, handed unchanged to PunchTimeActivity. It stays null when there
     * is no rule or no time list, and picker results update am and pm rather than this object.
     */
    private GetAttendancebaseInfo.DataBean.AttendanceTeamDataBean.TimelistBean timelist;
    /**
     * Latest load response, written in the network callback and read by initData.
     */
    private GetAttendancebaseInfo body;


    /**
     * Chosen weekdays as index strings into dateStr, "0" for Sunday through "6"; an empty list
     * blocks saving.
     */
    private ArrayList<String> date = new ArrayList<>();
    /**
     * Rest flag passed to and returned from AttendanceDateActivity and sent as a decimal string; 1
     * unless the server or picker supplies another value.
     */
    private int ifRest = 1;

    /**
     * Start and end times as HH:mm strings; countTime parses them and the save request sends them
     * together as one JSON object.
     */
    private String am = "09:00";
    private String pm = "18:00";
    /**
     * Weekday labels indexed by the numbers in date, Sunday first.
     */
    private String[] dateStr = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Check-in radius in metres, shown with 米. The dialog only accepts 150 or more, while the
     * server value in initData is taken as is.
     */
    private int distance = 300;
    private List<PositionInfo> positionInfoList = new ArrayList<>();

    /**
     * Created with the initial empty list, but the list view gets an adapter only when initData or
     * a place result binds a new one.
     */
    private ListPositionAdapter listPositionAdapter = new ListPositionAdapter(this, positionInfoList);
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_rules);
        ButterKnife.bind(this);
        //状态栏
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();

    }


    private void init() {
        // Must run before getAttendancebase, which reads the team and staff ids from dataBean.
        dataBean = SPUtils.getLogin(this).getData();
        getAttendancebase();

    }

    /**
     * Runs only from the load callback after code 0. With no rule data it toasts and keeps every
     * default, so the time and date labels stay unset; otherwise each value replaces its default
     * only when present.
     */
    private void initData() {
        if (body.getData().getAttendance_team_data() == null) {
            MyToastUtil.showToast(this, "您还未设置考勤规则");
            return;
        }
        GetAttendancebaseInfo.DataBean.AttendanceTeamDataBean attendance_team_data = body.getData().getAttendance_team_data();

        timelist = attendance_team_data.getTimelist();
        // An empty am string counts as no time set and keeps 09:00 and 18:00; countTime then
        // renders whichever pair is current.
        if (timelist != null && !"".equals(timelist.getAm())) {
            am = timelist.getAm();
            pm = timelist.getPm();
        }
        countTime();

        ArrayList<String> list = attendance_team_data.getDatelist();
        // An empty server list keeps the current weekdays instead of clearing them.
        if (list != null && list.size() != 0)
            date = list;
        setDateStr();

        // Distance and the rest flag are always replaced here, unlike the other fields.
        distance = attendance_team_data.getDistance();
        ifRest = attendance_team_data.getIf_rest();
        tvDistance.setText(distance + "米");


        List<PositionInfo> info = attendance_team_data.getPlacelist();
        // A non-empty place list replaces the list object itself, so places added later go into
        // the server's list, and a fresh adapter is bound to it.
        if (info != null && info.size() != 0) {
            positionInfoList = info;
            listPositionAdapter = new ListPositionAdapter(this, positionInfoList);
            listPosition.setAdapter(listPositionAdapter);
        }

    }

    /**
     * Builds the weekday label, moving Sunday to the end when it comes first: ["0","1","3"] gives
     * 每周一、三、日 and ["1","2","5"] gives 每周一、二、五. Each entry must parse to 0 through 6 to index
     * dateStr.
     */
    private void setDateStr() {
        if (date.size() == 0 || date == null) {
            tvDate.setText("请选择考勤日期！！！");
        } else {
            String result = "";
            if ("0".equals(date.get(0))) {
                result = "每周";
                // Entries after the first are joined with 、 and the Sunday entry is appended last,
                // so no trailing separator remains.
                for (int i = 1; i < date.size(); i++) {
                    int num = Integer.valueOf(date.get(i));
                    result += dateStr[num] + "、";
                }
                int num = Integer.valueOf(date.get(0));
                result += dateStr[num];
            } else {
                result = "每周";
                // Every entry but the last gets a trailing 、, and the last is appended bare.
                for (int i = 0; i < date.size() - 1; i++) {
                    int num = Integer.valueOf(date.get(i));
                    result += dateStr[num] + "、";
                }
                int num = Integer.valueOf(date.get(date.size() - 1));
                result += dateStr[num];

            }
            tvDate.setText(result);

        }

    }

    /**
     * One handler serves the back arrow, the save button and four rows. Each row starts a picker
     * with its own request code so onActivityResult can tell the results apart: 1 for a place, 2
     * for weekdays, 3 for times.
     */
    @OnClick({R.id.iv_return, R.id.btn_create_team, R.id.tv2, R.id.tv3, R.id.tv5, R.id.tv6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv2:
                Intent intent1 = new Intent(this, PunchTimeActivity.class);
                // timelist may still be null if no rule was loaded; the current am and pm are not
                // passed.
                intent1.putExtra("time", timelist);
                startActivityForResult(intent1, 3);
                break;
            case R.id.tv3:
                Intent intent = new Intent(this, AttendanceDateActivity.class);
                intent.putStringArrayListExtra("date", date);
                intent.putExtra("ifrest", ifRest);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv5:
                Intent intent2 = new Intent(this, PositionActivity.class);
                startActivityForResult(intent2, 1);
                break;
            case R.id.tv6:
                showDistance();
                break;
            case R.id.btn_create_team:
                // Saving needs at least one weekday and one place, while the time pair and the
                // radius always hold a value.
                if (date.size() <= 0) {
                    MyToastUtil.showToast(this, "请设置考勤日期");
                    return;
                }
                if (positionInfoList.size() <= 0) {
                    MyToastUtil.showToast(this, "请设置考勤地点");
                    return;
                }
                setAttendanceTeamSave();
                break;
        }
    }


    /**
     * Lists and the time pair go out as JSON strings and numbers as decimal strings. On code 0 it
     * shows the server message and closes. Any other code only shows the message, and a failed
     * call shows a failure toast.
     */
    public void setAttendanceTeamSave() {
        // Built per request against Constans.baseUrl1, with Gson converting the response body.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // Wraps the current am and pm, already accepted by countTime, so they serialize as one
        // JSON object.
        GetAttendancebaseInfo.DataBean.AttendanceTeamDataBean.TimelistBean timelistBean = new GetAttendancebaseInfo.DataBean.AttendanceTeamDataBean.TimelistBean(am, pm);
        Call<AttendanceTeamSaveInfo> call = service.setAttendanceTeamSave(
                Constans.access_token(),
                new Gson().toJson(timelistBean),
                new Gson().toJson(date),
                new Gson().toJson(positionInfoList),
                "" + distance,
                "" + dataBean.getStaff().getStaff_id(),
                "" + dataBean.getTeam().getTeam_id(),
                "" + ifRest);
        Log.e("canshu", new Gson().toJson(positionInfoList));
        // Retrofit delivers enqueue callbacks on the Android main thread, so the handlers can
        // toast and finish directly.
        call.enqueue(new Callback<AttendanceTeamSaveInfo>() {

            @Override
            public void onResponse(Call<AttendanceTeamSaveInfo> call, Response<AttendanceTeamSaveInfo> response) {
                AttendanceTeamSaveInfo body = response.body();

                Log.e("body", new Gson().toJson(body));
                // A null body, as Retrofit returns for a non-success HTTP status, is only logged
                // and leaves the screen open.
                if (body == null) {
                    Log.e("body", "null");
                } else {
                    if (body.getCode() == 0) {
                        MyToastUtil.showToast(AttendanceRulesActivity.this, body.getMsg());
                        finish();
                    } else {
                        MyToastUtil.showToast(AttendanceRulesActivity.this, body.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<AttendanceTeamSaveInfo> call, Throwable t) {
                Log.e("shibai", String.valueOf(t.getLocalizedMessage()));
                Log.e("shibai", String.valueOf(t.getMessage()));
                MyToastUtil.showToast(AttendanceRulesActivity.this, "保存失败:请检测您的网络后再试");
            }
        });


    }

    /**
     * Loads the team's saved rules for the stored team and staff ids, with the last argument fixed
     * at "1". Code 0 fills the screen through initData, another code shows the server message, and
     * a null body or a failure only logs, leaving the defaults in place.
     */
    public void getAttendancebase() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<GetAttendancebaseInfo> getAttendancebaseInfoCall = service.getAttendancebase(
                Constans.access_token(),
                "" + dataBean.getTeam().getTeam_id(),
                "" + dataBean.getStaff().getStaff_id(), "1");
        Log.e("canshu", dataBean.getTeam().getTeam_id() + "  " + dataBean.getStaff().getStaff_id());
        getAttendancebaseInfoCall.enqueue(new Callback<GetAttendancebaseInfo>() {
            @Override
            public void onResponse(Call<GetAttendancebaseInfo> call, Response<GetAttendancebaseInfo> response) {
                // Stored in the field rather than a local because initData reads it from there.
                body = response.body();

                Log.e("body", new Gson().toJson(body));
                if (body == null) {
                    Log.e("body", "null");
                } else {
                    if (body.getCode() == 0) {
                        initData();
                    } else {
                        MyToastUtil.showToast(AttendanceRulesActivity.this, body.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<GetAttendancebaseInfo> call, Throwable t) {
                Log.e("shibai", String.valueOf(t.getLocalizedMessage()));
                Log.e("shibai", String.valueOf(t.getMessage()));
            }
        });

    }


    /**
     * Applies the results of the pickers started in onViewClicked; a result that is not RESULT_OK
     * returns without any change. Request 1 appends one place, request 2 replaces the weekdays and
     * rest flag, and request 3 replaces the times if countTime accepts them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                Log.i("code", "1");
                if (resultCode == RESULT_OK) {
                    PositionInfo info = (PositionInfo) data.getSerializableExtra("position");
                    // Appends to whichever list is current, including one taken from the server,
                    // and binds a new adapter so the list view shows the addition.
                    positionInfoList.add(info);
                    listPositionAdapter = new ListPositionAdapter(this, positionInfoList);
                    listPosition.setAdapter(listPositionAdapter);
                    Log.i("fanhui", info.toString());

                } else return;
                break;
            case 2:
                Log.i("code", "2");
                if (resultCode == RESULT_OK) {
                    date = data.getStringArrayListExtra("date");
                    // Falls back to 1 when the picker returns no rest flag.
                    ifRest = data.getIntExtra("ifrest", 1);
                    setDateStr();
                    Log.i("riqi", new Gson().toJson(date));
                } else return;
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    String up = data.getStringExtra("up");
                    String down = data.getStringExtra("down");
                    String oldAm = am;
                    String oldPm = pm;
                    am = up;
                    pm = down;
                    // Times countTime rejects are not kept, so save sends the last valid pair.
                    if (!countTime()) {
                        am = oldAm;
                        pm = oldPm;
                    }

                } else return;
                break;

        }
    }

    //在取得考勤起始时间后对其进行计算，取得其相关时长

    /**
     * Returns false, after its toast, when the end time is not after the start time.
     */
    public boolean countTime() {
        // Expects each time as hours and minutes separated by a colon, both numeric; the split
        // parts are indexed and parsed directly.
        String punchtime = am;
        String punchtime1 = pm; //当天考勤结束时间
        String[] startParts = punchtime.split(":");
        String[] endParts = punchtime1.split(":");

        Log.e("punchtime", startParts.length + "  " + endParts.length);

        int startHour = Integer.valueOf(startParts[0]);
        int startMinute = Integer.valueOf(startParts[1]);
        int endHour = Integer.valueOf(endParts[0]);
        int endMinute = Integer.valueOf(endParts[1]);
        Log.e("punchtime", startHour + "  " + startMinute + "  " + endHour + "  " + endMinute);


        //把用时的小时存到hours，分钟存到minutes
        int hours, minutes;

        // Only same-day spans pass. An end at or before the start is rejected with a toast and
        // leaves the label unchanged.
        if (startHour > endHour) {
            MyToastUtil.showToast(this, "打卡时间不符合要求");
            return false;
        } else if (startHour == endHour && startMinute >= endMinute) {
            MyToastUtil.showToast(this, "打卡时间不符合要求");
            return false;
        } else if (startMinute > endMinute) {
            hours = endHour - startHour - 1;
            minutes = endMinute + (60 - startMinute);
        } else {
            // Otherwise it takes a plain difference: 09:00 to 18:00 gives 9 hours and 0 minutes.
            hours = endHour - startHour;
            minutes = endMinute - startMinute;
        }

        Log.i("punchtime", "上班时长" + hours + "小时" + minutes + "分钟");


        // Zero minutes are left out, giving for example 09:00—18:00  9小时.
        if (minutes == 0) {
            tvTime.setText(am + "—" + pm + "  " + hours + "小时");
        } else
            tvTime.setText(am + "—" + pm + "  " + hours + "小时" + minutes + "分钟");
        return true;
    }

    /**
     * Opens a dialog for the radius that back presses and outside taps cannot dismiss, leaving
     * only its two buttons.
     */
    public void showDistance() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        final Window window = dialog.getWindow();
        // The layout is set on the dialog's window directly, so its views are looked up through
        // the window.
        window.setContentView(R.layout.layout_dialog_distance);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        final EditText etName = (EditText) window.findViewById(R.id.et_name);//取决于dialog
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);
        Button btnDetermine = (Button) window.findViewById(R.id.btn_determine);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String distanceStr = etName.getText().toString();

                // Empty input or a value under 150 toasts and keeps the dialog open for another
                // try. Only an accepted value updates distance and the label.
                if ("".equals(distanceStr)) {
                    MyToastUtil.showToast(AttendanceRulesActivity.this, "请输入范围");
                    return;
                } else {
                    int value = Integer.valueOf(distanceStr);
                    if (value < 150) {
                        MyToastUtil.showToast(AttendanceRulesActivity.this, "范围不小于150");
                        return;
                    }
                    distance = value;
                }
                tvDistance.setText(distance + "米");
                dialog.dismiss();
            }
        });
    }


}

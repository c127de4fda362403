/*
 * The screen is driven by two asynchronous sources, and both update shared fields before the view
 * is redrawn. The location callback stores the fix and address. The rules request fills am, pm,
 * distance and placelist and then fetches today's record. Both callbacks call checkPlace before
 * showAddr, because place depends on both the fix and the rule places. A one-second ticker keeps
 * the shown time current. punch uses the stored fix, place and rule times to build the request.
 * After a successful punch it fetches the record again, so updateView redraws from server data.
 */
package com.example.xinenhuadaka.clock.ui;

import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.LocationUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.Util.TimeUtil;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.AttendanceInfo;
import com.example.xinenhuadaka.entity.GetAttendancebaseInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.team.position.PositionInfo;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Clock-in screen. It loads the team's rules and today's record, locates the device and punches
 * the morning (上班) or evening (下班) card. A punch inside the radius of a rule place is a normal
 * punch (attendance "1"), anywhere else a field punch (外勤, attendance "2"); type is "1" for the
 * morning and "2" for the evening.
 */
public class ClockActivity extends Activity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_corporate_name)
    TextView tvCorporateName;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_am)
    TextView tvAm;
    @BindView(R.id.iv_shangbandaka)
    ImageView ivShangbandaka;
    @BindView(R.id.tv_shangbandaka)
    TextView tvShangbandaka;
    @BindView(R.id.tv_am_time)
    TextView tvAmTime;
    @BindView(R.id.iv_am)
    ImageView ivAm;
    @BindView(R.id.tv_am_addr)
    TextView tvAmAddr;
    @BindView(R.id.tv_am_refresh)
    TextView tvAmRefresh;
    @BindView(R.id.cl_am_daka)
    ConstraintLayout clAmDaka;
    @BindView(R.id.tv_amdaka_time)
    TextView tvAmdakaTime;
    @BindView(R.id.iv_chidao)
    ImageView ivChidao;
    @BindView(R.id.iv_zhengc)
    ImageView ivZhengc;
    @BindView(R.id.iv_waiqin)
    ImageView ivWaiqin;
    @BindView(R.id.iv_dingwei)
    ImageView ivDingwei;
    @BindView(R.id.tv_amdaka_addr)
    TextView tvAmdakaAddr;
    @BindView(R.id.cl_am)
    ConstraintLayout clAm;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_pm)
    TextView tvPm;
    @BindView(R.id.iv_xiabandaka)
    ImageView ivXiabandaka;
    @BindView(R.id.tv_xiabandaka)
    TextView tvXiabandaka;
    @BindView(R.id.tv_pm_time)
    TextView tvPmTime;
    @BindView(R.id.iv_pm)
    ImageView ivPm;
    @BindView(R.id.tv_pm_addr)
    TextView tvPmAddr;
    @BindView(R.id.tv_pm_refresh)
    TextView tvPmRefresh;
    @BindView(R.id.cl_pm_daka)
    ConstraintLayout clPmDaka;
    @BindView(R.id.tv_pmdaka_time)
    TextView tvPmdakaTime;
    @BindView(R.id.iv_pmzaotui)
    ImageView ivPmzaotui;
    @BindView(R.id.iv_pmzhengc)
    ImageView ivPmzhengc;
    @BindView(R.id.iv_pmwaiqin)
    ImageView ivPmwaiqin;
    @BindView(R.id.iv_pmdingwei)
    ImageView ivPmdingwei;
    @BindView(R.id.tv_pmdaka_addr)
    TextView tvPmdakaAddr;
    @BindView(R.id.cl_pm)
    ConstraintLayout clPm;
    @BindView(R.id.iv_am_qk)
    ImageView ivAmQk;
    @BindView(R.id.tv_am_qkdk)
    TextView tvAmQkdk;
    @BindView(R.id.cl_am_qk)
    ConstraintLayout clAmQk;

    /**
     * Read from the stored login once in init; every request takes its team and staff ids from
     * this field.
     */
    private LoginInfo.DataBean dataBean;
    /**
     * Kept as a field so that the request callbacks dismiss the same loading dialog that punch
     * showed.
     */
    private Dialog dialog;
    /**
     * Rules of the team; the defaults match AttendanceRulesActivity's.
     */
    private String am = "09:00";
    private String pm = "18:00";
    /**
     * Radius in metres, compared against the Location.distanceBetween result in checkPlace.
     */
    private int distance = 300;
    /**
     * Stays empty until the rules arrive, so until then every located punch is sent as a field
     * punch.
     */
    private List<PositionInfo> placelist = new ArrayList<>();
    /**
     * Stays null until today's record arrives; updateView treats null as neither half-day punched.
     */
    private AttendanceInfo.DataBean attendanceData;

    /**
     * Stays null until the first fix; punch refuses to send while it is null and asks for a
     * location instead.
     */
    private Location location;
    /**
     * The rule place the device is inside, or null for a field punch.
     */
    private PositionInfo place;
    /**
     * The address text from the locator; a field punch sends it as the place name.
     */
    private String address = "";

    /**
     * Formats the ticker display and also the time that punch passes to TimeUtil, so the rule
     * comparisons use seconds.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private Handler handler = new Handler();
    /**
     * Reposts itself every second to keep both time labels current until onDestroy removes it.
     */
    private Runnable clockTick = new Runnable() {
        @Override
        public void run() {
            String now = timeFormat.format(new Date());
            tvAmTime.setText(now);
            tvPmTime.setText(now);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Each fix recomputes place before showAddr runs, because showAddr reads place to choose the
     * label text.
     */
    private LocationUtil locationUtil = new LocationUtil(this, new LocationUtil.OnLocationListener() {
        @Override
        public void onLocation(Location l, String a) {
            location = l;
            address = a;
            checkPlace();
            showAddr();
        }

        @Override
        public void onNoProvider() {
            // Without a location provider, location stays null and punching is blocked.
            MyToastUtil.showToast(ClockActivity.this, "请打开手机定位服务");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the ticker and the location updates keeps neither of them running against a
        // finished activity.
        handler.removeCallbacks(clockTick);
        locationUtil.stop();
    }

    private void init() {
        // The login must already be stored, because init reads the team and staff from it with no
        // null check.
        dataBean = SPUtils.getLogin(this).getData();
        tvCorporateName.setText(dataBean.getTeam().getName());
        tvDepartment.setText(dataBean.getTeam().getDepartment_name());
        String name = dataBean.getStaff().getName();
        tvName.setText(name);
        // Avatar text is the last two characters of the name, as on the approval screens.
        if (name.length() > 2) {
            tvHead.setText(name.substring(name.length() - 2, name.length()));
        } else {
            tvHead.setText(name);
        }
        // The date is shown with its full weekday name in the Chinese locale.
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA).format(new Date()));
        // The ticker starts before the requests so that the time is visible at once, and showAddr
        // first shows the locating text.
        handler.post(clockTick);
        showAddr();
        getAttendancebase();
        locationUtil.requestLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal leaves location null, so every punch then stops at the locating toast.
        if (LocationUtil.isGranted(grantResults)) {
            locationUtil.locate();
        } else {
            MyToastUtil.showToast(this, "没有定位权限，无法打卡");
        }
    }

    /**
     * Picks the first rule place whose "latitude,longitude" lies within distance metres.
     */
    private void checkPlace() {
        // Cleared first so that a place matched by an earlier fix or an earlier rule list does not
        // carry over.
        place = null;
        if (location == null) {
            return;
        }
        for (PositionInfo info : placelist) {
            if (info.getPosition() == null) {
                continue;
            }
            // A value such as "31.2,121.4" splits into two parts; any other shape of value skips
            // that place.
            String[] latLng = info.getPosition().split(",");
            if (latLng.length != 2) {
                continue;
            }
            // distanceBetween writes the distance in metres into results[0].
            float[] results = new float[1];
            try {
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()), results);
            } catch (NumberFormatException e) {
                // A coordinate that cannot be parsed skips only that place and not the whole
                // search.
                continue;
            }
            // The boundary counts as inside, so exactly 300 m with the default radius matches;
            // where places overlap, list order decides.
            if (results[0] <= distance) {
                place = info;
                return;
            }
        }
    }

    private void showAddr() {
        String text;
        if (location == null) {
            text = "定位中。。。";
        } else if (place != null) {
            text = "已进入考勤范围：" + place.getName();
        } else {
            text = "不在考勤范围内：" + address;
        }
        tvAmAddr.setText(text);
        tvPmAddr.setText(text);
        // The field label appears only once a fix exists and no place matched; while still
        // locating, the normal labels stay.
        boolean waiqin = location != null && place == null;
        tvShangbandaka.setText(waiqin ? "外勤打卡" : "上班打卡");
        tvXiabandaka.setText(waiqin ? "外勤打卡" : "下班打卡");
    }

    /**
     * Shows each half-day as its record when punched; otherwise the morning button until the
     * midpoint of the working day, after which the morning counts as missed and the evening
     * button is shown.
     */
    private void updateView() {
        // A null record means neither half-day has been punched yet.
        AttendanceInfo.DataBean.AmBean amBean = attendanceData == null ? null : attendanceData.getAm();
        AttendanceInfo.DataBean.PmBean pmBean = attendanceData == null ? null : attendanceData.getPm();
        boolean amOpen = false;
        if (amBean != null) {
            clAm.setVisibility(View.VISIBLE);
            clAmDaka.setVisibility(View.GONE);
            clAmQk.setVisibility(View.GONE);
            tvAmdakaTime.setText("打卡时间 " + showTime(amBean.getTime()));
            // Status 1 on the morning record shows the late badge in place of the normal badge.
            ivChidao.setVisibility(amBean.getStatus() == 1 ? View.VISIBLE : View.GONE);
            ivZhengc.setVisibility(amBean.getStatus() == 1 ? View.GONE : View.VISIBLE);
            // Attendance "2" marks a field punch and adds the field badge.
            ivWaiqin.setVisibility("2".equals(amBean.getAttendance()) ? View.VISIBLE : View.GONE);
            tvAmdakaAddr.setText(amBean.getAddress());
        } else {
            clAm.setVisibility(View.GONE);
            String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
            // The morning button is offered only while the evening is unpunched and TimeUtil.ifQk1
            // returns 1 for the current minute against am and pm; otherwise the missed-morning
            // panel appears.
            amOpen = pmBean == null && TimeUtil.ifQk1(now, am, pm) == 1;
            clAmDaka.setVisibility(amOpen ? View.VISIBLE : View.GONE);
            clAmQk.setVisibility(amOpen ? View.GONE : View.VISIBLE);
        }
        if (pmBean != null) {
            clPm.setVisibility(View.VISIBLE);
            clPmDaka.setVisibility(View.GONE);
            tvPmdakaTime.setText("打卡时间 " + showTime(pmBean.getTime()));
            // Status 2 on the evening record shows the early-leave badge in place of the normal
            // badge.
            ivPmzaotui.setVisibility(pmBean.getStatus() == 2 ? View.VISIBLE : View.GONE);
            ivPmzhengc.setVisibility(pmBean.getStatus() == 2 ? View.GONE : View.VISIBLE);
            ivPmwaiqin.setVisibility("2".equals(pmBean.getAttendance()) ? View.VISIBLE : View.GONE);
            tvPmdakaAddr.setText(pmBean.getAddress());
        } else {
            clPm.setVisibility(View.GONE);
            // The evening button stays hidden while the morning button is offered, so only one
            // punch button shows while nothing is punched.
            clPmDaka.setVisibility(amOpen ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" shows the part after the space.
     */
    private String showTime(String time) {
        // For example, a value with a date part followed by " 08:59:30" gives "08:59:30". A value
        // without a space, including null, comes back unchanged.
        if (time != null && time.contains(" ")) {
            return time.substring(time.indexOf(" ") + 1);
        }
        return time;
    }

    public void getAttendancebase() {
        // A new Retrofit client is built for every request; the other two requests build theirs
        // the same way.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<GetAttendancebaseInfo> call = service.getAttendancebase(Constans.access_token(),
                dataBean.getTeam().getTeam_id() + "", dataBean.getStaff().getStaff_id() + "", "1");
        call.enqueue(new Callback<GetAttendancebaseInfo>() {
            @Override
            public void onResponse(Call<GetAttendancebaseInfo> call, Response<GetAttendancebaseInfo> response) {
                GetAttendancebaseInfo body = response.body();
                Log.e("body", new Gson().toJson(body));
                // A null body, for example from a non-2xx response, is only logged and leaves the
                // default rules in place.
                if (body == null) {
                    Log.e("body", "null");
                } else if (body.getCode() == 0) {
                    GetAttendancebaseInfo.DataBean.AttendanceTeamDataBean data = body.getData().getAttendance_team_data();
                    if (data != null) {
                        GetAttendancebaseInfo.DataBean.AttendanceTeamDataBean.TimelistBean timelist = data.getTimelist();
                        // The server times are used only when am is non-empty, and pm is then
                        // taken along with it; otherwise the defaults stay.
                        if (timelist != null && !"".equals(timelist.getAm())) {
                            am = timelist.getAm();
                            pm = timelist.getPm();
                        }
                        // The radius is always replaced when rule data is present, whatever its
                        // value.
                        distance = data.getDistance();
                        if (data.getPlacelist() != null) {
                            placelist = data.getPlacelist();
                        }
                    }
                    tvAm.setText("上班时间 " + am);
                    tvPm.setText("下班时间 " + pm);
                    // The rules can arrive after the first fix, so place is checked again against
                    // the new list and radius.
                    checkPlace();
                    showAddr();
                    // Today's record is requested only after the rules, so updateView's time
                    // window uses the server times.
                    getAttendanceInfo();
                } else {
                    MyToastUtil.showToast(ClockActivity.this, body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<GetAttendancebaseInfo> call, Throwable t) {
                Log.e("shibai", "" + t.getMessage());
            }
        });
    }

    /**
     * Today's record; a half-day that is not punched yet comes back null.
     */
    public void getAttendanceInfo() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        Call<AttendanceInfo> call = service.getAttendanceInfo(Constans.access_token(),
                dataBean.getStaff().getStaff_id() + "", dataBean.getTeam().getTeam_id() + "", today, "1");
        call.enqueue(new Callback<AttendanceInfo>() {
            @Override
            public void onResponse(Call<AttendanceInfo> call, Response<AttendanceInfo> response) {
                AttendanceInfo body = response.body();
                Log.e("body", new Gson().toJson(body));
                if (body == null) {
                    Log.e("body", "null");
                } else if (body.getCode() == 0) {
                    // The data may be null, and updateView handles that as a day with no punches.
                    attendanceData = body.getData();
                    updateView();
                } else {
                    MyToastUtil.showToast(ClockActivity.this, body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<AttendanceInfo> call, Throwable t) {
                Log.e("shibai", "" + t.getMessage());
            }
        });
    }

    /**
     * Punches the morning (status "1" late, lag_time seconds late) or the evening (status "2"
     * early, lag_time seconds early) card at the current time and position.
     */
    public void punch(final boolean isAm) {
        if (location == null) {
            MyToastUtil.showToast(this, "正在定位，请稍后再试");
            // Asks for a new fix so that a later tap can succeed; this tap sends nothing.
            locationUtil.requestLocation();
            return;
        }
        Date date = new Date();
        String now = timeFormat.format(date);
        String status;
        String lagTime = "0";
        if (isAm) {
            // TimeUtil.amTime returns the status string, and only status "1" (late) gets a lag
            // time from chidaoSC; every other status sends "0".
            status = TimeUtil.amTime(am, now);
            if ("1".equals(status)) {
                lagTime = TimeUtil.chidaoSC(am, now);
            }
        } else {
            // In the evening only status "2" (early) gets a lag time from zaotuiSC.
            status = TimeUtil.pmTime(pm, now);
            if ("2".equals(status)) {
                lagTime = TimeUtil.zaotuiSC(pm, now);
            }
        }
        // The device's ANDROID_ID is sent as the machine code of the punch.
        String machineCode = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        dialog = DialogUtil.showDialog(this);
        DialogUtil.setTitle("打卡中。。。");
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // One Date supplies the timestamp sent here and the time used for the status above, so the
        // two agree.
        Call<MsgInfo> call = service.getAttendanceAdd(Constans.access_token(),
                dataBean.getStaff().getStaff_id() + "",
                dataBean.getTeam().getTeam_id() + "",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date),
                place != null ? "1" : "2",
                place != null ? place.getName() : address,
                isAm ? "1" : "2",
                status,
                "",
                machineCode,
                lagTime);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                // The dialog is dismissed on every response path and on failure, so it never stays
                // on screen.
                dialog.dismiss();
                MsgInfo body = response.body();
                Log.e("body", new Gson().toJson(body));
                if (body == null) {
                    MyToastUtil.showToast(ClockActivity.this, "打卡失败");
                } else if (body.getCode() == 0) {
                    MyToastUtil.showToast(ClockActivity.this, body.getMsg());
                    // Fetching the record again redraws the card from the server's stored punch
                    // and not from local state.
                    getAttendanceInfo();
                } else {
                    MyToastUtil.showToast(ClockActivity.this, body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                dialog.dismiss();
                Log.e("shibai", "" + t.getMessage());
            }
        });
    }

    @OnClick({R.id.iv_return, R.id.iv_shangbandaka, R.id.tv_am_refresh, R.id.tv_xiabandaka, R.id.tv_pm_refresh, R.id.tv_am_qkdk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_shangbandaka:
                punch(true);
                break;
            case R.id.tv_xiabandaka:
                punch(false);
                break;
            case R.id.tv_am_qkdk:
                // Punching the missed morning card late.
                punch(true);
                break;
            case R.id.tv_am_refresh:
            // Both refresh links fall through to the same call, which asks for a new fix.
            case R.id.tv_pm_refresh:
                locationUtil.requestLocation();
                break;
        }
    }
}

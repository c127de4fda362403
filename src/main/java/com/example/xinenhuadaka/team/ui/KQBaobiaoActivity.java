/*
 * Lets the user choose a start and an end date and requests a report for that range through
 * getAttendanceReport, showing the returned URL in tvUrl. onCreate binds the views and calls init,
 * which loads the saved login data and pre-fills both date fields with today's date as yyyy-MM-dd.
 * Tapping a date field opens showDatePickerDialog, which rewrites that field's text. The export
 * click copies both texts into upStr and downStr, rejects the range when TimeUtil.kqbb returns 0,
 * shows a progress dialog and then calls getUrl, whose callbacks dismiss that dialog.
 */
package com.example.xinenhuadaka.team.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.Util.TimeUtil;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.AttendanceReportInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class KQBaobiaoActivity extends Activity {

    /**
     * Login data read in init; getUrl takes the team id and staff id from it, so init must run
     * before any export.
     */
    private LoginInfo.DataBean dataBean;
    /**
     * Progress dialog created on each export click and dismissed by either getUrl callback.
     */
    private Dialog dialog;
    private String upStr;
    private String downStr;
    private DateFormat format = DateFormat.getDateTimeInstance();
    /**
     * Only read, never advanced, so every date picker opens on the date this Calendar was created
     * with, not on the date already shown in the field.
     */
    private Calendar calendar = Calendar.getInstance(Locale.CHINA);
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_up_time)
    TextView tvUpTime;
    @BindView(R.id.tv_down_time)
    TextView tvDownTime;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.btn_export)
    Button btnExport;

    /**
     * Static so any Activity can use it: the picker starts at the given calendar's year, month and
     * day, and the chosen date is written into tv as zero-padded yyyy-MM-dd, the same format init
     * uses.
     */
    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
        new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // year是年，month是月，day是日
                Log.e("date", year + "  " + month + "   " + day);
                String mDay = day + "";
                // Pad single digits so the text keeps a fixed width, for example day 5 becomes
                // "05".
                if (day < 10) {
                    mDay = "0" + day;
                }
                // DatePicker months run from 0 to 11, so add one first: month 0 becomes 1 and is
                // written as "01", month 11 becomes "12".
                month += 1;
                String mMonth = month + "";
                if (month < 10) {
                    mMonth = "0" + month;
                }
                tv.setText(year + "-" + mMonth + "-" + mDay);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)) {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog instanceof TimePickerDialog) {
                    ((TimePickerDialog) dialog).getWindow().getDecorView().clearFocus();
                }
                // The button click must still reach super.onClick, which is what reports the
                // picked date to onDateSet.
                super.onClick(dialog, which);
            }
        }.show();
    }

    public void getUrl() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())       //RxJava添加适配器
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<AttendanceReportInfo> getInfo = service.getAttendanceReport(Constans.access_token(), upStr, downStr, dataBean.getTeam().getTeam_id() + "", dataBean.getStaff().getStaff_id() + "");
        Log.e("canshu", upStr + "  " + downStr + "   " + dataBean.getTeam().getTeam_id() + "  " + dataBean.getTeam().getTeam_id());
        getInfo.enqueue(new Callback<AttendanceReportInfo>() {
            @Override
            public void onResponse(Call<AttendanceReportInfo> call, Response<AttendanceReportInfo> response) {
                dialog.dismiss();
                AttendanceReportInfo reportInfo = response.body();
                Log.e("body", new Gson().toJson(reportInfo));
                // A null body, such as from an HTTP error status, gets a short toast and returns
                // before getCode would be called on null.
                if (reportInfo == null) {
                    MyToastUtil.showToast(KQBaobiaoActivity.this, "暂无数据");
                    return;
                }
                // Code 0 means success: the message is toasted and the URL shown; any other code
                // only toasts the message and leaves the previous URL in place.
                if (reportInfo.getCode() == 0) {
                    MyToastUtil.showToast(KQBaobiaoActivity.this, reportInfo.getMsg());
                    tvUrl.setText(reportInfo.getData().getUrl());
                } else {
                    MyToastUtil.showToast(KQBaobiaoActivity.this, reportInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<AttendanceReportInfo> call, Throwable t) {
                // A network failure is only logged; the dialog closes with no message to the user.
                dialog.dismiss();
                Log.e("shibai", String.valueOf(t.getLocalizedMessage()));
                Log.e("shibai", String.valueOf(t.getMessage()));
            }
        });
    }

    public void init() {
        dataBean = SPUtils.getLogin(this).getData();
        // Both fields start at today's date, since the range check reads them as yyyy-MM-dd.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
        tvUpTime.setText(today);
        tvDownTime.setText(today);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kqbaobiao);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    @OnClick({R.id.iv_return, R.id.tv_up_time, R.id.tv_down_time, R.id.btn_export})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_up_time:
                showDatePickerDialog(KQBaobiaoActivity.this, 1, tvUpTime, calendar);
                break;
            case R.id.tv_down_time:
                showDatePickerDialog(KQBaobiaoActivity.this, 1, tvDownTime, calendar);
                break;
            case R.id.btn_export:
                // The range comes from the displayed text, not from the calendar, so it reflects
                // the last pick or today's default.
                upStr = tvUpTime.getText().toString();
                downStr = tvDownTime.getText().toString();
                int rangeCheck = TimeUtil.kqbb(upStr, downStr);
                Log.e("kqbb",upStr+"  "+downStr+"  "+rangeCheck);
                // Only a result of 0 is rejected; any other value falls through to the request.
                // Returning here skips the dialog, so nothing is left to dismiss.
                switch (rangeCheck){
                    case 0:
                        Toast.makeText(this, "时间输入有误,请重新选择", Toast.LENGTH_SHORT).show();
                        return;
                }
                // Stored in the field before getUrl so the asynchronous callbacks can dismiss it.
                dialog = DialogUtil.showDialog(this);
                dialog.show();
                getUrl();
                break;
        }
    }
}

/*
 * Lets the user pick a start and an end punch time and returns both to the calling screen as a
 * result. onCreate binds the views with ButterKnife, then init fills both time views from the
 * serializable "time" extra when one is present. Tapping either time view opens a 24-hour picker
 * that writes zero-padded HH:mm text into that view. The save button reads both views back and
 * returns them under "up" and "down" with RESULT_OK, so the two text views are the only state
 * carried from input to result.
 */
package com.example.xinenhuadaka.team.ui;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.entity.GetAttendancebaseInfo;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PunchTimeActivity extends Activity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_up_time)
    TextView tvUpTime;
    @BindView(R.id.tv_down_time)
    TextView tvDownTime;

    @BindView(R.id.btn_hold)
    Button btnHold;

    DateFormat dateTimeFormat = DateFormat.getDateTimeInstance();
    /**
     * Never updated after construction, so every picker opens at the hour and minute when this
     * activity was created.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    private String am = "09:00";

    private String pm = "18:00";

    private GetAttendancebaseInfo.DataBean.AttendanceTeamDataBean.TimelistBean timelist;

    private void init() {
        timelist = (GetAttendancebaseInfo.DataBean.AttendanceTeamDataBean.TimelistBean) getIntent()
                .getSerializableExtra("time");
        if (timelist != null) {
            // Only the am value is tested; when it is the empty string neither view is changed and
            // the layout's default text stays.
            if (!"".equals(timelist.getAm())) {
                tvUpTime.setText(timelist.getAm());
                tvDownTime.setText(timelist.getPm());
            }

        }
    }

    /**
     * 显示时间
     *
     * @param activity
     * @param id       主题id
     * @param tv       显示时间的控件
     * @param calendar
     */
    public static void showTimePickerDialog(Activity activity, int id, final TextView tv, Calendar calendar) {
        // The 24-hour flag (true) makes hourOfDay arrive as 0 to 23, and the id argument is passed
        // on as the dialog theme.
        TimePickerDialog dialog = new TimePickerDialog(activity, id, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Log.i("time", "" + hourOfDay + minute);
                // Pads each part to two digits, so 9 hours and 5 minutes become "09:05".
                String hour = (hourOfDay < 10) ? ("0" + String.valueOf(hourOfDay)) : String.valueOf(hourOfDay);
                String minu = (minute < 10) ? ("0" + String.valueOf(minute)) : String.valueOf(minute);
                tv.setText(hour + ":" + minu);

            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true) {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 清除焦点，使手动输入的时间生效
                if (dialog instanceof TimePickerDialog) {
                    ((TimePickerDialog) dialog).getWindow().getDecorView().clearFocus();
                }
                // Focus is cleared before the superclass handles the click so that the listener
                // below receives the typed value.
                super.onClick(dialog, which);
            }
        };

        dialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_punch_time);
        // Must run after setContentView and before init, because init writes to the bound views.
        ButterKnife.bind(this);
        //导航栏
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    @OnClick({R.id.iv_return, R.id.tv_up_time, R.id.tv_down_time, R.id.btn_hold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_return:
                finish();
                break;
            //时间
            case R.id.tv_up_time:
                PunchTimeActivity.showTimePickerDialog(this, 1, tvUpTime, calendar);
                break;
            case R.id.tv_down_time:
                PunchTimeActivity.showTimePickerDialog(this, 1, tvDownTime, calendar);
                break;
            //传值
            case R.id.btn_hold:
                // Sends whatever the views show, so an untouched view returns its preloaded or
                // layout text.
                String am = tvUpTime.getText().toString();
                String pm = tvDownTime.getText().toString();
                Intent in = new Intent();
                in.putExtra("up", am);
                in.putExtra("down", pm);
                setResult(RESULT_OK, in);
                finish();
                break;
        }
    }
}

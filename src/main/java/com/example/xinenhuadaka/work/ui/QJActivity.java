/*
 * Leave-request form: it collects type, start and end times, duration and reason, then submits
 * them with the approving manager. init reads the login data, fills the type list (eight types
 * with ids 1 to 8) and the day and hour option lists, and calls getBase to load the manager. Each
 * row tap builds a new picker whose callback stores the choice in a field. The submit button
 * checks those fields in a fixed order, shows a loading dialog and calls applyAdd, which closes
 * the screen on a code-0 reply.
 */
package com.example.xinenhuadaka.work.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtils;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.Util.TimeUtil;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.ApplyBaseInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.entity.ThisType;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class QJActivity extends Activity {


    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.textView101)
    TextView begintime;
    @BindView(R.id.begin)
    RelativeLayout begin;
    @BindView(R.id.tianshu)
    RelativeLayout tianshu;
    @BindView(R.id.leixing)
    RelativeLayout leixing;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.textView10)
    TextView type;
    @BindView(R.id.editText3)
    EditText yuanyin;
    @BindView(R.id.endtime)
    RelativeLayout endtime;
    @BindView(R.id.textView103)
    TextView textView103;
    @BindView(R.id.textView102)
    TextView tv_endtime;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.profile_image1)
    TextView profileImage1;
    /**
     * In picker order; position i holds id i + 1, which is the value applyAdd sends.
     */
    private ArrayList<ThisType> types = new ArrayList<>();
    /**
     * 31 labels, "0天" through "30天", so a picker index equals its day count.
     */
    private ArrayList<String> dayNum=new ArrayList<>();
    /**
     * 25 labels, "0小时" through "24小时", so a picker index equals its hour count.
     */
    private ArrayList<String> hourNum=new ArrayList<>();
    /**
     * -1 means no type chosen yet; otherwise it is the type picker's position, and the submit
     * button rejects -1.
     */
    private int typeindex = -1;  //类型
    /**
     * Empty until the start picker fires, then minute-precision text from getTime; the submit
     * button rejects the empty string.
     */
    private String beginString = "";
    private String endString = "";
    /**
     * Day label and hour label joined, such as "1天4小时", sent unchanged as the duration.
     */
    private String tian = "";  //时间天数

    /**
     * Appends without clearing, so each call adds a full copy; it is called once, from init.
     */
    private void getNoLinkData() {
        types.add(new ThisType(1, "事假"));
        types.add(new ThisType(2, "病假"));
        types.add(new ThisType(3, "年假"));
        types.add(new ThisType(4, "调休"));
        types.add(new ThisType(5, "婚假"));
        types.add(new ThisType(6, "产假"));
        types.add(new ThisType(7, "陪产假"));
        types.add(new ThisType(8, "其他"));
        for(int i = 0; i<=30; i++){
            dayNum.add(String.valueOf(i) +"天");
        }
        for(int i = 0; i<=24; i++){
            hourNum.add(String.valueOf(i) +"小时");
        }
    }

    /**
     * Rebuilt on every tap of the matching row and kept only in these fields.
     */
    private OptionsPickerView pvCustomOptions;
    private OptionsPickerView pvNoLinkOptions;

    /**
     * Labels from the last duration pick; they are set together with tian, so they are non-null
     * once tian is non-empty, and the submit button strips their suffixes to get numbers.
     */
    private String dayStr;
    private String hourStr;

    private ApplyBaseInfo.DataBean.ManagerInfoBean managerInfoBean;
    private LoginInfo.DataBean dataBean;

    /**
     * Loads the approving manager. managerInfoBean stays null until a body with data arrives, and
     * applyAdd() reads it.
     */
    public void getBase() {
        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService xehInfoService = retrofit.create(XEHInfoService.class);
        // The team id goes before the staff id here, the reverse of the order applyAdd uses.
        Call<ApplyBaseInfo> call = xehInfoService.getApplyBase(Constans.access_token(),
                "" + dataBean.getTeam().getTeam_id(), "" + dataBean.getStaff().getStaff_id());
        Log.e("canshu", dataBean.getTeam().getTeam_id() + "  " + dataBean.getTeam().getTeam_id());
        call.enqueue(new Callback<ApplyBaseInfo>() {
            @Override
            public void onFailure(Call<ApplyBaseInfo> call, Throwable t) {
                Log.e("shibai", String.valueOf(t.getLocalizedMessage()));
                Log.e("shibai", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<ApplyBaseInfo> call, Response<ApplyBaseInfo> response) {
                ApplyBaseInfo body = response.body();
                if (body != null && body.getData() != null) {
                    // Assigned for any body with data, even when the code is not 0.
                    managerInfoBean = body.getData().getManager_info();
                }
                Log.e("body", new Gson().toJson(body));
                if (body == null) {
                    MyToastUtil.showToast(QJActivity.this, "暂无数据");
                } else if (body.getCode() == 0) {
                    // Uses the manager assigned just above from this same body.
                    String name= managerInfoBean.getName();
                    // Example: a three-character name "ABC" shows "BC" in the avatar text; a name
                    // of two characters or fewer shows whole.
                    if (name.length()>2){
                        String substring = name.substring(name.length()-2, name.length());
                        Log.e("name",substring);
                        profileImage1.setText(substring);
                    }else {
                        profileImage1.setText(name);
                    }
                    name1.setText(name);
                } else {
                    MyToastUtil.showToast(QJActivity.this, body.getMsg());
                }

            }
        });
    }

    /**
     * Created and shown by the submit button just before applyAdd; both request callbacks cancel
     * it.
     */
    private Dialog dialog;

    /**
     * Needs managerInfoBean non-null and dialog shown; the submit button ensures both before
     * calling it.
     */
    public void applyAdd() {
        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService xehInfoService = retrofit.create(XEHInfoService.class);
        // The type goes as typeindex + 1, so picker position 2 sends "3", the id of 年假. The staff
        // id comes before the team id, and the manager's id and name go last.
        Call<MsgInfo> call = xehInfoService.getApplyAdd(Constans.access_token(), dataBean.getStaff().getStaff_id()+"" , dataBean.getTeam().getTeam_id()+"" ,
                String.valueOf(typeindex+1),beginString,endString,tian,yuanyin.getText().toString(), managerInfoBean.getStaff_id()+"",managerInfoBean.getName());
        Log.e("qingjia",dataBean.getTeam().getTeam_id()+"  "+dataBean.getStaff().getStaff_id()+"   "+(typeindex+1)+"    "+beginString+"    "+endString+"   "+tian+"    "+
                yuanyin.getText().toString()+"    "+managerInfoBean.getStaff_id()+"    "+managerInfoBean.getName());

        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                // The form stays open with its values so the user can submit again; no toast is
                // shown.
                dialog.cancel();
                Log.e("qingjia", String.valueOf(t.getLocalizedMessage()));
                Log.e("qingjia", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                dialog.cancel();
                MsgInfo body = response.body();
                Log.e("qingjiabody", new Gson().toJson(body));
                if (body == null) {
                    MyToastUtil.showToast(QJActivity.this, "暂无数据");
                } else if (body.getCode() == 0) {
                    MyToastUtil.showToast(QJActivity.this, body.getMsg());
                    // The toast is shown before finish, so the server's message stays visible
                    // after the screen closes.
                    finish();
                } else {
                    MyToastUtil.showToast(QJActivity.this, body.getMsg());
                }
            }
        });
    }

    /**
     * Minute precision with no seconds, the same fields the time pickers show; both stored times
     * use this format.
     */
    private String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qj);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, Color.TRANSPARENT, R.color.colorWhite);
        init();
    }

    /**
     * dataBean must be set before getBase, which reads its team and staff ids.
     */
    public void init() {
        dataBean = SPUtils.getLogin(this).getData();
        getNoLinkData();
        getBase();
    }

    /**
     * One handler for the return icon, four picker rows and the submit button, told apart by view
     * id.
     */
    @OnClick({R.id.iv_return, R.id.begin, R.id.endtime, R.id.tianshu, R.id.leixing, R.id.button})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.begin:
                // The flags show year, month, day, hour and minute and hide seconds, which matches
                // getTime's minute precision.
                TimePickerView beginPicker = new TimePickerBuilder(QJActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Log.e("begin", "onTimeSelect  " + getTime(date));
                        begintime.setText(getTime(date));
                        beginString=getTime(date);

                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                        .build();
                // Each new picker opens at the current time, not at the previous choice.
                beginPicker.setDate(Calendar.getInstance());
                beginPicker.show();
                break;
            case R.id.endtime:
                TimePickerView endPicker = new TimePickerBuilder(QJActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Log.e("endtime", "onTimeSelect  " + getTime(date));
                        tv_endtime.setText(getTime(date));
                        endString=getTime(date);
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                        .build();
                endPicker.setDate(Calendar.getInstance());
                endPicker.show();
                break;
            case R.id.tianshu:
                // Two independent columns: options1 indexes dayNum and options2 indexes hourNum,
                // and the choice also sets tian, dayStr and hourStr together.
                pvCustomOptions = new OptionsPickerBuilder(QJActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        Log.e("tianshu", "onOptionsSelectChanged    "+dayNum.get(options1)+hourNum.get(options2));
                        textView103.setText(dayNum.get(options1)+hourNum.get(options2));
                        tian=dayNum.get(options1)+hourNum.get(options2);
                        dayStr=dayNum.get(options1);
                        hourStr=hourNum.get(options2);
                    }
                })
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                                Log.e("tianshu", "onOptionsSelectChanged    "+dayNum.get(options1)+hourNum.get(options2));
                            }
                        })
                        .build();
                // The null third list leaves the picker with two columns.
                pvCustomOptions.setNPicker(dayNum,hourNum,null);
                pvCustomOptions.show();
                break;
            case R.id.leixing:
                // Single column of leave types; the chosen position becomes typeindex.
                pvNoLinkOptions = new OptionsPickerBuilder(QJActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        Log.e("leixing", "onOptionsSelect   " +types.get(options1).getTypeName());
                        typeindex = options1;
                        type.setText(types.get(options1).getTypeName());

                    }
                }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        Log.e("leixing", "onOptionsSelectChanged    "+  types.get(options1).getTypeName());

                    }
                })
                        .build();

                pvNoLinkOptions.setNPicker(types, null, null);
                pvNoLinkOptions.show();
                break;
            // The checks run in this order, and the first failure shows its toast and returns:
            // type, start, end, duration, time order, minimum duration, reason, approver.
            case R.id.button:
                if (typeindex==-1){
                    MyToastUtil.showToast(QJActivity.this,"请选择请假类型");
                    return;
                }
                if ("".equals(beginString)){
                    MyToastUtil.showToast(QJActivity.this,"请选择开始时间");
                    return;
                }
                if ("".equals(endString)){
                    MyToastUtil.showToast(QJActivity.this,"请选择结束时间");
                    return;
                }
                if ("".equals(tian)){
                    MyToastUtil.showToast(QJActivity.this,"请选择请假天数");
                    return;
                }
                // Submission stops when TimeUtil.ifQJ returns 0 for the two time strings.
                if(TimeUtil.ifQJ(beginString,endString)==0){
                    MyToastUtil.showToast(QJActivity.this,"结束时间不得小于等于开始时间");
                    return;
                }
                Log.e("time",dayStr+"  "+hourStr);
                // Splitting on the suffix leaves the number first; "0天" gives 0 and "3小时" gives 3.
                String[] dayParts = dayStr.split("天");
                String[] hourParts = hourStr.split("小时");
                Integer dayInt = Integer.valueOf(dayParts[0]);
                Integer hourInt = Integer.valueOf(hourParts[0]);
                // With zero days, fewer than 2 hours is refused: 0天1小时 stops here and 0天2小时
                // passes. Any nonzero day count passes whatever the hours.
                if(dayInt==0){
                   if(hourInt<2){
                       MyToastUtil.showToast(QJActivity.this,"请假天数不得小于2小时");
                       return;
                   }
                }
                // Only an empty reason is refused.
                if ("".equals(yuanyin.getText().toString())){
                    MyToastUtil.showToast(QJActivity.this,"请填写请假原因");
                    return;
                }
                // applyAdd sends the approver getBase loaded, so nothing goes without one.
                if (managerInfoBean == null){
                    MyToastUtil.showToast(QJActivity.this,"暂无审批人");
                    return;
                }
                // Shown before the request starts; applyAdd's callbacks cancel it on both success
                // and failure.
                dialog = DialogUtils.createLoadingDialog(QJActivity.this);
                dialog.show();
                applyAdd();
                break;
        }
    }
}

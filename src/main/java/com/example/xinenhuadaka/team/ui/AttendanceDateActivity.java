/*
 * Runs a weekday picker: it receives the chosen days as strings "0" to "6" plus an ifrest flag,
 * and marks each chosen day's icon. Tapping a day label toggles its entry in flag and its icon,
 * and tapping the rest icon toggles ifRest between 1 and 0. Confirming rebuilds date from flag,
 * with "0" first and the rest ascending, and returns it with ifRest as an OK result; an empty
 * choice shows a toast and keeps the screen open. init must run after ButterKnife.bind because it
 * sets images on bound views.
 */
package com.example.xinenhuadaka.team.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;

import java.util.ArrayList;

public class AttendanceDateActivity extends Activity {

    @BindView(R.id.tv_data1)
    TextView tvData1;
    @BindView(R.id.tv_data2)
    TextView tvData2;
    @BindView(R.id.tv_data3)
    TextView tvData3;
    @BindView(R.id.tv_data4)
    TextView tvData4;
    @BindView(R.id.tv_data5)
    TextView tvData5;
    @BindView(R.id.tv_data6)
    TextView tvData6;
    @BindView(R.id.tv_data7)
    TextView tvData7;
    @BindView(R.id.btn_create_team)
    Button btnCreateTeam;
    @BindView(R.id.iv_data1)
    ImageView ivData1;
    @BindView(R.id.iv_data2)
    ImageView ivData2;
    @BindView(R.id.iv_data3)
    ImageView ivData3;
    @BindView(R.id.iv_data4)
    ImageView ivData4;
    @BindView(R.id.iv_data5)
    ImageView ivData5;
    @BindView(R.id.iv_data6)
    ImageView ivData6;
    @BindView(R.id.iv_data7)
    ImageView ivData7;
    @BindView(R.id.iv_ifrest)
    ImageView ivIfrest;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    /**
     * Index i from 0 to 5 stands for day string i+1, and index 6 stands for "0", matching the
     * seventh label and icon.
     */
    private boolean flag[] = {false,false,false,false,false,false,false};
    private ArrayList<String> date = new ArrayList<>();
    /**
     * Always 1 or 0. init takes it from the "ifrest" extra, 1 when absent.
     */
    private int ifRest = 1;
    public void init(){
        // Requires the "date" extra: getStringArrayListExtra returns null when it is absent, and
        // the loop below would then throw.
        date = getIntent().getStringArrayListExtra("date");
        ifRest = getIntent().getIntExtra("ifrest", 1);
        ivIfrest.setImageResource(ifRest == 1 ? R.mipmap.button : R.mipmap.unbutton);
        for (int i = 0; i < date.size(); i++) {
            // Strings outside "0" to "6" are skipped, and a repeated day just sets the same flag
            // again.
            switch (date.get(i)){
                case "0":
                    ivData7.setImageResource(R.mipmap.selected);
                    flag[6] = true;
                    break;
                case "1":
                    ivData1.setImageResource(R.mipmap.selected);
                    flag[0] = true;
                    break;
                case "2":
                    ivData2.setImageResource(R.mipmap.selected);
                    flag[1] = true;
                    break;
                case "3":
                    ivData3.setImageResource(R.mipmap.selected);
                    flag[2] = true;
                    break;
                case "4":
                    ivData4.setImageResource(R.mipmap.selected);
                    flag[3] = true;
                    break;
                case "5":
                    ivData5.setImageResource(R.mipmap.selected);
                    flag[4] = true;
                    break;
                case "6":
                    ivData6.setImageResource(R.mipmap.selected);
                    flag[5] = true;
                    break;
            }
        }

    }
    @OnClick({R.id.tv_data1, R.id.tv_data2, R.id.tv_data3, R.id.tv_data4, R.id.tv_data5, R.id.tv_data6, R.id.tv_data7, R.id.btn_create_team, R.id.iv_ifrest, R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each day label flips its own flag slot and swaps the icon to match, so the icons
            // always show the flags.
            case R.id.tv_data1:
                if(flag[0]){
                    flag[0] = false;
                    ivData1.setImageResource(R.mipmap.unselected);
                }else {
                    flag[0] = true;
                    ivData1.setImageResource(R.mipmap.selected);
                }
                break;
            case R.id.tv_data2:
                if(flag[1]){
                    flag[1] = false;
                    ivData2.setImageResource(R.mipmap.unselected);
                }else {
                    flag[1] = true;
                    ivData2.setImageResource(R.mipmap.selected);
                }
                break;
            case R.id.tv_data3:
                if(flag[2]){
                    flag[2] = false;
                    ivData3.setImageResource(R.mipmap.unselected);
                }else {
                    flag[2] = true;
                    ivData3.setImageResource(R.mipmap.selected);
                }
                break;
            case R.id.tv_data4:
                if(flag[3]){
                    flag[3] = false;
                    ivData4.setImageResource(R.mipmap.unselected);
                }else {
                    flag[3] = true;
                    ivData4.setImageResource(R.mipmap.selected);
                }
                break;
            case R.id.tv_data5:
                if(flag[4]){
                    flag[4] = false;
                    ivData5.setImageResource(R.mipmap.unselected);
                }else {
                    flag[4] = true;
                    ivData5.setImageResource(R.mipmap.selected);
                }
                break;
            case R.id.tv_data6:
                if(flag[5]){
                    flag[5] = false;
                    ivData6.setImageResource(R.mipmap.unselected);
                }else {
                    flag[5] = true;
                    ivData6.setImageResource(R.mipmap.selected);
                }
                break;
            case R.id.tv_data7:
                if(flag[6]){
                    flag[6] = false;
                    ivData7.setImageResource(R.mipmap.unselected);
                }else {
                    flag[6] = true;
                    ivData7.setImageResource(R.mipmap.selected);
                }
                break;
            case R.id.btn_create_team:
                // The incoming list is discarded and rebuilt from flag alone, so only the current
                // toggles are returned.
                date.clear();
                // Stops before index 6 so the "0" day can be placed first. Example: flags 0, 2 and
                // 6 set give ["1","3"], then "0" is inserted to make ["0","1","3"].
                for (int i = 0; i < flag.length-1; i++) {
                    if(flag[i]){
                        date.add((i+1) + "");
                    }
                }
                if(flag[flag.length-1]){
                    date.add(0, "0");
                }
                // With no day selected the screen stays open and nothing is returned.
                if (date.size() <= 0){
                    MyToastUtil.showToast(AttendanceDateActivity.this, "请选择上班日期");
                }else {
                    Intent intent = new Intent();
                    // The caller receives the rebuilt list and the current ifRest, which is 1 or
                    // 0.
                    intent.putExtra("date", date);
                    intent.putExtra("ifrest",ifRest);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            case R.id.iv_ifrest:
                // Toggles between exactly 1 and 0; the icon shows button for 1 and unbutton for 0,
                // matching init.
                if(ifRest == 1){
                    ivIfrest.setImageResource(R.mipmap.unbutton);
                    ifRest = 0;
                }else {
                    ivIfrest.setImageResource(R.mipmap.button);
                    ifRest = 1;
                }
                break;
            case R.id.iv_return:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_date);
        MyStatusBarUtil.setChangeStatusBarColor(AttendanceDateActivity.this, 0, R.color.colorWhite);
        // Binding must come after setContentView and before init, which uses the bound image
        // views.
        ButterKnife.bind(this);
        init();
    }


}

/*
 * Shows the activity_xin_xi_tian_xie layout and colours the status bar with kezhangColor through
 * MyStatusBarUtil; it binds no views and handles no input.
 */
package com.example.xinenhuadaka.kezhang.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;

public class XinXiTianXieActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xin_xi_tian_xie);
        MyStatusBarUtil.setChangeStatusBarColor(this,0, R.color.kezhangColor);
    }
}

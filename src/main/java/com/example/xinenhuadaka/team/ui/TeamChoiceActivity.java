/*
 * Shows the team choice layout and sets a white status bar, with no further behaviour.
 */
package com.example.xinenhuadaka.team.ui;

import android.app.Activity;
import android.os.Bundle;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;

public class TeamChoiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_choice);

        //导航栏
        MyStatusBarUtil.setChangeStatusBarColor(this,0,R.color.colorWhite);

    }

}

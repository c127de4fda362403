/*
 * Starts a location request when the screen opens and again on each refresh tap, showing progress
 * and then the received address in tvPosition. Results arrive through the listener given to
 * LocationUtil, which stores the latest location and address. A permission result either calls
 * locate or reports failure. The confirm button needs both a location and a typed name before it
 * builds the PositionInfo.
 */
package com.example.xinenhuadaka.team.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.LocationUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.team.position.PositionInfo;

/**
 * Takes the device's current place as an attendance place: the position comes from the location
 * service, the address from the geocoder (the coordinates when there is none), the name is typed.
 * Returns it with RESULT_OK as the Serializable "position" extra.
 */
public class PositionActivity extends Activity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_determine)
    Button btnDetermine;

    private Location location;
    /**
     * Starts empty and is replaced together with location on each result.
     */
    private String address = "";

    /**
     * Built in a field initializer. Its callbacks write to tvPosition, which ButterKnife binds in
     * onCreate before the first request.
     */
    private LocationUtil locationUtil = new LocationUtil(this, new LocationUtil.OnLocationListener() {
        @Override
        public void onLocation(Location l, String a) {
            location = l;
            address = a;
            tvPosition.setText(address);
        }

        @Override
        public void onNoProvider() {
            tvPosition.setText("定位失败");
            MyToastUtil.showToast(PositionActivity.this, "请打开手机定位服务");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        requestLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs when the screen is destroyed, pairing with the request made in onCreate.
        locationUtil.stop();
    }

    private void requestLocation() {
        // A refresh does not clear location, so confirm can still use the previous location until
        // a new one arrives.
        tvPosition.setText("定位中。。。");
        locationUtil.requestLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is treated as the location request's, whatever the request code.
        if (LocationUtil.isGranted(grantResults)) {
            locationUtil.locate();
        } else {
            tvPosition.setText("定位失败");
            MyToastUtil.showToast(this, "没有定位权限");
        }
    }

    @OnClick({R.id.iv_return, R.id.tv_refresh, R.id.btn_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_refresh:
                requestLocation();
                break;
            case R.id.btn_determine:
                if (location == null) {
                    MyToastUtil.showToast(this, "正在定位，请稍后再试");
                    return;
                }
                if ("".equals(etName.getText().toString())) {
                    MyToastUtil.showToast(this, "请输入地点名称");
                    return;
                }
                PositionInfo info = new PositionInfo();
                info.setName(etName.getText().toString());
                // Built as "latitude,longitude" from the doubles' default text; for example, 31.2
                // and 121.5 give "31.2,121.5".
                info.setPosition(location.getLatitude() + "," + location.getLongitude());
                info.setAddr(address);
                Intent intent = new Intent();
                intent.putExtra("position", info);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}

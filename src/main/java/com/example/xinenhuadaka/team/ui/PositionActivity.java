package com.example.xinenhuadaka.team.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.team.position.PositionInfo;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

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

    private LocationManager locationManager;
    private Location location;
    private String address = "";

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            setLocation(l);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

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
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Locates at once when the location permission is held, otherwise asks for it first; the
     * answer arrives in onRequestPermissionsResult.
     */
    private void requestLocation() {
        tvPosition.setText("定位中。。。");
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locate();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = false;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
        }
        if (granted) {
            locate();
        } else {
            tvPosition.setText("定位失败");
            MyToastUtil.showToast(this, "没有定位权限");
        }
    }

    /**
     * Takes the newest last known position of the GPS and network providers at once and asks
     * each enabled provider for one fresh fix.
     */
    private void locate() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!locationManager.isProviderEnabled(provider)) {
                continue;
            }
            // With only the approximate permission the GPS provider refuses; the network one
            // still answers.
            try {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    setLocation(last);
                }
                locationManager.requestSingleUpdate(provider, locationListener, Looper.getMainLooper());
                enabled = true;
            } catch (SecurityException e) {
                Log.e("locate", provider + " " + e.getMessage());
            }
        }
        if (!enabled) {
            tvPosition.setText("定位失败");
            MyToastUtil.showToast(this, "请打开手机定位服务");
        }
    }

    private void setLocation(Location l) {
        location = l;
        address = l.getLatitude() + "," + l.getLongitude();
        tvPosition.setText(address);
        geocode(l);
    }

    /**
     * Looks the address of the position up off the main thread; without a geocoder the
     * coordinates stay as the address.
     */
    private void geocode(final Location l) {
        if (!Geocoder.isPresent()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> list = new Geocoder(PositionActivity.this, Locale.CHINA).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
                    if (list != null && list.size() > 0 && list.get(0).getAddressLine(0) != null) {
                        final String line = list.get(0).getAddressLine(0);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (location == l) {
                                    address = line;
                                    tvPosition.setText(address);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    Log.e("geocode", "" + e.getMessage());
                }
            }
        }).start();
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

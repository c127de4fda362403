package com.example.xinenhuadaka;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.xutils.x;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        // ToastUtils and the other utilcode helpers need the application set before first use.
        Utils.init(this);
    }
}

/*
 * Shows one web page whose address arrives in the "url" extra, with JavaScript and DOM storage on.
 * A MultiStateView shows the loading state until a page finishes. Both the back icon and the
 * system back key go through onViewClicked, which first reopens MainActivity when the "message"
 * extra is "1" and then finishes.
 */
package com.example.xinenhuadaka.message.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.MainActivity;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.kennyc.view.MultiStateView;

/**
 * 网页浏览：协议、隐私政策、广告和消息推送的链接
 */
public class WebBrowserActivity extends Activity {
    @BindView(R.id.webview1)
    WebView webView;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    private String url;
    private String message;//1：从通知栏打开

    private void init() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        message = intent.getStringExtra("message");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Returning true after loading the link in this same WebView keeps every followed link
        // inside the activity rather than handing it to another app. The url here is the clicked
        // link, not the field.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, including followed links. Setting CONTENT again is
                // harmless, and nothing switches back to loading for later navigations.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
        });
        // Set before loadUrl so the page area stays covered until the first onPageFinished.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    @Override
    public void onBackPressed() {
        // The back key shares the icon's path, so leaving after opening from a notification still
        // reopens MainActivity.
        onViewClicked();
    }

    /**
     * Opened from a notification the app may not be running, so leaving goes to MainActivity.
     */
    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        if ("1".equals(message)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}

/*
 * Shows the details of one policy. The policy id arrives as the "id" string extra, one Retrofit
 * call fetches the detail, and when the reply's code is 0 the title, author, time and HTML body
 * are written into the views. The flow runs onCreate, then init, then getPolicyDetail. That call's
 * asynchronous callback stores the reply in dataBeans and then calls initData, so initData must
 * only run after dataBeans is set. Before display, getNewContent rewrites the HTML so images take
 * the WebView's width. A nonzero code shows the server's message as a toast, and a failed request
 * is only logged.
 */
package com.example.xinenhuadaka.policy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.XEHInfoService;
import com.google.gson.Gson;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PolicyDetailActivity extends AppCompatActivity {
    
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    
    @BindView(R.id.tv_title)
    TextView tvTitle;
    
    @BindView(R.id.tv_name)
    TextView tvName;
    
    @BindView(R.id.web_content)
    WebView webContent;
    
    @BindView(R.id.tv_time)
    TextView tvTime;
    
    @BindView(R.id.scroll)
    ScrollView scroll;
    
    /**
     * Policy id read from the launching Intent and passed unchanged to the detail request.
     */
    private String id;
    
    /**
     * Detail payload from the latest reply; it is null until the callback sets it, and initData
     * reads every displayed value from it.
     */
    private PolicyDetailInfo.DataBean dataBeans;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_detail);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout; init touches them only later, through the callback.
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }
    
    private void init() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        Log.e("PolicyDetail", id);
        
        getPolicyDetail(id);
    }
    
    private void initData() {
        
        tvTitle.setText(dataBeans.getInfo().getTitle());
        tvName.setText(dataBeans.getInfo().getAuthor());
        tvTime.setText(dataBeans.getInfo().getCreate_time());
        // With a null base URL the WebView loads the page as about:blank, so relative links in the
        // body have no server to resolve against; the body goes in as UTF-8 HTML after the image
        // rewrite.
        webContent.loadDataWithBaseURL(null, getNewContent(dataBeans.getInfo().getContent()), "text/html", "utf-8", null);
        
        //支持javascript
        webContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webContent.getSettings().setJavaScriptEnabled(true);
        // A color value of 0 is fully transparent, so whatever lies behind the WebView shows
        // through the page.
        webContent.setBackgroundColor(0); // 设置背景色
        
    }
    
    /**
     * web中的图片撑满屏幕
     */
    private String getNewContent(String htmltext) {
        // Jsoup wraps a fragment in a full document, so the returned string is whole HTML, e.g.
        // "<img src=a>" comes back inside html, head and body tags.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // width 100% with height auto scales each image to the column width and keeps its
            // aspect ratio; any width or height already on the tag is overwritten.
            element.attr("width", "100%").attr("height", "auto");
        }
        Log.d("VACK", doc.toString());
        return doc.toString();
    }
    
    public void getPolicyDetail(String id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // Each request builds its own Retrofit instance; the access token is read from Constans at
        // call time and the id is sent exactly as received.
        Call<PolicyDetailInfo> call = service.getPolicyDetail(Constans.access_token(), id);
        call.enqueue(new Callback<PolicyDetailInfo>() {
            @Override
            public void onFailure(Call<PolicyDetailInfo> call, Throwable t) {
                Log.e("PolicyClassification", String.valueOf(t.getLocalizedMessage()));
                Log.e("PolicyClassification", String.valueOf(t.getMessage()));
            }
            
            @Override
            public void onResponse(Call<PolicyDetailInfo> call, Response<PolicyDetailInfo> response) {
                // Retrofit's body() is null both for a non-2xx reply and for an empty body, so
                // this early return covers both cases.
                PolicyDetailInfo policyDetailInfo = response.body();
                if (policyDetailInfo == null) {
                    return;
                }
                // dataBeans is stored before the code is checked, so it is set even when the code
                // is nonzero and only a toast follows.
                dataBeans = policyDetailInfo.getData();
                Log.e("PolicyDetail", new Gson().toJson(response.body()));
                if (policyDetailInfo.getCode() == 0) {
                    initData();
                } else {
                    MyToastUtil.showToast(PolicyDetailActivity.this, policyDetailInfo.getMsg());
                }
            }
        });
    }
    
    @OnClick({R.id.iv_return})
    public void onViewClicked() {
        finish();
    }
}

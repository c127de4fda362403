/*
 * Shows the member's shop summary: three order counts on clickable labels, three shop figures and
 * a ranking list. onCreate binds the views and calls init, which reads the login, shows the
 * loading dialog and requests the summary. Only a response with code 0 stores data and calls
 * initData to fill the views; other outcomes leave them as the layout defines them. The order
 * labels open SellActivity, ObligationActivity and IssueActivity.
 */
package com.example.xinenhuadaka.shopping.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.ShoppingRecyclerAdapter;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.ManagerHomeInfo;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ShoppingActivity extends AppCompatActivity {


    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.ib_position)
    TextView ibPosition;
    @BindView(R.id.ib_obligation)
    TextView ibObligation;
    @BindView(R.id.ib_issue)
    TextView ibIssue;
    @BindView(R.id.tv51)
    TextView tv51;
    @BindView(R.id.tv52)
    TextView tv52;
    @BindView(R.id.tv53)
    TextView tv53;
    @BindView(R.id.list)
    RecyclerView list;
    private LoginInfo.DataBean dataBean;
    /**
     * Summary from the last successful response. It stays null until then, and initData reads it
     * without a check, so initData is called only from the success path.
     */
    private ManagerHomeInfo.DataBean data;

    private Dialog dialog;
    private String TAG="ShoppingActivity";

    /**
     * dataBean must be set before getManagerHome, which reads the member id from it.
     */
    private void init() {
        dataBean = SPUtils.getLogin(this).getData();
        dialog = DialogUtil.showDialog(this);
        dialog.show();
        getManagerHome();

    }

    private void initData() {
        // Each order label joins fixed text with one count from data.getOrder().
        ibPosition.setText("我卖出的 " + data.getOrder().getOne());
        ibObligation.setText("待付款 " + data.getOrder().getTwo());
        ibIssue.setText("我发布的 " + data.getOrder().getThree());
        // Appending "" turns the value into a String, so setText shows it as text; a bare int
        // would pick the setText overload that takes a resource id.
        tv51.setText(data.getShop().getOne()+"");
        tv52.setText(data.getShop().getTwo()+"");
        tv53.setText(data.getShop().getThree()+"");
        // A new vertical layout manager and a new adapter over data.getRanking() are set on each
        // successful load.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        ShoppingRecyclerAdapter recyclerAdapter=new ShoppingRecyclerAdapter(this,data.getRanking());
        list.setLayoutManager(layoutManager);
        list.setAdapter(recyclerAdapter);


    }

    /**
     * Fetches the summary once, with the token and member id. The callbacks run on the main
     * thread, so they can update views directly.
     */
    public void getManagerHome() {

        Retrofit build = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = build.create(XEHInfoService.class);
        Call<ManagerHomeInfo> call = service.getManagerHome(Constans.access_token(), dataBean.getMember().getMember_id() + "");
        call.enqueue(new Callback<ManagerHomeInfo>() {
            @Override
            public void onFailure(Call<ManagerHomeInfo> call, Throwable t) {
                // On failure the dialog closes and the views keep their layout contents.
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<ManagerHomeInfo> call, Response<ManagerHomeInfo> response) {
                dialog.dismiss();
                ManagerHomeInfo body = response.body();
                // A null body, as with a non-success HTTP code, closes the dialog and leaves the
                // views unchanged.
                if (body == null) {
                    return;
                }
                if (body.getCode() == 0) {

                    Log.e(TAG, new Gson().toJson(body));
                    data=body.getData();
                    initData();
                } else {
                    // Any nonzero code shows the server's msg as a short toast.
                    Toast.makeText(ShoppingActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        // bind comes after setContentView, so the views exist, and before init, so the response
        // callback can fill them.
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this,0,R.color.colorWhite);
        init();
    }
    /**
     * Each order label opens its own screen; iv_return only finishes this one.
     */
    @OnClick({R.id.iv_return, R.id.ib_position, R.id.ib_obligation, R.id.ib_issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ib_position:
                startActivity(new Intent(ShoppingActivity.this, SellActivity.class));
                break;
            case R.id.ib_obligation:
                startActivity(new Intent(ShoppingActivity.this, ObligationActivity.class));
                break;
            case R.id.ib_issue:
                startActivity(new Intent(ShoppingActivity.this, IssueActivity.class));
                break;
        }
    }
}

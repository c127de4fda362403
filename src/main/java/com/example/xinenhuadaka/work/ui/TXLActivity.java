/*
 * Shows a searchable contact list for the logged-in user's team and lets the user call or save a
 * chosen entry. onCreate binds the views and calls init, which reads the stored login and starts
 * an unfiltered search. init also wires the search box, the list clicks and a phone-permission
 * request. getdata sends the keyword and team id to the server, and a successful reply reaches the
 * handler, which replaces the shared list and refreshes the adapter. dataBean must be set before
 * any getdata call, and the adapter must exist before the first reply is handled.
 */
package com.example.xinenhuadaka.work.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.CommonUtil;
import com.example.xinenhuadaka.Util.DialogUtils;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.TxlAdapter;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.SearchPhoneInfo;
import com.example.xinenhuadaka.view.XListView;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TXLActivity extends Activity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.editText6)
    EditText editText6;
    @BindView(R.id.xlist_campaign)
    XListView xListView;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.linear_cancle)
    LinearLayout linearCancle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Backing list shared with TxlAdapter. It is changed only in handleMessage, and since the
     * adapter reads this same instance, clearing it, refilling it and then calling
     * notifyDataSetChanged replaces what is shown.
     */
    private ArrayList<SearchPhoneInfo.DataBean> list = new ArrayList<>();
    private TxlAdapter adapter;
    private LoginInfo.DataBean dataBean;


    /**
     * The no-argument Handler binds to the thread that creates the activity, which is the main
     * thread, so handleMessage touches the list and adapter there.
     */
    public Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            // Earlier results are discarded rather than merged, so each search fully replaces the
            // list.
            list.clear();
            list.addAll((List<SearchPhoneInfo.DataBean>) msg.obj);
            adapter.notifyDataSetChanged();
        }
    };


    public void getdata(String keywork){
        // A new Retrofit client and service are built on every call, with the base URL taken from
        // Constans.baseUrl1.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // dataBean.getTeam() is read here, so init must load the login before the first call. The
        // team id is turned into a string by concatenation.
        Call<SearchPhoneInfo> searchPhone = service.getSearchPhone(Constans.access_token(), keywork, dataBean.getTeam().getTeam_id()+"");
        Log.e("canshu",keywork+"  "+dataBean.getTeam().getTeam_id());
        searchPhone.enqueue(new Callback<SearchPhoneInfo>() {
            @Override
            public void onResponse(Call<SearchPhoneInfo> call, Response<SearchPhoneInfo> response) {
                // Every response, whatever its body, first sets the MultiStateView to its unknown
                // state.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                SearchPhoneInfo body = response.body();
                List<SearchPhoneInfo.DataBean> data = body == null ? null : body.getData();
                Log.e("body", new Gson().toJson(body));
                // There are three outcomes. With no parsed body, a no-data toast is shown and the
                // list is left as is. With code 0, the server message is shown and the data is
                // posted to the handler. With any other code, only the message is shown.
                if (body == null) {
                    MyToastUtil.showToast(TXLActivity.this, "暂无数据");
                } else if (body.getCode() == 0) {
                    Toast.makeText(TXLActivity.this,body.getMsg(),Toast.LENGTH_SHORT).show();
                    // Message.obtain takes a pooled message. The data list travels in obj and is
                    // copied into list by handleMessage.
                    Message message = Message.obtain();
                    message.obj = data;
                    handler.sendMessage(message);
                } else {
                    Toast.makeText(TXLActivity.this,body.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SearchPhoneInfo> call, Throwable t) {
                Log.e("shibai",String.valueOf(t.getLocalizedMessage()));
                Log.e("shibai",String.valueOf(t.getMessage()));
            }
        });
    }

    public void init() {
        // The saved login is loaded first because getdata reads the team from dataBean.
        dataBean = SPUtils.getLogin(this).getData();
        // The empty-keyword request runs asynchronously. Its reply is delivered on the main thread
        // only after onCreate returns, by which time the adapter below has been set.
        getdata("");

        linearCancle.setVisibility(View.INVISIBLE);
        editText6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("TXL", "输入过程中执行该方法" + s);
                // Emptying the box, including through the clear button's setText(""), hides the
                // cancel area and reloads with an empty keyword. Typing text only shows the cancel
                // area and does not search.
                if ("".equals(s.toString())) {
                    linearCancle.setVisibility(View.INVISIBLE);
                    //网络请求得到数据UI更新值为空
                    getdata("");
                } else {
                    linearCancle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        editText6.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query with the current text. Returning
                // true consumes that action, while other actions return false so default handling
                // continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = editText6.getText().toString();
                    Log.e("TXL", "Search keyword" + keyword);
                    getdata(keyword);
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) editText6.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText6.getWindowToken(), 0);
                    return true;
                }
                return false;
            }

        });


        // Pull-to-load and pull-to-refresh are both turned off, so new rows arrive only through
        // getdata.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are one ahead of list indexes, so position 1 maps to
                // list.get(0).
                SearchPhoneInfo.DataBean contact = list.get(position - 1);
                String phone = contact.getPhone();
                String name = contact.getName();
                Log.e("TXL", "phone!!!!" + phone);

                DialogUtils.getConfirmDialogWriteMsg(TXLActivity.this, "拨打" + name + "的电话?",
                        "确定", "存入通讯录",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.e("TXL", "拨打电话");
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // The number is sent as a tel: URI with ACTION_CALL, which places
                                // the call directly and needs the CALL_PHONE permission.
                                intent.setData(Uri.parse("tel:" + phone));
                                //判断是否有电话权限
                                if (ActivityCompat.checkSelfPermission(TXLActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    MyToastUtil.showToast(TXLActivity.this, "无电话权限 请去授权");
                                } else {
                                    startActivity(intent);
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.e("TXL", "存入通讯录");

                                //判断是否有通讯录权限
                                if (ActivityCompat.checkSelfPermission(TXLActivity.this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                    MyToastUtil.showToast(TXLActivity.this, "无通讯录权限 请去授权");
                                } else {
                                    CommonUtil.addContact(TXLActivity.this, name, phone);
                                }
                            }
                        }).show();
            }
        });


        adapter = new TxlAdapter(this, list);
        xListView.setAdapter(adapter);

        //判断是否有电话权限
        AndPermission.with(this)
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Log.e("TXL", "有电话权限");
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Log.e("TXL", "permissions" + permissions);
                        Log.e("TXL", "无电话权限");
                        MyToastUtil.showToast(TXLActivity.this, "无电话权限 请去授权");
                    }
                }).start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and binding must come before init,
        // because init uses the bound views right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txl);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);

        init();
    }

    @OnClick({R.id.iv_return, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            // Setting empty text also fires onTextChanged with an empty string, which reloads the
            // unfiltered list. The visibility change here matches what that listener does.
            case R.id.iv_clear:
                editText6.setText("");
                linearCancle.setVisibility(View.INVISIBLE);
                break;
        }
    }
}

/*
 * Lists the signed-in member's published goods or house entries in a paged, pull-to-refresh list,
 * and lets the member take an entry down or change its price. init reads the stored login, creates
 * one shared progress dialog and requests page 1. Each list request sends list_rows, page and
 * type. The reply goes to handler, which replaces list on page 1 and appends to it otherwise. A
 * take-down or price change that returns code 0 resets page to 1 and reloads. The progress dialog
 * is shown before each request and dismissed in its callbacks.
 */
package com.example.xinenhuadaka.shopping.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.PublishListAdapter;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.ManagerMyPublishInfo;
import com.example.xinenhuadaka.entity.MsgInfo;
import com.example.xinenhuadaka.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class IssueActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.iv_house)
    ImageView ivHouse;
    @BindView(R.id.list_collect)
    XListView listCollect;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    /**
     * Shared progress dialog. showTCDialog declares a local Dialog with the same name, so inside
     * it this one is reached through IssueActivity.this.dialog.
     */
    private Dialog dialog;

    /**
     * Page size, sent as the rows parameter of each list request.
     */
    private int list_rows = 10;
    /**
     * Next page to request. It advances after every code-0 page, an empty later page included;
     * only an empty first page leaves it unchanged. It is reset to 1 before any reload.
     */
    private int page = 1;
    /**
     * Set from the total compare in getManagerMyPublish. When false, onLoadMore only shows a toast
     * and sends no request.
     */
    private boolean hasMoreData = true;
    /**
     * Any value other than 1 takes the house branch in dialogueBox and showTCDialog; the value is
     * also sent with the list request and passed to the adapter.
     */
    private int type = 1;          //"1":商品   "2":房产;
    /**
     * Login data read once in init. Its member id is sent with list and price requests, so init
     * must set it before the first load.
     */
    private LoginInfo.DataBean dataBean;
    private PublishListAdapter publishListAdapter;
    /**
     * The one list the adapter was built with. Only handler changes it; adapter positions passed
     * to the dialogs index into it.
     */
    private ArrayList<ManagerMyPublishInfo.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * Holds only the most recently received page; each successful list response overwrites it.
     */
    private List<ManagerMyPublishInfo.DataBeanX.DataBean> data;

    /**
     * These four views belong to the price dialog and are looked up again each time dialogueBox
     * inflates it.
     */
    private TextView tv_cancel;
    private TextView tv_define;
    private TextView tv_price;
    private EditText et_price;

    private AlertDialog.Builder builder;
    /**
     * The price dialog. The cancel button dismisses it, and so does any response to a price
     * request; a network failure leaves it open.
     */
    private AlertDialog dialog_price;


    /**
     * Must run after ButterKnife.bind, because initData uses listCollect and ivDefault.
     */
    private void init() {
        dataBean = SPUtils.getLogin(IssueActivity.this).getData();
        dialog = DialogUtil.showDialog(IssueActivity.this);
        initData();
    }

    /**
     * Turns on pull-to-refresh and load-more, wires the list and adapter callbacks, and starts the
     * first load with page still at 1.
     */
    private void initData() {
        listCollect.setPullLoadEnable(true);
        listCollect.setPullRefreshEnable(true);
        listCollect.setHeaderProgressDrawable(ContextCompat.getDrawable(IssueActivity.this, R.mipmap.default_ptr_rotate));  //设置图标
        listCollect.setRefreshTime();

        listCollect.setPULL_LOAD_MORE_DELTA(50); // 滑动多少触发加载更多
        listCollect.setSCROLL_DURATION(400);  //滚动时长
        listCollect.setOFFSET_RADIO(3f); //阻尼系数

        listCollect.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {
                // Requests the current page, which the previous successful reply already advanced
                // past the page it showed.
                if (hasMoreData) {
                    dialog.show();
                    getManagerMyPublish();
                } else {
                    MyToastUtil.showToast(IssueActivity.this, "没有更多了");
                    listCollect.hideFooter();
                }
            }

            @Override
            public void onRefresh() {
                // With page back at 1, the reply reaches handler with what equal to 1 and replaces
                // list instead of appending.
                page = 1;
                dialog.show();
                getManagerMyPublish();
            }
        });
        // The adapter holds the same list instance, so handler's changes appear once it calls
        // change.
        publishListAdapter = new PublishListAdapter(IssueActivity.this, list);
        publishListAdapter.setOnItemDeleteClickListener(new PublishListAdapter.OnItemDeleteClickListener() {
            @Override
            public void onClick(int position) {
                showTCDialog(position);
            }
        });
        publishListAdapter.setOnItemModifyClickListener(new PublishListAdapter.OnItemModifyClickListener() {
            @Override
            public void onClick(int position) {
                dialogueBox(position);
            }
        });
        listCollect.setAdapter(publishListAdapter);
        // First load; its reply dismisses the dialog shown here.
        dialog.show();
        getManagerMyPublish();
    }


    /**
     * Opens the price edit dialog for the row at position, showing its current price from list.
     * Empty input is rejected with a toast; otherwise type picks the goods or house endpoint.
     */
    public void dialogueBox(int position) {
        builder = new AlertDialog.Builder(this);
        // The view is inflated with no parent because builder.setView attaches it.
        View inflate = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_pup_price_revision, null, false);
        builder.setView(inflate);
        builder.setCancelable(false);        //设置按钮是否可以按返回键取消,false则不可以取消
        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_define = inflate.findViewById(R.id.tv_define);
        tv_price = inflate.findViewById(R.id.tv_price);
        et_price = inflate.findViewById(R.id.et_price);
        // position must be a valid index into list as it is now; the current price is shown next
        // to the input.
        tv_price.setText("￥" + list.get(position).getPrice());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_price.dismiss();
            }
        });

        //确定
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input only shows a toast, and the dialog stays open so the user can type
                // again.
                if ("".equals(et_price.getText().toString()) || et_price.getText() == null) {
                    Toast.makeText(IssueActivity.this, "请输入价格", Toast.LENGTH_SHORT).show();
                } else {
                    if (type == 1) {
                        dialog.show();
                        getManagerEditGoodsPrice(position, et_price.getText().toString());
                    } else {
                        dialog.show();
                        getManagerEditHousePrice(position, et_price.getText().toString());
                    }
                }
            }
        });
        // builder.show creates and shows the dialog; it is kept so cancel and the price responses
        // can dismiss it.
        dialog_price = builder.show();

    }

    //商品下架;
    public void getManagerDownGoods(int position) {
        XEHInfoService xehInfoService = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(XEHInfoService.class);

        // The goods id of the row is turned into a String by concatenation.
        Call<MsgInfo> managerDownGoods = xehInfoService.getManagerDownGoods(
                Constans.access_token(),
                list.get(position).getGoods_id() + ""
        );

        Log.e("getMycollectGoods", list_rows + " " + page + "   " + 1);

        managerDownGoods.enqueue(new retrofit2.Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable e) {
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                Log.e("getGoodsList", new Gson().toJson(msgInfo));
                // Retrofit gives a null body for an unsuccessful HTTP response; here it only hides
                // the progress dialog.
                if (msgInfo == null) {
                    dialog.dismiss();
                    return;
                }
                // On success the progress dialog stays up and the list is reloaded from page 1;
                // the list reply dismisses it.
                if (msgInfo.getCode() == 0) {
                    page = 1;
                    getManagerMyPublish();
                } else {
                    dialog.dismiss();
                    MyToastUtil.showToast(IssueActivity.this, msgInfo.getMsg());
                }
            }
        });
    }

    //房产下架;
    public void getManagerDownHouse(int position) {
        XEHInfoService xehInfoService = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(XEHInfoService.class);

        // Same flow as the goods take-down, but sends the row's house id to the house endpoint.
        Call<MsgInfo> managerDownHouse = xehInfoService.getManagerDownHouse(
                Constans.access_token(),
                list.get(position).getHouse_id() + ""
        );

        Log.e("getMycollectGoods", list_rows + " " + page + "   " + 1);

        managerDownHouse.enqueue(new retrofit2.Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable e) {
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                Log.e("getGoodsList", new Gson().toJson(msgInfo));
                if (msgInfo == null) {
                    dialog.dismiss();
                    return;
                }
                // Success reloads from page 1 and leaves dismissing the dialog to the list reply.
                if (msgInfo.getCode() == 0) {
                    page = 1;
                    getManagerMyPublish();
                } else {
                    dialog.dismiss();
                    MyToastUtil.showToast(IssueActivity.this, msgInfo.getMsg());
                }
            }
        });
    }

    //修改商品价格
    public void getManagerEditGoodsPrice(int position, String price) {
        XEHInfoService xehInfoService = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(XEHInfoService.class);

        // The request carries the token, the member id, the row's goods id and the price string as
        // typed.
        Call<MsgInfo> managerEditGoodsPrice = xehInfoService.getManagerEditGoodsPrice(
                Constans.access_token(),
                dataBean.getMember().getMember_id() + "",
                list.get(position).getGoods_id() + "",
                price
        );

        Log.e("getMycollectGoods", list_rows + " " + page + "   " + 1);

        managerEditGoodsPrice.enqueue(new retrofit2.Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable e) {
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                // Closes the price dialog for every response, whether the body is null, success or
                // an error code.
                dialog_price.dismiss();
                MsgInfo msgInfo = response.body();
                Log.e("getGoodsList", new Gson().toJson(msgInfo));
                if (msgInfo == null) {
                    dialog.dismiss();
                    return;
                }
                // Success reloads from page 1; list now reflects the server's new price once
                // handler replaces it.
                if (msgInfo.getCode() == 0) {
                    page = 1;
                    getManagerMyPublish();
                } else {
                    dialog.dismiss();
                    MyToastUtil.showToast(IssueActivity.this, msgInfo.getMsg());
                }
            }
        });
    }

    //修改房产价格
    public void getManagerEditHousePrice(int position, String price) {
        XEHInfoService xehInfoService = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(XEHInfoService.class);

        // Same as the goods price edit, but uses the house id and the house endpoint.
        Call<MsgInfo> managerEditHousePrice = xehInfoService.getManagerEditHousePrice(
                Constans.access_token(),
                dataBean.getMember().getMember_id() + "",
                list.get(position).getHouse_id() + "",
                price
        );

        Log.e("getMycollectGoods", list.get(position).getHouse_id() + " " + price + "   " + 1);

        managerEditHousePrice.enqueue(new retrofit2.Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable e) {
                dialog.dismiss();
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                dialog_price.dismiss();
                MsgInfo msgInfo = response.body();
                Log.e("getGoodsList", new Gson().toJson(msgInfo));
                if (msgInfo == null) {
                    dialog.dismiss();
                    return;
                }
                // As in the goods case, success keeps the progress dialog up until the list reload
                // answers.
                if (msgInfo.getCode() == 0) {
                    page = 1;
                    getManagerMyPublish();
                } else {
                    dialog.dismiss();
                    MyToastUtil.showToast(IssueActivity.this, msgInfo.getMsg());
                }
            }
        });
    }

    //获取发布列表
    public void getManagerMyPublish() {
        XEHInfoService xehInfoService = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(XEHInfoService.class);

        // Arguments in order: token, member id, rows, page and type, all as strings.
        Call<ManagerMyPublishInfo> managerMyPublish = xehInfoService.getManagerMyPublish(
                Constans.access_token(),
                dataBean.getMember().getMember_id() + "",
                list_rows + "",
                page + "",
                type + ""
        );

        Log.e("getMycollectGoods", list_rows + " " + page + "   " + 1);

        managerMyPublish.enqueue(new retrofit2.Callback<ManagerMyPublishInfo>() {
            @Override
            public void onFailure(Call<ManagerMyPublishInfo> call, Throwable e) {
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                dialog.dismiss();
                listCollect.stopLoadMore();
                listCollect.stopRefresh();
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call<ManagerMyPublishInfo> call, Response<ManagerMyPublishInfo> response) {
                dialog.dismiss();
                ManagerMyPublishInfo publishInfo = response.body();
                Log.e("getGoodsList", new Gson().toJson(publishInfo));
                if (publishInfo == null) {
                    listCollect.stopLoadMore();
                    listCollect.stopRefresh();
                    return;
                }
                if (publishInfo.getCode() == 0) {
                    // The page's entries replace the data field; list is not touched until handler
                    // runs.
                    data = publishInfo.getData().getData();
                    // An empty first page shows the placeholder image. page is not advanced and
                    // hasMoreData keeps its old value.
                    if (page == 1 && data.size() == 0) {
                        listCollect.setVisibility(View.GONE);
                        ivDefault.setVisibility(View.VISIBLE);
                    } else {
                        listCollect.setVisibility(View.VISIBLE);
                        ivDefault.setVisibility(View.GONE);
                        // An empty later page still goes to handler and still advances page.
                        if (data.size() == 0) {
                            MyToastUtil.showToast(IssueActivity.this, "没有更多了");
                        }
                        // list.size() does not yet include this page, because the handler appends
                        // it after this callback returns; page 1 replaces list, so only this page
                        // counts then. With a total of 25 and pages of 10, 10 and 5, the flag is
                        // false once the third page brings the count to 25. A total that equals
                        // the first page's size, such as 7 of 7, ends paging at once.
                        if (publishInfo.getData().getTotal() > (page == 1 ? 0 : list.size()) + data.size()) {
                            hasMoreData = true;
                        } else {
                            hasMoreData = false;
                        }
                        // The footer is shown only while the server total exceeds what has been
                        // received.
                        if (hasMoreData) {
                            listCollect.showFooter();
                        } else {
                            listCollect.hideFooter();
                        }

                        listCollect.setRefreshTime();
                        listCollect.stopLoadMore();
                        listCollect.stopRefresh();

                        // what carries the page number before the increment, so handler can tell a
                        // first page (replace) from a later one (append).
                        Message message = Message.obtain();
                        message.what = page;
                        message.obj = data;
                        handler.sendMessage(message);
                        // Safe to increment here because the message already holds the old value.
                        page++;
                    }
                } else {
                    // A non-zero code leaves list and page unchanged and shows the server message.
                    listCollect.stopLoadMore();
                    listCollect.stopRefresh();
                    MyToastUtil.showToast(IssueActivity.this, publishInfo.getMsg());
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * messages are handled there after the current callback returns. The casts rely on Gson
     * building List fields as ArrayList.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            Log.e("getMycollectGoods", "" + list.size());
            // Page 1 clears list before adding; every other page is appended.
            if (msg.what == 1) {
                list.clear();
                list.addAll((ArrayList<ManagerMyPublishInfo.DataBeanX.DataBean>) msg.obj);
                Log.e("getMycollectGoods", "11111===" + list.size());
            } else {
                list.addAll((ArrayList<ManagerMyPublishInfo.DataBeanX.DataBean>) msg.obj);
                Log.e("getMycollectGoods", "00000====" + list.size());
            }
            // Passes the current type to the adapter after each change to list.
            publishListAdapter.change(type);
        }
    };

    /**
     * Views are bound before init, because init and initData use the bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    /**
     * Each tab swaps the two icons, sets type, resets page to 1 and reloads. handler then replaces
     * list with the other kind of entry; hasMoreData keeps its old value until that reply arrives.
     */
    @OnClick({R.id.iv_return, R.id.iv_goods, R.id.iv_house})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_goods:
                ivGoods.setImageDrawable(getResources().getDrawable(R.mipmap.goodsclick));
                ivHouse.setImageDrawable(getResources().getDrawable(R.mipmap.clickproperties));
                page = 1;
                type = 1;
                dialog.show();
                getManagerMyPublish();
                break;
            case R.id.iv_house:
                ivHouse.setImageDrawable(getResources().getDrawable(R.mipmap.housing));
                ivGoods.setImageDrawable(getResources().getDrawable(R.mipmap.commodity));
                page = 1;
                type = 2;
                dialog.show();
                getManagerMyPublish();
                break;
        }
    }

    /**
     * Confirm dialog for a take-down. The local dialog hides the progress-dialog field, which is
     * why the confirm handler names IssueActivity.this.dialog.
     */
    public void showTCDialog(int position) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        // The content view is set on the window after show, and the buttons are then found in that
        // window.
        window.setContentView(R.layout.layout_dialog_tuichu);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        /*显示dialog的内容*/
        TextView tv1 = window.findViewById(R.id.tv1);
        TextView tv_cancel = window.findViewById(R.id.tv_cancel);
        TextView tv_define = window.findViewById(R.id.tv_define);
        // The prompt text is the same for goods and houses.
        tv1.setText("是否下架此商品！！");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //确定按钮
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm dialog closes first, then the progress dialog is shown and the
                // take-down for the current type is sent.
                dialog.dismiss();
                if (type == 1) {
                    IssueActivity.this.dialog.show();
                    getManagerDownGoods(position);
                } else {
                    IssueActivity.this.dialog.show();
                    getManagerDownHouse(position);
                }
            }
        });
    }
}

/*
 * Shows a shop goods list filtered by category, search term, sort field and sort direction, loaded
 * page by page from a Retrofit service. Start-up first fetches the category list. It preselects
 * the category whose name matches the "title" extra, builds the horizontal category bar and only
 * then asks for the first goods page. Every reload path (search key, pull to refresh, category
 * tap, sort choice) sets page back to 1 and calls getGoodsList, which reads the shared filter
 * fields; load more keeps page as the last success left it. Each goods response goes through
 * handler, which replaces list on page 1 and appends on later pages before refreshing the adapter.
 */
package com.example.xinenhuadaka.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.ShopCategoryListAdapter;
import com.example.xinenhuadaka.adapter.ShopGoodsListAdapter;
import com.example.xinenhuadaka.entity.GoodsCategoryListInfo;
import com.example.xinenhuadaka.entity.GoodsListInfo;
import com.example.xinenhuadaka.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PriceListActivity extends AppCompatActivity {

    /**
     * Loading dialog created in init; it is shown before most requests, and every callback path of
     * both network calls dismisses it.
     */
    private Dialog dialog;
    /**
     * Index in categoryList of the category matching title; it stays 0, the inserted first entry,
     * when no name matches, and the category bar scrolls to it.
     */
    private int titleFlag = 0;
    private ArrayList<GoodsCategoryListInfo.DataBean> categoryList = new ArrayList<>();
    private ShopCategoryListAdapter categoryListAdapter;
    private ShopGoodsListAdapter goodsListAdapter;
    private String title;
    /**
     * Category sent with every goods request; it is 0 until a category matches title, and 0 is
     * also the id of the inserted first entry.
     */
    private int category_id;
    /**
     * Sent as the search term; it stays empty until the user submits the field with the keyboard.
     */
    private String search = "";
    private String sortName = "all";//all，price,sales
    private String sortType = "desc";//desc,asc
    private int list_rows = 10;
    /**
     * Next page to request: reloads set it to 1, and each successful response sets it to the
     * answered page plus one.
     */
    private int page = 1;
    /**
     * Rows shown by goodsListAdapter; only handler changes it, clearing it for page 1 and
     * appending otherwise.
     */
    private ArrayList<GoodsListInfo.DataBeanX.DataBean> list = new ArrayList<>();
    private List<GoodsListInfo.DataBeanX.DataBean> data;
    /**
     * Recomputed after each successful goods response; while false, onLoadMore sends no request.
     */
    private boolean hasMoreData = true;
    @BindView(R.id.et_seek)
    EditText etSeek;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.list_title)
    RecyclerView listTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.iv_sales)
    ImageView ivSales;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.list_commodity)
    XListView listCommodity;
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * Popup last built by showSortPopup; its choice handlers close it through this field, which
     * fires the dismiss listener.
     */
    private PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_list);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();
    }

    /**
     * Creates and shows the loading dialog and reads the title extra used later to preselect a
     * category. It then wires the search field's keyboard actions and hands over to initData,
     * which starts the first request.
     */
    private void init() {
        dialog = DialogUtil.showDialog(this);
        title = getIntent().getStringExtra("title");
        Log.e("goodTitle", "" + title);
        dialog.show();
        etSeek.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The GO action only hides the keyboard and logs the text; it doesn't reload,
                // which only SEND, DONE or an Enter key-down does.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        //强制隐藏软键盘
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    Log.e("etSeek", etSeek.getText().toString());
                    return true;
                }
                // Enter is matched only on ACTION_DOWN, so the key-up of the same press falls
                // through to false and doesn't send a second request.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    Log.e("etSeek", etSeek.getText().toString());
                    // The text becomes the search term for this and every later request until
                    // resubmitted; resetting page makes handler replace the list instead of
                    // appending.
                    search = etSeek.getText().toString();
                    page = 1;
                    getGoodsList();
                    return true;
                }
                //其他情况
                return false;
            }
        });
        initData();
    }

    /**
     * Configures the pull list, its listeners and adapter, then calls getCategoryList; the goods
     * list is first requested only after the categories arrive.
     */
    private void initData() {
        // 判断下拉刷新是否有效
        listCommodity.setPullLoadEnable(true);
        listCommodity.setPullRefreshEnable(true);
        // ListView的头进度条
        listCommodity.setHeaderProgressDrawable(ContextCompat.getDrawable(this, R.mipmap.default_ptr_rotate));
        // 启动加载刷新时间
        listCommodity.setRefreshTime();
        // 刷新底部的进度条的高度
        listCommodity.setPULL_LOAD_MORE_DELTA(50);
        // 设置刷新过程执行时刻
        listCommodity.setSCROLL_DURATION(400);
        // 设置滑动的距离
        listCommodity.setOFFSET_RADIO(3.0f);
        listCommodity.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 with the current filters, so handler clears list
                // before adding the new rows.
                page = 1;
                dialog.show();
                getGoodsList();
            }

            @Override
            public void onLoadMore() {
                // Load more asks for page as the last success left it, for example 3 after pages 1
                // and 2 loaded.
                if (hasMoreData) {
                    dialog.show();
                    getGoodsList();
                } else {
                    MyToastUtil.showToast(PriceListActivity.this, "没有更多了");
                    // With no request to wait for, the footer is hidden here instead of in a
                    // response callback.
                    listCommodity.hideFooter();
                }
            }
        });
        // The adapter is given list, the same object handler clears and fills before calling
        // notifyDataSetChanged.
        goodsListAdapter = new ShopGoodsListAdapter(this, list);
        listCommodity.setAdapter(goodsListAdapter);
        listCommodity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the index in list, so one is subtracted
                // before reading the goods id.
                Log.e("goodsid", "" + list.get(position - 1).getGoods_id());
                Intent intent = new Intent(PriceListActivity.this, CommodityDetailsActivity.class);
                intent.putExtra("id", "" + list.get(position - 1).getGoods_id());
                startActivity(intent);
            }
        });
        getCategoryList();
    }

    /**
     * Opens a popup under tv1 with a descending and an ascending choice for the sort field named
     * by sort. A check mark shows the current direction only when sort is already the active
     * field. A choice that differs from the active field or direction updates sortName and
     * sortType and reloads from page 1. Choosing the pair already active just closes the popup.
     */
    private void showSortPopup(String sort) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_popup = inflater.inflate(R.layout.layout_popup_sort, null, false);
        //获取popup window视图里的控件
        TextView tv1 = view_popup.findViewById(R.id.tv1);
        ImageView iv_desc = view_popup.findViewById(R.id.iv_desc);
        TextView tv2 = view_popup.findViewById(R.id.tv2);
        ImageView iv_asc = view_popup.findViewById(R.id.iv_asc);
        if (sort.equals(sortName)) {
            if ("desc".equals(sortType)) {
                iv_desc.setVisibility(View.VISIBLE);
            } else {
                iv_asc.setVisibility(View.VISIBLE);
            }
        } else {
            iv_desc.setVisibility(View.GONE);
            iv_asc.setVisibility(View.GONE);
        }
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same field and already descending: nothing changes, so the popup closes without
                // a request.
                if (sort.equals(sortName)) {
                    if ("desc".equals(sortType)) {
                        popupWindow.dismiss();
                        return;
                    } else {
                        iv_desc.setVisibility(View.VISIBLE);
                        iv_asc.setVisibility(View.GONE);
                        sortType = "desc";
                        popupWindow.dismiss();
                        page = 1;
                        dialog.show();
                        getGoodsList();
                    }
                } else {
                    // A field change takes the direction of the tapped choice, here descending,
                    // together with the new sortName.
                    iv_desc.setVisibility(View.VISIBLE);
                    sortType = "desc";
                    sortName = sort;
                    popupWindow.dismiss();
                    page = 1;
                    dialog.show();
                    getGoodsList();
                }
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sort.equals(sortName)) {
                    // Same field and already ascending: closes without a request, mirroring the
                    // descending choice.
                    if ("asc".equals(sortType)) {
                        popupWindow.dismiss();
                        return;
                    } else {
                        iv_desc.setVisibility(View.GONE);
                        iv_asc.setVisibility(View.VISIBLE);
                        sortType = "asc";
                        popupWindow.dismiss();
                        page = 1;
                        dialog.show();
                        getGoodsList();
                    }
                } else {
                    iv_asc.setVisibility(View.VISIBLE);
                    sortType = "asc";
                    sortName = sort;
                    popupWindow.dismiss();
                    page = 1;
                    dialog.show();
                    getGoodsList();
                }
            }
        });
        //创建PopupWindow
        popupWindow = new PopupWindow(view_popup, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //获取焦点并点击外部消失
        popupWindow.setFocusable(true);
        //为了防止弹不出  下面的代码一定要加否则某些手机点击弹不出来
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //窗口所盖位置
        popupWindow.showAsDropDown(this.tv1, 0, 0);
        //设置窗口背景透明度变化
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //屏幕背景透明效果，数值越大越透明
        params.alpha = 0.7f;
        // Dims the activity window to alpha 0.7 while the popup is open; the dismiss listener sets
        // it back to 1.
        getWindow().setAttributes(params);
        //当窗口消失时把透明度恢复为以前，否则背景一直是半透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                //屏幕背景透明效果，数值越大越透明
                params.alpha = 1.f;
                getWindow().setAttributes(params);
                // Puts back the down arrow that onViewClicked switched to up; any sort other than
                // "all" or "sales" is treated as price.
                if (sort.equals("all")) {
                    ivAll.setImageResource(R.mipmap.down);
                } else if (sort.equals("sales")) {
                    ivSales.setImageResource(R.mipmap.down);
                } else {
                    ivPrice.setImageResource(R.mipmap.down);
                }
            }
        });
    }

    /**
     * Each sort tab switches its arrow to up before opening the popup, and the popup's dismiss
     * listener turns it back to down.
     */
    @OnClick({R.id.iv_return, R.id.tv_all, R.id.tv_sales, R.id.tv_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_all:
                ivAll.setImageResource(R.mipmap.up);
                showSortPopup("all");
                break;
            case R.id.tv_sales:
                ivSales.setImageResource(R.mipmap.up);
                showSortPopup("sales");
                break;
            case R.id.tv_price:
                ivPrice.setImageResource(R.mipmap.up);
                showSortPopup("price");
                break;
        }
    }

    /**
     * Fetches the categories asynchronously with the access token. On code 0 it inserts an id-0
     * entry first, preselects the first fetched category named title, builds the bar and requests
     * the first goods page. A failure, a missing body or a nonzero code leaves the goods list
     * unrequested; a nonzero code also shows the server message.
     */
    public void getCategoryList() {
        //创建Retrofit实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())//添加GSON支持
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//添加RxJava支持
                .build();
        //创建服务对象
        XEHInfoService infoService = retrofit.create(XEHInfoService.class);
        //创建一个call
        Call<GoodsCategoryListInfo> call = infoService.getGoodsCategoryList(Constans.access_token());
        Log.e("getCategoryList", "123456");
        call.enqueue(new Callback<GoodsCategoryListInfo>() {
            //请求失败
            @Override
            public void onFailure(Call<GoodsCategoryListInfo> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                dialog.dismiss();
            }

            //请求成功
            @Override
            public void onResponse(Call<GoodsCategoryListInfo> call, Response<GoodsCategoryListInfo> response) {
                dialog.dismiss();
                GoodsCategoryListInfo info = response.body();
                Log.e("json", new Gson().toJson(info));
                // non-2xx responses carry no body
                if (info == null) {
                    return;
                }
                if (info.getCode() == 0) {
                    ArrayList<GoodsCategoryListInfo.DataBean> categorys = (ArrayList<GoodsCategoryListInfo.DataBean>) info.getData();
                    // The id-0 entry goes first, so fetched categories start at index 1.
                    categoryList.add(0, new GoodsCategoryListInfo.DataBean(0, "全部"));
                    categoryList.addAll(categorys);
                    // Starts at 1 to skip the inserted entry; without a match, category_id and
                    // titleFlag stay 0 and no entry gets setSelect.
                    for (int i = 1; i < categoryList.size(); i++) {
                        if (categoryList.get(i).getName().equals(title)) {
                            category_id = categoryList.get(i).getId();
                            categoryList.get(i).setSelect(true);
                            titleFlag = i;
                            break;
                        }
                    }
                    //初始化RecyclerView
                    listTitle.setLayoutManager(new LinearLayoutManager(PriceListActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    categoryListAdapter = new ShopCategoryListAdapter(PriceListActivity.this, categoryList);
                    categoryListAdapter.setOnItemClickListener(new ShopCategoryListAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            // A category tap reloads page 1 with that category's id and keeps the
                            // current search and sort.
                            category_id = categoryList.get(position).getId();
                            page = 1;
                            getGoodsList();
                        }
                    });
                    listTitle.setAdapter(categoryListAdapter);
                    // Scrolls the bar to the preselected category, or to the first entry when none
                    // matched.
                    listTitle.smoothScrollToPosition(titleFlag);
                    getGoodsList();
                } else {
                    Toast.makeText(PriceListActivity.this, info.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests one goods page using the shared fields category_id, search, sortName, sortType,
     * list_rows and page, with the numbers sent as strings. On code 0 it updates hasMoreData and
     * the footer, ends both pull states, posts the rows to handler and advances page. Failures,
     * missing bodies and nonzero codes only end the pull states, plus a toast for a nonzero code,
     * and leave list and page unchanged.
     */
    public void getGoodsList() {
        //创建Retrofit实例
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())//添加GSON支持
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//添加RxJava支持
                .build();
        //创建服务对象
        XEHInfoService infoService = retrofit.create(XEHInfoService.class);
        //创建一个call
        Call<GoodsListInfo> call = infoService.getGoodsList(Constans.access_token(), "" + category_id,
                search, sortName, sortType, "" + list_rows, "" + page);
        Log.e("getGoodsList", category_id + search + "   " + sortName + "   " + sortType + "   " + list_rows + "   " + page);
        // The page this request asks for: another reload may reset page before the answer
        // arrives.
        final int pageNum = page;
        call.enqueue(new Callback<GoodsListInfo>() {
            //请求失败
            @Override
            public void onFailure(Call<GoodsListInfo> call, Throwable t) {
                dialog.dismiss();
                // Both pull states are stopped because this request may have come from a refresh
                // or from a load more.
                listCommodity.stopLoadMore();
                listCommodity.stopRefresh();
                Log.e("onFailure", String.valueOf(t.getMessage()));
            }

            //请求成功
            @Override
            public void onResponse(Call<GoodsListInfo> call, Response<GoodsListInfo> response) {
                dialog.dismiss();
                GoodsListInfo info = response.body();
                Log.e("getGoodsList", new Gson().toJson(info));
                // non-2xx responses carry no body
                if (info == null) {
                    listCommodity.stopLoadMore();
                    listCommodity.stopRefresh();
                    return;
                }
                if (info.getCode() == 0) {
                    data = info.getData().getData();
                    // An empty page still goes through the steps below; when it is page 1, handler
                    // clears the list and adds nothing.
                    if (data.size() == 0) {
                        MyToastUtil.showToast(PriceListActivity.this, "没有更多了");
                    }
                    // list.size() does not yet include this page, because handler appends it
                    // later, so this page is added to it. Example: total 25, 10 rows per page.
                    // After page 1: 25 <= 0 + 10 is false, so more. After page 3: list 20, data
                    // 5, which gives 25 <= 25, so no more. On page 1 the old rows are about to be
                    // replaced, so they count as none.
                    hasMoreData = info.getData().getTotal() <= (pageNum == 1 ? 0 : list.size()) + data.size() ? false : true;

                    if (hasMoreData) {
                        listCommodity.showFooter();
                    } else {
                        listCommodity.hideFooter();
                    }
                    listCommodity.setRefreshTime();
                    listCommodity.stopLoadMore();
                    listCommodity.stopRefresh();
                    // what carries the page this data belongs to. Page 1 makes handler replace the
                    // list; later pages append.
                    Message message = Message.obtain();
                    message.what = pageNum;
                    message.obj = data;
                    handler.sendMessage(message);
                    // Based on pageNum rather than the field, so the next load more asks for the
                    // page after the one just answered, e.g. 4 after page 3.
                    page = pageNum + 1;
                } else {
                    listCommodity.stopLoadMore();
                    listCommodity.stopRefresh();
                    MyToastUtil.showToast(PriceListActivity.this, info.getMsg());
                }
            }
        });
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates it, the activity's main
     * thread here, so list changes and the adapter notify run there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // what holds the page number, so only page 1 empties list before the new rows are
            // added.
            if (msg.what == 1) {
                list.clear();
            }
            list.addAll((ArrayList<GoodsListInfo.DataBeanX.DataBean>) msg.obj);
            goodsListAdapter.notifyDataSetChanged();
        }
    };
}

/*
 * Builds the home screen as one vertical RecyclerView fed by HomeRecyclerAdapter with the banner
 * data. init finds the views, reads the stored login and registers the adapter's banner, channel
 * and hot-list click handlers. Each handler turns a position into an Intent for another screen,
 * and the search box opens a dialog with two list choices. getSilderShowInfo fetches fresh banner
 * data and, on success, puts it into both the field and the adapter, so later taps use the new
 * lists. onCreateView inflates the layout and hands it to init, which must run before any handler
 * or fetch touches the RecyclerView or the adapter.
 */
package com.example.xinenhuadaka.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.HomeRecyclerAdapter;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.SilderShowInfo;
import com.example.xinenhuadaka.kezhang.ui.KeZhangActivity;
import com.example.xinenhuadaka.message.ui.WebBrowserActivity;
import com.example.xinenhuadaka.policy.ui.PolicyDetailActivity;
import com.example.xinenhuadaka.policy.ui.PolicyListActivity;
import com.example.xinenhuadaka.shop.ui.CommodityDetailsActivity;
import com.example.xinenhuadaka.shop.ui.HouseDetailsActivity;
import com.example.xinenhuadaka.shop.ui.HouseListActivity;
import com.example.xinenhuadaka.shop.ui.PriceListActivity;
import com.example.xinenhuadaka.team.ui.AddTeamActivity;
import com.example.xinenhuadaka.team.ui.ConsoleActivity;
import com.example.xinenhuadaka.team.ui.CreateTeamActivity;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类描述 首页
 */
public class HomeFragment extends Fragment {


    private RecyclerView recyclerView;
    private HomeRecyclerAdapter homeRecyclerAdapter;

    private LoginInfo loginInfo;
    private ImageButton ib_seek;
    private TextView et_seek;
    /**
     * Reassigned on each search tap. The dialog's buttons dismiss through this field, so they act
     * on the dialog shown most recently.
     */
    private Dialog dialog_sousuo;
    /**
     * Channel labels by position, eight entries. The channel handler sends title[position] to the
     * price list for positions 1, 2, 3, 5 and 7, so channel positions must stay below 8.
     */
    private String[] title = {"租办公间", "租会议室", "公章刻制", "工商财税", "工作打卡", "知识产权", "政府政策", "营销推广"};
    /**
     * Holds the banner, mvp and hot-list data. The click handlers read this field at tap time, so
     * a refresh from getSilderShowInfo changes what later taps open.
     */
    private SilderShowInfo.DataBean dataBean;
    /**
     * These four hold the arguments and the inflated view from the last onCreateView.
     */
    private Bundle savedInstanceState;
    private LayoutInflater inflater;
    private ViewGroup container;
    private View inflate;

    public HomeFragment() {
    }

    /**
     * The banner and hot-list data comes in here. The no-argument constructor leaves dataBean
     * null: the rows drawn from it stay empty, and the work channel opens the console without the
     * mvp pictures.
     */
    public HomeFragment(SilderShowInfo.DataBean silder) {
        this.dataBean = silder;
    }

    @SuppressLint("WrongConstant")
    private View init(View view) {
        recyclerView = view.findViewById(R.id.re);
        ib_seek = view.findViewById(R.id.ib_seek);
        et_seek = view.findViewById(R.id.et_seek);
        // The login snapshot is taken at view creation; the work channel re-reads it on each tap,
        // because creating, joining or quitting a team changes it.
        loginInfo = SPUtils.getLogin(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The handlers below index dataBean's lists with the adapter's positions, so both must
        // hold the same data. getSilderShowInfo updates the two together.
        homeRecyclerAdapter = new HomeRecyclerAdapter(getContext(), dataBean);
//注册广告点击事件
        homeRecyclerAdapter.setOnBannerItemClickListener(new HomeRecyclerAdapter.OnBannerItemClickListener() {
            @Override
            public void onClick(int position) {
                // The entry's type picks the screen. Type 1 opens a web page with the parameter as
                // url and an empty title. Types 2, 3 and 4 open the house, goods and policy detail
                // with the parameter as id. Type 5 opens KeZhangActivity with no extras.
                int type = dataBean.getSilder_list().get(position).getType();
                Intent intent = null;
                switch (type) {
                    case 1:
                        intent = new Intent(getContext(), WebBrowserActivity.class);
                        intent.putExtra("title", "");
                        intent.putExtra("url", dataBean.getSilder_list().get(position).getParameter());
                        break;
                    case 2://house
                        intent = new Intent(getContext(), HouseDetailsActivity.class);
                        intent.putExtra("id", dataBean.getSilder_list().get(position).getParameter());
                        break;
                    case 3://goods
                        intent = new Intent(getContext(), CommodityDetailsActivity.class);
                        intent.putExtra("id", dataBean.getSilder_list().get(position).getParameter());
                        break;
                    case 4://policy
                        intent = new Intent(getContext(), PolicyDetailActivity.class);
                        intent.putExtra("id", dataBean.getSilder_list().get(position).getParameter());
                        break;
                    case 5:
                        intent = new Intent(getContext(), KeZhangActivity.class);
                        break;
                }
                // Any other type leaves intent null, so the tap does nothing.
                if (intent != null) startActivity(intent);
            }
        });

        //注册频道点击事件
        homeRecyclerAdapter.setOnChanelItemClickListener(new HomeRecyclerAdapter.OnChanelItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent;
                // Positions are checked as 4, then 6, then 0, then all others. For example,
                // position 3 falls to the last branch and opens the price list titled "工商财税".
                if (position == 4) {
                    loginInfo = SPUtils.getLogin(getContext());
                    // Without a team, a dialog offers joining or creating one instead of opening
                    // the console.
                    if (loginInfo.getData().getTeam() == null) {
                        //加入创建团队弹出框
                        View teamDialogView = getLayoutInflater().inflate(R.layout.layout_team_dialog, null);
                        Button btn_add = teamDialogView.findViewById(R.id.btn_add);
                        Button btn_determine = teamDialogView.findViewById(R.id.btn_determine);


                        btn_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(getActivity(), AddTeamActivity.class);
                                startActivity(intent);
                            }
                        });
                        btn_determine.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(getActivity(), CreateTeamActivity.class);
                                startActivity(intent);

                            }
                        });

                        // A new dialog is built on each tap; being cancelable, it closes on the
                        // back key.
                        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
                        dialog.setContentView(teamDialogView);
                        dialog.setCancelable(true);
                        dialog.show();


                    } else {
                        intent = new Intent(getActivity(), ConsoleActivity.class);
                        // The console receives both mvp values taken from the banner data; a
                        // fragment the system rebuilt through the no-argument constructor has none.
                        if (dataBean != null) {
                            intent.putExtra("mvp", dataBean.getMvp());
                            intent.putExtra("mvp1", dataBean.getMvp_other());
                        }
                        startActivity(intent);
                    }
                } else if (position == 6) {
                    intent = new Intent(getActivity(), PolicyListActivity.class);
                    startActivity(intent);
                } else if (position == 0) {
                    intent = new Intent(getActivity(), HouseListActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), PriceListActivity.class);
                    intent.putExtra("title", title[position]);
                    startActivity(intent);
                }

            }
        });

        //注册专题点击事件
        homeRecyclerAdapter.setOnSpecialItemClickListener(new HomeRecyclerAdapter.OnSpecialItemClickListener() {
            @Override
            public void onClick(int position) {
                // The hot-list house id becomes a string by prefixing an empty string, matching
                // the string ids the banner path puts in the same extra.
                Intent intent = new Intent(getContext(), HouseDetailsActivity.class);
                intent.putExtra("id", "" + dataBean.getHot_list().get(position).getHouse_id());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(homeRecyclerAdapter);

        et_seek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("et_seek", "搜索");

                // The layout is inflated fresh on each tap with no parent, so every dialog gets
                // its own views and listeners.
                View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pup_home_sousuo, null, false);
                TextView tv_house = dialogView.findViewById(R.id.tv_house);
                TextView tv_goods = dialogView.findViewById(R.id.tv_goods);
                TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);


                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_sousuo.dismiss();
                    }
                });
                tv_house.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), HouseListActivity.class);
                        getContext().startActivity(intent);
                        dialog_sousuo.dismiss();
                    }
                });
                tv_goods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PriceListActivity.class);
                        // The goods choice opens the price list with title[1], the same label the
                        // channel at position 1 sends.
                        intent.putExtra("title", title[1]);
                        getContext().startActivity(intent);
                        dialog_sousuo.dismiss();
                    }
                });

                dialog_sousuo = new Dialog(getContext());
                dialog_sousuo.setContentView(dialogView);
                // A transparent window background leaves only the inflated layout visible, without
                // the default dialog frame.
                dialog_sousuo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog_sousuo.show();

            }
        });
        Log.e("getSilderShowInfo", "inflate");
        return view;
    }

    /**
     * Fetches the banner data asynchronously with a fresh Retrofit client. init must already have
     * created homeRecyclerAdapter, because the success path writes into it.
     */
    public void getSilderShowInfo() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())  // 　解析Json数据
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())    //RxJava
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<SilderShowInfo> call = service.getSilderShowInfo(Constans.access_token());
        call.enqueue(new Callback<SilderShowInfo>() {
            @Override
            public void onFailure(Call<SilderShowInfo> call, Throwable t) {
                Log.e("getSilderShowInfo", String.valueOf(t.getLocalizedMessage()));
                Log.e("getSilderShowInfo", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<SilderShowInfo> call, Response<SilderShowInfo> response) {
                // Returns if the fragment is detached, because getActivity is needed below.
                if (getActivity() == null) return;
                SilderShowInfo silderShowInfo = response.body();
                Log.e("getSilderShowInfo", new Gson().toJson(silderShowInfo));
                // A null body, which Retrofit gives for an unsuccessful HTTP status, is only
                // logged.
                if (silderShowInfo == null) {
                    Log.e("getSilderShowInfo", "null");
                } else {
                    switch (silderShowInfo.getCode()) {
                        case 0:
                            // The update runs on the UI thread, where the adapter and RecyclerView
                            // may change. The field and the adapter are set in the same step, so
                            // taps and drawn rows agree.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dataBean = silderShowInfo.getData();
                                    homeRecyclerAdapter.setDataBean(dataBean);
                                    // The whole data object is replaced, so every row is redrawn
                                    // rather than a single range.
                                    homeRecyclerAdapter.notifyDataSetChanged();
                                }
                            });
                            break;
                        default:
                            // A non-zero code only logs the server's message, and the earlier data
                            // stays in place.
                            Log.e("getSilderShowInfo", silderShowInfo.getMsg());
                            break;
                    }
                }
            }
        });
    }


    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are kept in fields, then the layout is inflated into inflate and passed to
        // init, which returns that same view.
        this.inflater = inflater;
        this.container = container;
        this.savedInstanceState = savedInstanceState;
        inflate = inflater.inflate(R.layout.layout_home, container, false);
        return init(inflate);
    }

    @Override
    public void onResume() {
        // Only logs; unlike FindFragment, this fragment does not reload its data on resume.
        super.onResume();
        Log.i("onResume", "onResume");
    }
}

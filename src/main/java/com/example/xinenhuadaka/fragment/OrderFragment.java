/*
 * Fetches the manager's order summary from the server and shows, in two rows, whether a bill and a
 * goods order are pending, along with their creation times. onCreateView binds the views and calls
 * init. init reads the login record, shows a loading dialog and starts the request. The
 * asynchronous callback dismisses the dialog and fills the two rows. Tapping either row opens the
 * matching list screen.
 */
package com.example.xinenhuadaka.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.DialogUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.adapter.OrderAdapter;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.example.xinenhuadaka.entity.ManagerOrderMsgInfo;
import com.example.xinenhuadaka.order.ui.OrderGoodsActivity;
import com.example.xinenhuadaka.order.ui.OrderHouseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 订单页面
 */
public class OrderFragment extends Fragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv_job)
    ImageView ivJob;
    @BindView(R.id.tv_job_notifications)
    TextView tvJobNotifications;
    @BindView(R.id.tv_job_describe)
    TextView tvJobDescribe;
    @BindView(R.id.tv_job_time)
    TextView tvJobTime;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_order_notifications)
    TextView tvOrderNotifications;
    @BindView(R.id.tv_order_describe)
    TextView tvOrderDescribe;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.cl1)
    ConstraintLayout cl1;

    /**
     * Loading dialog created in init and dismissed in both callback paths.
     */
    private Dialog dialog;
    private OrderAdapter adapter;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Login data from SPUtils; its member_id says whose summary is requested.
     */
    private LoginInfo.DataBean dataBean;


    /**
     * dataBean must be set before getManagerOrderMsg runs, because the request reads member_id
     * from it.
     */
    private void init(){
        dataBean = SPUtils.getLogin(getContext()).getData();
        dialog = DialogUtil.showDialog(getContext());
        dialog.show();
        getManagerOrderMsg();



    }

    /**
     * Builds a new Retrofit client on every call against Constans.baseUrl1, with Gson decoding the
     * JSON body into ManagerOrderMsgInfo.
     */
    public void getManagerOrderMsg(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        XEHInfoService service = retrofit.create(XEHInfoService.class);
        // The member id becomes a string by concatenation with "", so 42 is sent as "42".
        Call<ManagerOrderMsgInfo>call =service.getManagerOrderMsg(Constans.access_token(),dataBean.getMember().getMember_id()+"");
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callback on the main thread, so the views can be updated directly.
        call.enqueue(new Callback<ManagerOrderMsgInfo>() {
            @Override
            public void onResponse(Call<ManagerOrderMsgInfo> call, Response<ManagerOrderMsgInfo> response) {
                // If the fragment is no longer attached to an activity, the response is dropped
                // before the dialog or any view is touched.
                if (getActivity() == null) return;
                dialog.dismiss();
                ManagerOrderMsgInfo orderMsgInfo = response.body();
                Log.e("getGoodsList", new Gson().toJson(orderMsgInfo));
                // A missing body, for example after a non-2xx response, leaves the rows as they
                // are.
                if (orderMsgInfo == null) {
                    return;
                }
                // Code 0 means success. Any other code shows the server's msg as a toast.
                if (orderMsgInfo.getCode()==0){
                    ManagerOrderMsgInfo.DataBean.GoodsListBean goods_list = orderMsgInfo.getData().getGoods_list();
                    ManagerOrderMsgInfo.DataBean.HouseListBean house_list = orderMsgInfo.getData().getHouse_list();
                    // Because "0" is compared first, a null status falls to the else branch.
                    // Status "0" hides the time and shows the no-new-bill text; any other value,
                    // such as "1", shows create_time and the pending-bill text.
                    if ("0".equals(house_list.getStatus())){
                        tvJobTime.setVisibility(View.GONE);
                        tvJobDescribe.setText("暂无新账单！");
                    }
                    else {
                        tvJobTime.setVisibility(View.VISIBLE);
                        tvJobTime.setText(house_list.getCreate_time());
                        tvJobDescribe.setText("[账单]:您还有一个账单待付款");
                    }
                    // The goods-order row follows the same rule, using goods_list's status and
                    // create_time.
                    if ("0".equals(goods_list.getStatus())){
                        tvOrderTime.setVisibility(View.GONE);
                        tvOrderDescribe.setText("暂无新订单！");
                    }else {
                        tvOrderTime.setVisibility(View.VISIBLE);
                        tvOrderTime.setText(goods_list.getCreate_time());
                        tvOrderDescribe.setText("你有新订单提醒");
                    }
                }else {
                    MyToastUtil.showToast(getContext(),orderMsgInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ManagerOrderMsgInfo> call, Throwable t) {
                // On a network or decoding failure the dialog closes and the rows keep their
                // layout defaults. String.valueOf logs "null" when the throwable has no message.
                dialog.dismiss();
                Log.e("onFailure",String.valueOf(t.getMessage()));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_order, container, false);
        ButterKnife.bind(this, inflate);
        init();
        return inflate;
    }

    /**
     * Both rows start their screen through the fragment's context.
     */
    @OnClick({R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                Intent intent = new Intent(getContext(), OrderHouseActivity.class);
                getContext().startActivity(intent);

                break;
            case R.id.tv2:

                Intent intent2 = new Intent(getContext(), OrderGoodsActivity.class);
                getContext().startActivity(intent2);
                break;
        }
    }
}

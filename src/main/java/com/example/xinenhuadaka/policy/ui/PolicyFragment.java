/*
 * Lists the policies of one category in a RecyclerView inside a SmartRefreshLayout, asking the
 * service for ten items per page. The category id comes from the fragment arguments. onCreateView
 * binds the views and starts the load of page 1, and the first successful reply builds the adapter
 * and the refresh and load-more listeners in initData. Pull to refresh resets page to 1 and
 * replaces the list; load more moves page forward and appends. Every load works on the shared data
 * list, and loadMode tells the callback which of the three cases it is handling. Tapping a row
 * opens PolicyDetailActivity with that item's policy_id.
 */
package com.example.xinenhuadaka.policy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.XEHInfoService;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PolicyFragment extends Fragment {
	
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	
	/**
	 * Created only in initData, after the first reply with code 0; it is null before then.
	 */
	private PolicyListAdapter adapter;
	private int id;
	/**
	 * Last page requested, counted from 1; refresh sets it back to 1 and load more adds one first,
	 * e.g. two load-mores after the first load ask for page 3.
	 */
	private int page=1;
	/**
	 * List the adapter is built with; each load clears it or appends to it in place and then calls
	 * dataChange.
	 */
	private List<PolicyPolicyListInfo.DataBeanX.DataBean> data;
	
	public PolicyFragment() {
	}
	
	/**
	 * The category id travels in the arguments, so a fragment the system recreates keeps it.
	 */
	public PolicyFragment(int id) {
		Bundle bundle = new Bundle();
		bundle.putInt("id", id);
		setArguments(bundle);
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fragment_policy, container, false);
		ButterKnife.bind(this, view);
		
		init();
		
		return view;
	}
	
	private void init() {
		// The category id is read from the bundle written by PolicyFragment(int).
		id = getArguments().getInt("id");
		data = new ArrayList<>();
		// A view made again (the pager drops pages out of reach) starts a new list from page 1.
		page = 1;
		getPolicyPolicyList(page, 0);
	}
	
	private void initData() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);
		adapter = new PolicyListAdapter(getContext(), data);
		adapter.setOnItemClickListener(new PolicyListAdapter.OnItemClickListener() {
			@Override
			public void onClick(int position) {
				//跳转 详情页
				Intent intent = new Intent(getContext(), PolicyDetailActivity.class);
				// The id is sent as a string to match PolicyDetailActivity, which reads it with
				// getStringExtra.
				intent.putExtra("id",data.get(position).getPolicy_id()+"");
				startActivity(intent);
			}
		});
		recyclerView.setAdapter(adapter);
		
		//设置 Header 为 贝塞尔雷达 样式
		refreshLayout.setRefreshHeader(new BezierRadarHeader(getContext()).setEnableHorizontalDrag(true));
		//设置 Footer 为 球脉冲 样式
		refreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				//刷新
				Log.e("Policy", "刷新");
				// Refresh starts again from page 1, and loadMode 1 makes the callback clear the
				// list before refilling it.
				page = 1;
				getPolicyPolicyList(page, 1);
				// finishRefresh runs right after the request is queued, so the header closes
				// without waiting for the reply; the rows change later, when the callback updates
				// data.
				refreshLayout.finishRefresh();
				adapter.dataChange();
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				Log.e("Policy", "加载");
				// page is advanced before the request so the next page is fetched, e.g. from 1 to
				// 2; loadMode 2 makes the callback append.
				page++;
				getPolicyPolicyList(page, 2);
				refreshLayout.finishLoadMore();
				adapter.dataChange();
			}
		});
		
	}
	
	public void getPolicyPolicyList(int pg,int loadMode) {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(Constans.baseUrl1)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
		
		XEHInfoService service = retrofit.create(XEHInfoService.class);
		// Page size "10", the page number and the category id are all sent as strings.
		Call<PolicyPolicyListInfo> call = service.getPolicyPolicyList(Constans.access_token(),"10",String.valueOf(pg),id+"");
		call.enqueue(new Callback<PolicyPolicyListInfo>() {
			@Override
			public void onFailure(Call<PolicyPolicyListInfo> call, Throwable t) {
				Log.e("PolicyClassification", String.valueOf(t.getLocalizedMessage()));
				Log.e("PolicyClassification", String.valueOf(t.getMessage()));
			}
			
			@Override
			public void onResponse(Call<PolicyPolicyListInfo> call, Response<PolicyPolicyListInfo> response) {
				// Stops when the fragment is no longer attached, so getContext and the views are
				// not used after detach.
				if (getActivity() == null) return;
				PolicyPolicyListInfo policyPolicyListInfo = response.body();
				if (policyPolicyListInfo == null) {
					return;
				}
				// mData is null when the reply has no data object; an empty list means the page
				// held nothing, which gives the toast below.
				List<PolicyPolicyListInfo.DataBeanX.DataBean> mData = policyPolicyListInfo.getData() == null ? null : policyPolicyListInfo.getData().getData();
				Log.e("PolicyClassification", new Gson().toJson(response.body()));
				if(mData != null && mData.size()==0) {
					MyToastUtil.showToast(getContext(),"没有更多政策啦！！");
				}
				if (policyPolicyListInfo.getCode() == 0) {
					// loadMode 0 is the first load, which fills the list and builds the adapter; 1
					// is a refresh, which replaces the list; 2 is load more, which appends.
					if(loadMode==0) {
						data.addAll(mData);
						initData();
					}else if(loadMode==1){
						data.clear();
						data.addAll(mData);
					}else if(loadMode==2){
						data.addAll(mData);
					}
					// Runs for every mode; in mode 0 it follows initData, so the adapter exists by
					// then.
					adapter.dataChange();
					
				} else {
					MyToastUtil.showToast(getContext(), policyPolicyListInfo.getMsg());
				}
			}
		});
	}
	
	
}

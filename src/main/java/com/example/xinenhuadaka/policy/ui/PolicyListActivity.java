/*
 * Hosts the policy list. It asks the service for the categories, writes the first four names onto
 * four tab labels, and creates one PolicyFragment per category inside a ViewPager. Tabs and pages
 * stay in step both ways: tapping a label calls selectTab, which highlights that label and moves
 * the pager, and a swipe calls selectTab through the page listener. The pager's adapter exists
 * only after a reply with code 0; until then the labels keep their layout text. A nonzero code
 * shows the server's message as a toast, and a failed request is only logged.
 */
package com.example.xinenhuadaka.policy.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.XEHInfoService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PolicyListActivity extends AppCompatActivity {
	@BindView(R.id.iv_return)
	ImageView ivReturn;
	@BindView(R.id.vp)
	ViewPager vp;
	@BindView(R.id.tv_keji)
	TextView tvKeji;
	@BindView(R.id.tv_gongxin)
	TextView tvGongxin;
	@BindView(R.id.tv_renshe)
	TextView tvRenshe;
	@BindView(R.id.tv_zhengwei)
	TextView tvZhengwei;
	/**
	 * Built in the category callback; it hands out fragments from fragmentList by position.
	 */
	private FragmentPagerAdapter mAdapter;
	/**
	 * One fragment per category, in the same order as the labels, so page i belongs to tab i.
	 */
	private List<Fragment> fragmentList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_policy_list);
		ButterKnife.bind(this);
		
		MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
		
		init();
	}
	
	private void init() {
		getPolicyCategoryList();
	}
	
	/**
	 * Puts all four labels back to a white background and the unselected text color, so selectTab
	 * can then highlight just one.
	 */
	private void resetTabs() {
		tvKeji.setBackgroundResource(R.color.colorWhite);
		tvKeji.setTextColor(Color.parseColor("#414141"));
		tvGongxin.setBackgroundResource(R.color.colorWhite);
		tvGongxin.setTextColor(Color.parseColor("#414141"));
		tvRenshe.setBackgroundResource(R.color.colorWhite);
		tvRenshe.setTextColor(Color.parseColor("#414141"));
		tvZhengwei.setBackgroundResource(R.color.colorWhite);
		tvZhengwei.setTextColor(Color.parseColor("#414141"));
	}   //重置所有文本的选中状态
	
	/**
	 * i runs from 0 to 3 for the four labels in layout order; any other value leaves every label
	 * reset but still moves the pager to i.
	 */
	private void selectTab(int i) {
		resetTabs();
		switch (i) {
			case 0:
				tvKeji.setBackgroundResource(R.drawable.bg_policy_radius);
				tvKeji.setTextColor(Color.parseColor("#E83452"));
				break;
			case 1:
				tvGongxin.setBackgroundResource(R.drawable.bg_policy_radius);
				tvGongxin.setTextColor(Color.parseColor("#E83452"));
				break;
			case 2:
				tvRenshe.setBackgroundResource(R.drawable.bg_policy_radius);
				tvRenshe.setTextColor(Color.parseColor("#E83452"));
				break;
			case 3:
				tvZhengwei.setBackgroundResource(R.drawable.bg_policy_radius);
				tvZhengwei.setTextColor(Color.parseColor("#E83452"));
				break;
			default:
				break;
		}
		// Passing false switches pages without the scroll animation.
		vp.setCurrentItem(i, false);   //页面显示位置切换
	}   //设置当前点击的Tab所在的页卡
	
	public void getPolicyCategoryList() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(Constans.baseUrl1)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
		
		XEHInfoService service = retrofit.create(XEHInfoService.class);
		Call<PolicyClassificationInfo> call = service.getPolicyCategoryList(Constans.access_token());
		call.enqueue(new Callback<PolicyClassificationInfo>() {
			@Override
			public void onFailure(Call<PolicyClassificationInfo> call, Throwable t) {
				Log.e("PolicyClassification", String.valueOf(t.getLocalizedMessage()));
				Log.e("PolicyClassification", String.valueOf(t.getMessage()));
			}
			
			@Override
			public void onResponse(Call<PolicyClassificationInfo> call, Response<PolicyClassificationInfo> response) {
				// Retrofit's body() is null for a non-2xx reply or an empty body, and the early
				// return then leaves the tabs and pager untouched.
				PolicyClassificationInfo policyClassificationInfo = response.body();
				if (policyClassificationInfo == null) {
					return;
				}
				List<PolicyClassificationInfo.DataBean> data = policyClassificationInfo.getData();
				Log.e("PolicyClassification", new Gson().toJson(response.body()));
				if (policyClassificationInfo.getCode() == 0) {
					// Labels and fragments both read indices 0 to 3 of the list, so the first four
					// categories fill the tabs in order.
					tvKeji.setText(data.get(0).getName());
					tvGongxin.setText(data.get(1).getName());
					tvRenshe.setText(data.get(2).getName());
					tvZhengwei.setText(data.get(3).getName());
				
					
					selectTab(0);
					fragmentList = new ArrayList<>();
					// Each fragment gets its category id through its arguments, which its init
					// reads back.
					fragmentList.add(new PolicyFragment(data.get(0).getId()));
					fragmentList.add(new PolicyFragment(data.get(1).getId()));
					fragmentList.add(new PolicyFragment(data.get(2).getId()));
					fragmentList.add(new PolicyFragment(data.get(3).getId()));
					
					
					
					// FragmentPagerAdapter keeps each fragment instance and only detaches it when
					// it goes out of reach, so getItem is asked once per position and later visits
					// reattach the same fragment.
					mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {    //创建 Adapter
						@NonNull
						@Override
						public Fragment getItem(int position) {
							return fragmentList.get(position);
						}
						
						@Override
						public int getCount() {
							return fragmentList.size();
						}
					};
					vp.setAdapter(mAdapter);  //设置ViewPage的适配器
					
					//设置ViewPager滑动监听
					vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						
						// Keeps the labels in step after a swipe; the setCurrentItem inside
						// selectTab then targets the page already shown.
						@Override
						public void onPageSelected(int position) {
							selectTab(position);
						}
						
						@Override
						public void onPageScrolled(int arg0, float arg1, int arg2) {
							
						}
						
						@Override
						public void onPageScrollStateChanged(int arg0) {
							
						}
					});   //设置页卡切换监听
					
					
				} else {
					// The server's message is shown as a toast, and the labels and pager stay as
					// they were.
					MyToastUtil.showToast(PolicyListActivity.this, policyClassificationInfo.getMsg());
				}
				
				
			}
		});
	}
	
	
	
	/**
	 * One handler serves the return button and all four labels; each label id maps to the tab
	 * index of its page.
	 */
	@OnClick({R.id.iv_return, R.id.tv_keji, R.id.tv_gongxin, R.id.tv_renshe, R.id.tv_zhengwei})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_return:
				finish();
				break;
			case R.id.tv_keji:
				selectTab(0);
				break;
			case R.id.tv_gongxin:
				selectTab(1);
				break;
			case R.id.tv_renshe:
				selectTab(2);
				break;
			case R.id.tv_zhengwei:
				selectTab(3);
				break;
		}
	}
}

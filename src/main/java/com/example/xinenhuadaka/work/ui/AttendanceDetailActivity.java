/*
 * Shows a four-tab attendance summary for the logged-in user, each tab an AttendanceFragment list.
 * onCreate binds the views, then init reads the stored login, builds the fragments, wires pager
 * and tab strip, and requests period "1". getdata calls the service asynchronously; on code 0 it
 * rewrites the tab titles with counts and pushes one list into each fragment by index, in mTitles
 * order. The top-right image opens a picker over types, and the chosen option's number is passed
 * to getdata, so one request reloads every tab.
 */
package com.example.xinenhuadaka.work.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.xinenhuadaka.Constans;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.Util.SPUtils;
import com.example.xinenhuadaka.XEHInfoService;
import com.example.xinenhuadaka.entity.ApplyPeopoledataInfo;
import com.example.xinenhuadaka.entity.LoginInfo;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AttendanceDetailActivity extends FragmentActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_rimage)
    ImageView ivRimage;
    @BindView(R.id.tl_3)
    SlidingTabLayout tabLayout_3;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll)
    LinearLayout ll;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Declared final, but its elements are rewritten in getdata; getPageTitle reads this array, so
     * the tabs show whatever it holds last.
     */
    private final String[] mTitles = {
            "出勤", "迟到", "早退", "缺卡"
    };
    private MyPagerAdapter mAdapter;
    private OptionsPickerView pvNoLinkOptions;
    private OptionsPickerView pvCustomOptions;
    /**
     * Picker options; each typeNum is sent as the date argument of getdata.
     */
    private final ArrayList<ThisType> types = new ArrayList<>();
    /**
     * Index into types of the last picked option, -1 until the picker is used.
     */
    int pickedIndex = -1;
    private LoginInfo.DataBean dataBean;

    public void getdata(String date) {
        // A new Retrofit instance and service are built on every call.
        XEHInfoService service = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(XEHInfoService.class);
        // Needs dataBean, so init must have run first; team and staff ids go to the service as
        // strings.
        Call<ApplyPeopoledataInfo> call = service.getApplyPeopoledata(Constans.access_token(), dataBean.getTeam().getTeam_id() + "", dataBean.getStaff().getStaff_id() + "", date);
        Log.e("qingjia", dataBean.getTeam().getTeam_id() + "  " + dataBean.getTeam().getTeam_id());
        call.enqueue(new Callback<ApplyPeopoledataInfo>() {
            @Override
            public void onResponse(Call<ApplyPeopoledataInfo> call, Response<ApplyPeopoledataInfo> response) {
                ApplyPeopoledataInfo body = response.body();
                Log.e("qingjiabody", new Gson().toJson(body));

                // Retrofit leaves the body null for unsuccessful HTTP responses, so this covers
                // server errors too; the tabs keep their old rows.
                if (body == null) {
                    MyToastUtil.showToast(AttendanceDetailActivity.this, "暂无数据");
                    return;
                }
                // Assigned before the code check, so data holds this response's payload even when
                // the code is not 0.
                data = body.getData();
                if (body.getCode() == 0) {
                    // Each title is rebuilt from its bare word, so repeated loads replace the
                    // count instead of appending to it; a count of 3 turns the first title into
                    // its word followed by (3).
                    mTitles[0] = "出勤(" + data.getChuqin() + ")";
                    mTitles[1] = "迟到(" + data.getChidao() + ")";
                    mTitles[2] = "早退(" + data.getZaotui() + ")";
                    mTitles[3] = "缺卡(" + data.getQueka() + ")";
                    // Makes the tab strip rebuild its tabs from the adapter's page titles, which
                    // now read the updated mTitles.
                    tabLayout_3.notifyDataSetChanged();

                    ((AttendanceFragment) mFragments.get(0)).adddata(data.getChuqin_list());
                    ((AttendanceFragment) mFragments.get(1)).adddata(data.getChidao_list());
                    ((AttendanceFragment) mFragments.get(2)).adddata(data.getZaotui_list());
                    // The fourth tab's rows come from a map: every value under a key becomes one
                    // row "key  value" with two spaces, so a key with two values yields two rows,
                    // in the map's iteration order.
                    ArrayList<String> list = new ArrayList<>();
                    Map<String, ArrayList<String>> que_list = data.getQue_list();
                    for (Map.Entry<String, ArrayList<String>> entry : que_list.entrySet()) {
                        String key = entry.getKey();
                        Iterator<String> iterator = entry.getValue().iterator();
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            list.add(key + "  " + next);
                        }
                    }
                    ((AttendanceFragment) mFragments.get(3)).adddata(list);

                } else {
                    // A nonzero code shows the server's message and leaves every tab unchanged.
                    MyToastUtil.showToast(AttendanceDetailActivity.this, body.getMsg());
                }


            }

            // Failures are only logged; the user sees no message and the tabs keep their previous
            // rows.
            @Override
            public void onFailure(Call<ApplyPeopoledataInfo> call, Throwable t) {
                Log.e("qingjia", String.valueOf(t.getLocalizedMessage()));
                Log.e("qingjia", String.valueOf(t.getMessage()));
            }
        });

    }


    private ApplyPeopoledataInfo.DataBean data;

    public void init() {
        dataBean = SPUtils.getLogin(this).getData();
        // typeNum 1 and 2 are the values sent to the service; init's own first request uses "1",
        // the same value as the first option.
        types.add(new ThisType(1, "当月"));
        types.add(new ThisType(2, "上月"));
        // One fragment per title, in mTitles order, made before any count is known; getdata relies
        // on this order when it casts by index 0 to 3.
        for (String title : mTitles) {
            mFragments.add(AttendanceFragment.getInstance(title));
        }
        // A limit of 4 with four pages keeps every fragment's view alive while switching tabs.
        vp.setOffscreenPageLimit(4);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        tabLayout_3.setViewPager(vp);
        getdata("1");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_detail);
        // Binding must come after setContentView and before init, which uses vp and tabLayout_3.
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        init();

    }

    /**
     * Backed directly by mFragments and mTitles, so changes to either show up the next time the
     * pager or tab strip reads them.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * After a recreation the pager shows the fragments it restored, not the new ones of
         * mFragments, so mFragments takes the ones it shows, which getdata then fills.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }


    @OnClick({R.id.iv_return, R.id.iv_rimage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_rimage:
                // A new picker is built on every click. Choosing an option records it in
                // pickedIndex and reloads.
                pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        Log.e("tongji", "onOptionsSelect   " + types.get(options1).getTypeName());
                        // Recorded before the reload; options1 indexes types because the picker
                        // holds only this one list.
                        pickedIndex = options1;
                        String value = String.valueOf(types.get(options1).getTypeNum());
                        Log.e("tongji", "onOptionsSelectChanged    value" + value);

                        getdata(value);


                    }
                })
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                                Log.e("tongji", "onOptionsSelectChanged    " + types.get(options1).getTypeName());
                            }
                        })
                        .build();
                // Only the first wheel is filled, giving a single column of the two types.
                pvNoLinkOptions.setNPicker(types,null,null);
                pvNoLinkOptions.show();
                break;

        }
    }

    /**
     * A picker option pairing the number sent to the service with its label.
     */
    public class ThisType {
        private int typeNum;
        private String typeName;

        public ThisType(int typeNum, String typeName) {
            this.typeNum = typeNum;
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getTypeNum() {
            return typeNum;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setTypeNum(int typeNum) {
            this.typeNum = typeNum;
        }

        /**
         * The picker shows each option by its toString, so this is the visible label.
         */
        @Override
        public String toString() {
            return this.typeName;
        }
    }
}

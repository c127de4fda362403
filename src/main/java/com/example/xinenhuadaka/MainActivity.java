/*
 * Runs the app's main screen. It binds the tab buttons and the pager, colors the status bar,
 * starts the push SDK, and opens any "url" extra in the in-app browser. It also asks the server
 * for banner data. Only a successful answer builds the four pages and their adapter, so until then
 * the pager is empty and a tab tap repeats the request instead of switching. Page swipes and tab
 * taps both end in selectTab, which keeps the four icons matched to the visible page.
 */
package com.example.xinenhuadaka;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.example.xinenhuadaka.Util.MyToastUtil;
import com.example.xinenhuadaka.entity.SilderShowInfo;
import com.example.xinenhuadaka.fragment.FindFragment;
import com.example.xinenhuadaka.fragment.HomeFragment;
import com.example.xinenhuadaka.fragment.MyFragment;
import com.example.xinenhuadaka.fragment.OrderFragment;
import com.example.xinenhuadaka.getui.DemoIntentService;
import com.example.xinenhuadaka.getui.DemoPushService;
import com.example.xinenhuadaka.message.ui.WebBrowserActivity;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 主页面：首页、发现、订单、我的
 */
public class MainActivity extends AppCompatActivity {
    @BindView(R.id.ib_home)
    ImageButton ibHome;
    @BindView(R.id.ib_find)
    ImageButton ibFind;
    @BindView(R.id.ib_order)
    ImageButton ibOrder;
    @BindView(R.id.ib_my)
    ImageButton ibMy;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Null until initViewPager runs; its order fixes the page indices (0 home, 1 find, 2 order, 3
     * my) that selectTab and onViewClicked rely on.
     */
    private List<Fragment> fragmentList;

    /**
     * HomeFragment needs the banner data when it is built, so the pager is set up only after
     * common/silderShow answers.
     */
    public void getSilderShowInfo() {
        // A fresh Retrofit client is built on every call, including each retry started from a tab
        // tap.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.baseUrl1)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        XEHInfoService service = retrofit.create(XEHInfoService.class);
        Call<SilderShowInfo> call = service.getSilderShowInfo(Constans.access_token());
        // enqueue runs the request in the background, and Retrofit on Android delivers both
        // callbacks on the main thread, so they may touch views and show toasts directly.
        call.enqueue(new Callback<SilderShowInfo>() {
            @Override
            public void onResponse(Call<SilderShowInfo> call, Response<SilderShowInfo> response) {
                SilderShowInfo silderShowInfo = response.body();
                // body() is null for a non-2xx status or an empty body; the pager then stays
                // without an adapter, and the next tab tap asks again.
                if (silderShowInfo == null) {
                    MyToastUtil.showToast(MainActivity.this, "null");
                } else if (silderShowInfo.getCode() == 0) {
                    initViewPager(silderShowInfo.getData());
                } else {
                    MyToastUtil.showToast(MainActivity.this, silderShowInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<SilderShowInfo> call, Throwable t) {
                // String.valueOf turns a null message into "null", because Log.e rejects a null
                // message.
                Log.e("getSilderShowInfo", String.valueOf(t.getMessage()));
                MyToastUtil.showToast(MainActivity.this, "加载失败:请检测您的网络后再试");
            }
        });
    }

    private void initViewPager(SilderShowInfo.DataBean dataBean) {
        fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment(dataBean));
        fragmentList.add(new FindFragment());
        fragmentList.add(new OrderFragment());
        fragmentList.add(new MyFragment());
        // getItem returns the instances built above, so each page keeps the object (and, for
        // HomeFragment, the banner data) it was created with.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // Swipes reach selectTab through onPageSelected, and so does setCurrentItem from a tab
        // tap.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Setting the adapter does not fire onPageSelected for the first page, so the home icon is
        // highlighted here by hand.
        selectTab(0);
    }

    /**
     * Each button gets its picked icon only when its index equals position. For example, position
     * 2 lights the order icon and resets the other three; a value outside 0-3 leaves all four
     * unselected.
     */
    private void selectTab(int position) {
        ibHome.setImageResource(position == 0 ? R.mipmap.effective_pick : R.mipmap.effective_unselected);
        ibFind.setImageResource(position == 1 ? R.mipmap.came_pick : R.mipmap.came_unselected);
        ibOrder.setImageResource(position == 2 ? R.mipmap.executed_pitch : R.mipmap.executed_unselected);
        ibMy.setImageResource(position == 3 ? R.mipmap.selected : R.mipmap.unselected);
    }

    /**
     * A notification may open this screen with a "url" extra; that page is shown in the browser.
     */
    private void openUrl(Intent intent) {
        String url = intent.getStringExtra("url");
        // A missing or empty extra opens nothing; the browser is always given an empty title.
        if (url != null && !"".equals(url)) {
            Intent intent1 = new Intent(this, WebBrowserActivity.class);
            intent1.putExtra("title", "");
            intent1.putExtra("url", url);
            startActivity(intent1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this, 0, R.color.colorWhite);
        // The banner request and the push setup both run before openUrl, but openUrl does not wait
        // for the request, so a notification link opens even when loading fails.
        getSilderShowInfo();
        // Push starts once signed in: DemoIntentService binds the client id to the stored login.
        PushManager.getInstance().initialize(this, DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);
        openUrl(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // first started the activity.
        setIntent(intent);
        openUrl(intent);
    }

    @OnClick({R.id.ib_home, R.id.ib_find, R.id.ib_order, R.id.ib_my})
    public void onViewClicked(View view) {
        // A null adapter means the banner data has not arrived yet, so the tap starts the request
        // again instead of switching pages.
        if (vp.getAdapter() == null) {
            getSilderShowInfo();
            return;
        }
        // Only the page changes here; the icons follow through the page-change listener.
        switch (view.getId()) {
            case R.id.ib_home:
                vp.setCurrentItem(0);
                break;
            case R.id.ib_find:
                vp.setCurrentItem(1);
                break;
            case R.id.ib_order:
                vp.setCurrentItem(2);
                break;
            case R.id.ib_my:
                vp.setCurrentItem(3);
                break;
        }
    }
}

/*
 * Shows a swipeable full-screen viewer for a list of image paths passed in the launching Intent.
 * onCreate binds the layout views and then calls init. init configures the global ImageLoader,
 * builds one ImageView per path and hands them to a ViewPager through an inner adapter, which
 * loads each image only when its page is instantiated. A page-change listener keeps the "n/total"
 * label in sync, and tapping an image or the back view finishes the activity. contentList,
 * viewList and len are shared by init, the adapter and the listener, so init must run after
 * binding and before any page is shown.
 */
package com.example.xinenhuadaka.work.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.Util.MyStatusBarUtil;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class ImageShowActivity extends Activity {
    /**
     * Holds the activity itself, set in the constructor, so that init can build ImageViews with
     * it.
     */
    private Context context;
    /**
     * Paths received from the Intent; the adapter uses them both for its page count and as each
     * page's load source.
     */
    private ArrayList<String> contentList;
    /**
     * One prebuilt ImageView per path, at the same index as contentList; it stays null for an
     * empty list, which is harmless because getCount then returns 0 and no page is instantiated.
     */
    private ArrayList<View> viewList;
    /**
     * Number of paths, cached once in init and used as the total in the index label.
     */
    private int len;
    /**
     * Position to open on, taken from the "current" extra; it defaults to 0 when the extra is
     * absent.
     */
    private int current;
    @BindView(R.id.picPager)
    ViewPager mViewPager;
    private ImageLoaderConfiguration config;
    private DisplayImageOptions options;
    @BindView(R.id.tvPicBg)
    ImageView tvPicBg;
    @BindView(R.id.tvPicFrom)
    TextView tvPicFrom;
    @BindView(R.id.lyPicFromParent)
    LinearLayout lyPicFromParent;
    @BindView(R.id.ivPreviewLine)
    ImageView ivPreviewLine;
    @BindView(R.id.bt_iv_save)
    ImageView btIvSave;
    @BindView(R.id.btIvOriginal)
    ImageView change;
    @BindView(R.id.tvPicIndex)
    TextView tvPicIndex;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.lyLike)
    LinearLayout lyLike;
    @BindView(R.id.btIvForward)
    Button btIvForward;
    @BindView(R.id.ryBars)
    RelativeLayout ryBars;
    @BindView(R.id.imageViewerGuideLeft)
    ImageView imageViewerGuideLeft;
    @BindView(R.id.imageViewerGuideRight)
    ImageView imageViewerGuideRight;
    @BindView(R.id.imageViewerGuide)
    RelativeLayout imageViewerGuide;
    @BindView(R.id.ryIvRootView)
    RelativeLayout ryIvRootView;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    public ImageShowActivity() {
        context = this;
    }

    private void init() {
        config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCacheExtraOptions(480, 800) // width, height
                .threadPoolSize(3)
                // 线程池内加载的数量
                .threadPriority(4)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
                .discCacheSize(50 * 1024 * 1024).discCacheFileCount(100) // 缓存的文件数量
                .writeDebugLogs().build();

        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.preview_card_pic_loading)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .build();

        // ImageLoader is a process-wide singleton, so this configuration governs every later
        // displayImage call, including the adapter's.
        ImageLoader.getInstance().init(config);

        Intent intent = getIntent();
        contentList = intent.getStringArrayListExtra("showdata");// 获取传递的图片 路径
        current = intent.getIntExtra("current", 0);//获取点击位置
        if (contentList != null) {
            len = contentList.size();
            // The label starts at the first page, e.g. "1/3" for three paths, and is corrected by
            // onPageSelected when another page is selected.
            tvPicIndex.setText("1/" + len);
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Views are built up front and reused: the adapter adds and removes the same
                    // instance for a position instead of creating a new one each time.
                    ImageView iv = new ImageView(context);
                    iv.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    iv.setAdjustViewBounds(true);
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Allocated on first use, so viewList exists only when at least one path was
                    // passed.
                    if (viewList == null) {
                        viewList = new ArrayList<View>();
                    }
                    viewList.add(iv);
                }
            }
        }

        // The listener is registered before setCurrentItem so that jumping to a non-zero start
        // position fires onPageSelected and fixes the label, e.g. current 2 of 5 shows "3/5".
        mViewPager.setAdapter(new MyViewPagerAdapter());
        mViewPager
                .setOnPageChangeListener(new ImageShowPageChangeListener());// 监听图片页面切换
        mViewPager.setCurrentItem(current);
        // This runs after ButterKnife.bind, so the empty listener replaces the one bound for
        // btIvOriginal, and clicks on that view no longer reach onViewClicked.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and precede init, which uses mViewPager, tvPicIndex and change.
        ButterKnife.bind(this);
        MyStatusBarUtil.setChangeStatusBarColor(this,1,R.color.order_item_price);
        init();
    }

    @OnClick({R.id.picPager, R.id.tvPicBg, R.id.tvPicFrom, R.id.lyPicFromParent, R.id.ivPreviewLine, R.id.bt_iv_save, R.id.btIvOriginal, R.id.tvPicIndex, R.id.ivLike, R.id.tvLike, R.id.lyLike, R.id.btIvForward, R.id.ryBars, R.id.imageViewerGuideLeft, R.id.imageViewerGuideRight, R.id.imageViewerGuide, R.id.ryIvRootView, R.id.iv_back})
    public void onViewClicked(View view) {
        // Every bound view routes here, but only the back view has an action; clicks on the others
        // fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    class ImageShowPageChangeListener implements
            ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // position is zero-based, hence the +1: page 0 of 4 reads "1/4".
            tvPicIndex.setText((position + 1) + "/" + len);
        }
    }

    class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in viewList so that instantiateItem can add the
            // same instance again when the user swipes back.
            container.removeView(viewList.get(position));
        }

        @Override
        public int getCount() {
            // Page count comes from the path list, which matches viewList's size because init
            // builds one view per path.
            return contentList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            ImageView iv = (ImageView) viewList.get(position);
            // Each page gets a listener holding its position, but a tap on any page just closes
            // the viewer.
            iv.setOnClickListener(new MyListener(position));
            String path = contentList.get(position);
            // Paths without an http(s) scheme are treated as local files
            if (!contentList.get(position).contains("http") && !contentList.get(position).contains("https")) {
                path = "file://" + contentList.get(position);
            } else {
                path = contentList.get(position);
            }
            // Loading is asynchronous with the options from init: no memory caching, disk caching
            // on, and the loading placeholder shown for an empty URI.
            ImageLoader.getInstance().displayImage(path, iv, options);
            // The view itself is returned as the page key, which lets isViewFromObject use a plain
            // identity comparison.
            return viewList.get(position);
        }

        class MyListener implements View.OnClickListener {
            int index;

            public MyListener(int index) {
                super();
                this.index = index;
            }

            @Override
            public void onClick(View v) {
                ImageShowActivity.this.finish();
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // True only for the exact view instantiateItem returned for that page.
            return arg0 == arg1;
        }
    }
}

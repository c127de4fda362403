// Stand-in for the youth Banner 1.x library: the page transformers Banner.setBannerAnimation accepts.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> Default = Slide.class;

    /** Pages slide side by side with nothing added: each page is shown as the pager places it. */
    public static class Slide implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}

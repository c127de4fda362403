/*
 * Wraps Glide behind a lazily created single instance to load a URL into an ImageView.
 */
package com.example.xinenhuadaka.Util;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    private static ImageLoader instance;

    private ImageLoader() {
    }

    /**
     * synchronized makes sure that concurrent first calls still create only one instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Shows placeholder while url loads and error when it fails or is empty.
     */
    public void loadImage(Context context, String url, @DrawableRes int placeholder, @DrawableRes int error, ImageView imageView) {
        // Glide binds the request to the lifecycle of context, so the load is dropped when that
        // page goes away.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }
}

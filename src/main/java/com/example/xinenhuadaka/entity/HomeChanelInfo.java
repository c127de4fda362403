package com.example.xinenhuadaka.entity;

import androidx.annotation.DrawableRes;

/**
 * One entry of the home channel grid: an icon resource and its label. Built in code, not parsed.
 */
public class HomeChanelInfo {

    private int image;
    private String name;

    public HomeChanelInfo(@DrawableRes int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds the detail reply for one house, read as getData().getInfo(), with every field of the house
 * in InfoBean. Price is a double here, while the list and order replies carry price as a String,
 * so code that moves a price between these classes has to convert it. data and info may each be
 * null, so check both before reading a field.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class HouseDetailInfo {

    private DataBean data;
    private int code;
    private String msg;
    private String exe_time;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExe_time() {
        return exe_time;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setExe_time(String exe_time) {
        this.exe_time = exe_time;
    }

    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            private int id;
            private String title;
            /**
             * price is a double, so a whole value such as 1500 prints as 1500.0 through
             * String.valueOf, and decimal cents are not held exactly in binary floating point.
             */
            private double price;
            private String mall_name;
            private String link_phone;
            private String share_msg;
            private String static_url;
            /**
             * if_collect is an int, not a boolean, so it defaults to 0 when unset, and any meaning
             * of its values comes from the reply, not from this class.
             */
            private int if_collect;
            /**
             * imgs_array holds image strings in reply order. It is null, not empty, when never
             * set, so check for null before iterating.
             */
            private List<String> imgs_array;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public double getPrice() {
                return price;
            }

            public String getMall_name() {
                return mall_name;
            }

            public String getLink_phone() {
                return link_phone;
            }

            public String getShare_msg() {
                return share_msg;
            }

            public String getStatic_url() {
                return static_url;
            }

            public int getIf_collect() {
                return if_collect;
            }

            public List<String> getImgs_array() {
                return imgs_array;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setMall_name(String mall_name) {
                this.mall_name = mall_name;
            }

            public void setLink_phone(String link_phone) {
                this.link_phone = link_phone;
            }

            public void setShare_msg(String share_msg) {
                this.share_msg = share_msg;
            }

            public void setStatic_url(String static_url) {
                this.static_url = static_url;
            }

            public void setIf_collect(int if_collect) {
                this.if_collect = if_collect;
            }

            public void setImgs_array(List<String> imgs_array) {
                this.imgs_array = imgs_array;
            }
        }
    }
}

/*
 * Mirrors a paged goods-list response: an envelope of int code, message, exe_time and a DataBeanX
 * page, whose data list holds one short DataBean summary per goods entry with id, title, image,
 * price and mall name. Reaching the rows takes getData().getData(), where the outer call returns
 * the page and the inner one returns the list.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class GoodsListInfo {

    private DataBeanX data;
    private int code;
    private String msg;
    private String exe_time;

    public DataBeanX getData() {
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

    public void setData(DataBeanX data) {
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

    /**
     * The paging numbers come in mixed types: total and last_page are ints while current_page and
     * per_page are strings, so checking for a next page needs a parse first; for example,
     * Integer.parseInt("2") gives 2, which is below a last_page of 5, so more pages follow.
     */
    public static class DataBeanX {

        private int total;
        private String current_page;
        private String per_page;
        private int last_page;
        /**
         * Null until set rather than empty, so an unset page must be checked before iterating its
         * rows.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public String getCurrent_page() {
            return current_page;
        }

        public String getPer_page() {
            return per_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public void setPer_page(String per_page) {
            this.per_page = per_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private int goods_id;
            private String title;
            private String img;
            /**
             * price is a String, unlike the double goods_price on the detail specs, so arithmetic
             * on it needs a parse.
             */
            private String price;
            private String mall_name;

            public int getGoods_id() {
                return goods_id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            public String getMall_name() {
                return mall_name;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setMall_name(String mall_name) {
                this.mall_name = mall_name;
            }
        }
    }
}

/*
 * Maps a reply that lists collected items. Code, msg and exe_time wrap a DataBeanX, whose total
 * counts all collected items and whose data list holds the current rows. Each DataBean gives the
 * image, title, mall name and price to show, plus the goods_id that identifies the item. Unlike
 * MyManageInfo and MySQInfo, there is no current_page field, so the page number cannot be read
 * back from this reply.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class MyCollectGoodsInfo {

    private int code;
    private String msg;
    private String exe_time;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExe_time() {
        return exe_time;
    }

    public DataBeanX getData() {
        return data;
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

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * total is the server's full count and can be compared with the number of loaded rows to
         * decide whether more remain; a missing key reads as 0.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Collected houses come in the same shape, their id also in goods_id.
         */
        public static class DataBean {

            /**
             * goods_id is an int while price is a String: the price is shown as sent, and no
             * arithmetic is done on it here.
             */
            private int goods_id;
            private String img;
            private String title;
            private String mall_name;
            private String price;

            public int getGoods_id() {
                return goods_id;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getMall_name() {
                return mall_name;
            }

            public String getPrice() {
                return price;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setMall_name(String mall_name) {
                this.mall_name = mall_name;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}

/*
 * Mirrors a paged order-list response shaped like the goods list: an envelope of int code,
 * message, exe_time and a DataBeanX page whose data list holds one DataBean per order entry. Each
 * DataBean carries the goods id, title, image, price and total_price strings, order number and
 * order id, contact phone, mall name, a pay status string and an int quantity. All types are
 * mutable beans with implicit no-arg constructors and setters that keep references as given.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class GoodsMyOrderInfo {

    private DataBeanX data;
    /**
     * code defaults to 0 when unset, so a missing code and a zero code read the same.
     */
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
     * Has the same paging fields and types as GoodsListInfo.DataBeanX but is a separate class, so
     * the two page types are not interchangeable and a change to one does not carry to the other.
     */
    public static class DataBeanX {

        private int total;
        /**
         * current_page and per_page are strings while total and last_page are ints; for example,
         * Integer.parseInt("1") gives 1 to compare with a last_page such as 3.
         */
        private String current_page;
        private String per_page;
        private int last_page;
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
             * total_price and price are both strings and total_num is an int; this class does no
             * arithmetic among them, so any total read back is the stored one, not one computed
             * here.
             */
            private String total_price;
            /**
             * order_no is a String and goods_order_id is an int; they are two separate
             * identifiers, and no link between them is enforced here.
             */
            private String order_no;
            private int goods_order_id;
            private String link_phone;
            private String mall_name;
            /**
             * pay_status is kept as a String, so checks on it use equals rather than an int
             * comparison.
             */
            private String pay_status;
            private String price;
            private int total_num;

            public int getGoods_id() {
                return goods_id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getTotal_price() {
                return total_price;
            }

            public String getOrder_no() {
                return order_no;
            }

            public int getGoods_order_id() {
                return goods_order_id;
            }

            public String getLink_phone() {
                return link_phone;
            }

            public String getMall_name() {
                return mall_name;
            }

            public String getPay_status() {
                return pay_status;
            }

            public String getPrice() {
                return price;
            }

            public int getTotal_num() {
                return total_num;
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

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setGoods_order_id(int goods_order_id) {
                this.goods_order_id = goods_order_id;
            }

            public void setLink_phone(String link_phone) {
                this.link_phone = link_phone;
            }

            public void setMall_name(String mall_name) {
                this.mall_name = mall_name;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTotal_num(int total_num) {
                this.total_num = total_num;
            }
        }
    }
}

/*
 * Holds a paged list of sales rows in the code, msg and exe_time envelope, with the page record
 * DataBeanX between the envelope and the rows. A caller reaches the rows through
 * getData().getData() and reads paging from the middle level. Every setter stores its argument as
 * is and every getter returns the stored value. Lists are therefore shared rather than copied, and
 * unset fields stay null or 0.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class ManagerMySalesInfo {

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

    /**
     * As in the other paged holders, current_page is text and last_page is a number. At
     * current_page "5" and last_page 5, Integer.parseInt gives 5, which equals last_page, so no
     * further page follows.
     */
    public static class DataBeanX {

        private String current_page;
        private int last_page;
        private String per_page;
        private int total;
        /**
         * Can be null as well as empty, so a loop over this list needs a null check first.
         */
        private List<DataBean> data;

        public String getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public String getPer_page() {
            return per_page;
        }

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setPer_page(String per_page) {
            this.per_page = per_page;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Twenty fields. Compared with the row in ManagerAccountListInfo, it has member_id where
         * that one has admin_member_id, holds pay_status as an int rather than a String, and has
         * no if_has_bill or link_phone.
         */
        public static class DataBean {

            private int goods_order_id;
            private String order_no;
            private int house_order_id;
            private String title;
            private String mall_name;
            /**
             * price, deposit and total_price are Strings, and nothing here ties total_price to
             * price times total_num. A caller that wants that check must compute it itself, for
             * example "50" times 3 gives 150 to compare with total_price.
             */
            private String price;
            private int total_num;
            private String begin_date;
            /**
             * contract_life is an int beside the String begin_date, and no end date is worked out
             * here.
             */
            private int contract_life;
            private String customer_phone;
            private String deposit;
            private String total_price;
            private int order_status;
            /**
             * pay_status and order_status are both ints that read 0 when unset, so an unset row
             * cannot be told apart from one whose status is 0.
             */
            private int pay_status;
            private int member_id;
            private int house_id;
            private String house_num;
            private int goods_id;
            private String img;
            private int house_order_pay_type;

            public int getGoods_order_id() {
                return goods_order_id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public int getHouse_order_id() {
                return house_order_id;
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

            public int getTotal_num() {
                return total_num;
            }

            public String getBegin_date() {
                return begin_date;
            }

            public int getContract_life() {
                return contract_life;
            }

            public String getCustomer_phone() {
                return customer_phone;
            }

            public String getDeposit() {
                return deposit;
            }

            public String getTotal_price() {
                return total_price;
            }

            public int getOrder_status() {
                return order_status;
            }

            public int getPay_status() {
                return pay_status;
            }

            public int getMember_id() {
                return member_id;
            }

            public int getHouse_id() {
                return house_id;
            }

            public String getHouse_num() {
                return house_num;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getImg() {
                return img;
            }

            public int getHouse_order_pay_type() {
                return house_order_pay_type;
            }

            public void setGoods_order_id(int goods_order_id) {
                this.goods_order_id = goods_order_id;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setHouse_order_id(int house_order_id) {
                this.house_order_id = house_order_id;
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

            public void setTotal_num(int total_num) {
                this.total_num = total_num;
            }

            public void setBegin_date(String begin_date) {
                this.begin_date = begin_date;
            }

            public void setContract_life(int contract_life) {
                this.contract_life = contract_life;
            }

            public void setCustomer_phone(String customer_phone) {
                this.customer_phone = customer_phone;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public void setOrder_status(int order_status) {
                this.order_status = order_status;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public void setHouse_id(int house_id) {
                this.house_id = house_id;
            }

            public void setHouse_num(String house_num) {
                this.house_num = house_num;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setHouse_order_pay_type(int house_order_pay_type) {
                this.house_order_pay_type = house_order_pay_type;
            }
        }
    }
}

/*
 * Holds one page of house orders in the same paging wrapper as HouseListInfo, with the order rows
 * at getData().getData(). Each row carries order fields alongside house fields such as house_id,
 * title, img, mall_name and link_phone. Money values and the start date come as Strings, while the
 * contract length and the pay type are ints.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class HouseMyOrderInfo {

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

    public static class DataBeanX {

        /**
         * Paging values have the same types as in HouseListInfo: current_page and per_page must be
         * parsed before comparing them with the int last_page. For example, Integer.parseInt("3")
         * gives 3, which equals a last_page of 3.
         */
        private int total;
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

            /**
             * A row has two identifiers, house_order_id as an int and order_no as a String, and
             * nothing in this class ties one to the other.
             */
            private int house_order_id;
            private String order_no;
            private int house_id;
            private String title;
            private String img;
            private String mall_name;
            /**
             * price and deposit are Strings, so adding them needs parsing first. new
             * BigDecimal("1500.00").add(new BigDecimal("3000.00")) gives exactly 4500.00, where
             * double arithmetic could drift.
             */
            private String price;
            private String deposit;
            /**
             * contract_life is an int whose unit is not stated here, and it defaults to 0 when
             * unset.
             */
            private int contract_life;
            /**
             * house_order_pay_type is an int code; this class gives its values no meaning and
             * defaults it to 0 when unset.
             */
            private int house_order_pay_type;
            /**
             * begin_date is kept as text with no parsing, so its format is whatever the reply
             * sends, and it must be parsed before any date comparison.
             */
            private String begin_date;
            private String link_phone;

            public int getHouse_order_id() {
                return house_order_id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public int getHouse_id() {
                return house_id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getMall_name() {
                return mall_name;
            }

            public String getPrice() {
                return price;
            }

            public String getDeposit() {
                return deposit;
            }

            public int getContract_life() {
                return contract_life;
            }

            public int getHouse_order_pay_type() {
                return house_order_pay_type;
            }

            public String getBegin_date() {
                return begin_date;
            }

            public String getLink_phone() {
                return link_phone;
            }

            public void setHouse_order_id(int house_order_id) {
                this.house_order_id = house_order_id;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setHouse_id(int house_id) {
                this.house_id = house_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setMall_name(String mall_name) {
                this.mall_name = mall_name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public void setContract_life(int contract_life) {
                this.contract_life = contract_life;
            }

            public void setHouse_order_pay_type(int house_order_pay_type) {
                this.house_order_pay_type = house_order_pay_type;
            }

            public void setBegin_date(String begin_date) {
                this.begin_date = begin_date;
            }

            public void setLink_phone(String link_phone) {
                this.link_phone = link_phone;
            }
        }
    }
}

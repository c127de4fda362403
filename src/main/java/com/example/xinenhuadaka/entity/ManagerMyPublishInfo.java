/*
 * Holds a paged list in the same two-level shape as ManagerAccountListInfo. An envelope of code,
 * msg and exe_time wraps a page record with current_page, last_page, per_page and total, and the
 * list of rows sits under that record. Each row holds ids, text, a String price and int size and
 * floor values. Nothing checks that the list length matches per_page or total.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class ManagerMyPublishInfo {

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
     * This DataBeanX is a separate type from the page records in the other holders even though the
     * fields match, so one cannot be passed where another is expected.
     */
    public static class DataBeanX {

        private String current_page;
        private int last_page;
        /**
         * per_page is a String and total is an int. After parsing, a page count can be derived as
         * (total + size - 1) / size: total 45 with per_page "20" gives (45 + 19) / 20 = 3, which a
         * caller can compare with last_page.
         */
        private String per_page;
        private int total;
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

        public static class DataBean {

            private int goods_id;
            private String mall_name;
            private String title;
            private String img;
            private String price;
            /**
             * floor and total_floor are separate ints with no check that floor is at most
             * total_floor, and both read 0 when unset.
             */
            private int floor;
            /**
             * square is an int, so it cannot hold a fractional value.
             */
            private int square;
            private int total_floor;
            private int house_id;
            private int member_id;

            public int getGoods_id() {
                return goods_id;
            }

            public String getMall_name() {
                return mall_name;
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

            public int getFloor() {
                return floor;
            }

            public int getSquare() {
                return square;
            }

            public int getTotal_floor() {
                return total_floor;
            }

            public int getHouse_id() {
                return house_id;
            }

            public int getMember_id() {
                return member_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setMall_name(String mall_name) {
                this.mall_name = mall_name;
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

            public void setFloor(int floor) {
                this.floor = floor;
            }

            public void setSquare(int square) {
                this.square = square;
            }

            public void setTotal_floor(int total_floor) {
                this.total_floor = total_floor;
            }

            public void setHouse_id(int house_id) {
                this.house_id = house_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }
        }
    }
}

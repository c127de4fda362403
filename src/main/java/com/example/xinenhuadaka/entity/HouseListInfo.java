/*
 * Holds one page of a house list reply. The top-level data is a DataBeanX that holds paging
 * values, and its own data list has one DataBean per house, so rows are read as
 * getData().getData().
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class HouseListInfo {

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
         * total and last_page are ints, while current_page and per_page are Strings, so pages must
         * be parsed before comparing. For example, Integer.parseInt("2") gives 2, and 2 <
         * last_page 5. Comparing page Strings directly misorders numbers, since
         * "10".compareTo("9") is negative.
         */
        private int total;
        private String current_page;
        private String per_page;
        private int last_page;
        /**
         * Holds the house rows and is null when never set, so check it before iterating.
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

            /**
             * house_id is an int with the same name and type as the house_id in HouseMyOrderInfo
             * rows, while HouseDetailInfo calls its key id.
             */
            private int house_id;
            private String title;
            private String img;
            /**
             * price is a String here, unlike the double in HouseDetailInfo, so it is shown as
             * given and must be parsed before any arithmetic.
             */
            private String price;
            private String mall_name;
            /**
             * square, floor and total_floor are ints, so each defaults to 0 when unset, and square
             * cannot hold a fraction.
             */
            private int square;
            private int floor;
            private int total_floor;

            public int getHouse_id() {
                return house_id;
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

            public int getSquare() {
                return square;
            }

            public int getFloor() {
                return floor;
            }

            public int getTotal_floor() {
                return total_floor;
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

            public void setPrice(String price) {
                this.price = price;
            }

            public void setMall_name(String mall_name) {
                this.mall_name = mall_name;
            }

            public void setSquare(int square) {
                this.square = square;
            }

            public void setFloor(int floor) {
                this.floor = floor;
            }

            public void setTotal_floor(int total_floor) {
                this.total_floor = total_floor;
            }
        }
    }
}

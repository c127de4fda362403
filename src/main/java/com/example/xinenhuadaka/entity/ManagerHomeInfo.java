/*
 * Holds an envelope of code, msg and exe_time whose data groups two count records and a ranking
 * list. OrderBean and ShopBean have the same three int fields but are separate types, so one
 * cannot be assigned to the other. The ranking list is stored and returned by reference and keeps
 * whatever order it was given in.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class ManagerHomeInfo {

    private int code;
    private String msg;
    private String exe_time;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExe_time() {
        return exe_time;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private OrderBean order;
        private ShopBean shop;
        private List<RankingBean> ranking;

        public OrderBean getOrder() {
            return order;
        }

        public ShopBean getShop() {
            return shop;
        }

        public List<RankingBean> getRanking() {
            return ranking;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public void setRanking(List<RankingBean> ranking) {
            this.ranking = ranking;
        }

        public static class OrderBean {

            /**
             * one, two and three are plain ints that read 0 when unset. No total is kept, so a
             * caller that wants one sums the three, for example 4 + 2 + 1 = 7.
             */
            private int one;
            private int two;
            private int three;

            public int getOne() {
                return one;
            }

            public int getTwo() {
                return two;
            }

            public int getThree() {
                return three;
            }

            public void setOne(int one) {
                this.one = one;
            }

            public void setTwo(int two) {
                this.two = two;
            }

            public void setThree(int three) {
                this.three = three;
            }
        }

        public static class ShopBean {

            private int one;
            private int two;
            private int three;

            public int getOne() {
                return one;
            }

            public int getTwo() {
                return two;
            }

            public int getThree() {
                return three;
            }

            public void setOne(int one) {
                this.one = one;
            }

            public void setTwo(int two) {
                this.two = two;
            }

            public void setThree(int three) {
                this.three = three;
            }
        }

        /**
         * Every field here is a String, including the counts and money. Sorting by total_order_num
         * as text puts "10" before "9", so parse to a number first when order matters.
         */
        public static class RankingBean {

            private String name;
            private String total_order_num;
            private String total_money;
            /**
             * nomber is spelled as it stands, and its accessors are getNomber and setNomber, so
             * renaming it means changing all three together.
             */
            private String  nomber;

            public String getName() {
                return name;
            }

            public String getTotal_order_num() {
                return total_order_num;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getNomber() {
                return nomber;
            }

            public void setNomber(String nomber) {
                this.nomber = nomber;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTotal_order_num(String total_order_num) {
                this.total_order_num = total_order_num;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }
        }
    }
}

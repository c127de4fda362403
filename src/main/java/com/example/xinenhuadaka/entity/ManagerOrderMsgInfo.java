/*
 * Maps a reply carrying two status flags, each a status string with a creation time. The outer
 * code, msg and exe_time wrap a DataBean that holds one GoodsListBean and one HouseListBean.
 * Fields are filled from JSON by matching their names, so each field name must stay spelled
 * exactly as its key. Nothing here computes or checks values. A caller reads getData() and then
 * each nested bean, and any of these is null when its key is absent.
 */
package com.example.xinenhuadaka.entity;

public class ManagerOrderMsgInfo {

    /**
     * code is the reply's numeric result; exe_time is kept as text and never parsed here.
     */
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

        /**
         * goods_list and house_list each hold one object here, not an array, so the JSON must send
         * an object under each key.
         */
        private GoodsListBean goods_list;
        private HouseListBean house_list;

        public GoodsListBean getGoods_list() {
            return goods_list;
        }

        public HouseListBean getHouse_list() {
            return house_list;
        }

        public void setGoods_list(GoodsListBean goods_list) {
            this.goods_list = goods_list;
        }

        public void setHouse_list(HouseListBean house_list) {
            this.house_list = house_list;
        }

        /**
         * status "0": no new order.
         */
        public static class GoodsListBean {

            /**
             * Kept as a String, so a caller testing for "no new order" must compare against the
             * text "0", not the number 0.
             */
            private String status;
            private String create_time;

            public String getStatus() {
                return status;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }

        /**
         * status "0": no unpaid bill.
         */
        public static class HouseListBean {

            /**
             * Same rule as the goods status: compare against the text "0" to detect that no bill
             * is unpaid.
             */
            private String status;
            private String create_time;

            public String getStatus() {
                return status;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}

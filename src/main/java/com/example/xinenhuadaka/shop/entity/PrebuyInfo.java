/*
 * Holds a response whose data carries a single order_sn string, next to the status code, message
 * and exe_time. Plain getters and setters with no checks.
 */
package com.example.xinenhuadaka.shop.entity;

public class PrebuyInfo {

    /**
     * May be null, so getData().getOrder_sn() needs a null check first. code reads 0 when it is
     * unset.
     */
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

        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }
    }
}

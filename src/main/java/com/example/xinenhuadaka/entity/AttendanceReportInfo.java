/*
 * Carries the attendance/report reply, with the report address two steps down at
 * getData().getUrl().
 */
package com.example.xinenhuadaka.entity;

/**
 * Reply of attendance/report; data.url is the address of the exported report.
 */
public class AttendanceReportInfo {

    private int code;
    private String msg;
    private DataBean data;
    private String exe_time;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public String getExe_time() {
        return exe_time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setExe_time(String exe_time) {
        this.exe_time = exe_time;
    }

    public static class DataBean {

        /**
         * url is a plain String that is not checked or parsed here; getUrl() returns null if it
         * was never set, and getData() itself may be null.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

/*
 * Carries the same code, msg and exe_time envelope as the other holders, with a payload of one int
 * and one String, and values pass through setters and getters unchanged.
 */
package com.example.xinenhuadaka.entity;

public class MallStampInfo {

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
         * stamp_code is kept apart from the outer code, so a caller may need to read both. As an
         * int it reads 0 when unset.
         */
        private int stamp_code;
        private String stamp_msg;

        public int getStamp_code() {
            return stamp_code;
        }

        public String getStamp_msg() {
            return stamp_msg;
        }

        public void setStamp_code(int stamp_code) {
            this.stamp_code = stamp_code;
        }

        public void setStamp_msg(String stamp_msg) {
            this.stamp_msg = stamp_msg;
        }
    }
}

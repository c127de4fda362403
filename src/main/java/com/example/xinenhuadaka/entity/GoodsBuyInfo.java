/*
 * Holds a purchase reply whose data object carries seven payment parameters, read through
 * getData() and then each getter. Gson fills the fields by matching JSON keys to field names,
 * except where @SerializedName maps a key to a field with a different name.
 */
package com.example.xinenhuadaka.entity;

import com.google.gson.annotations.SerializedName;

public class GoodsBuyInfo {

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

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The JSON key is package, a reserved word that cannot name a Java field, so the value is
         * stored in packageX and read with getPackageX(). Changing the annotation's string would
         * leave this field unfilled.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * timestamp is an int, so it holds values only up to 2147483647, and a larger number
         * cannot be stored in this field.
         */
        private int timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}

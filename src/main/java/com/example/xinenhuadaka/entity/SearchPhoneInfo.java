/*
 * Maps the common/search_phone reply, whose data is a top-level array of matches rather than an
 * object with a list inside. Each DataBean gives only a name and a phone, both strings, with no
 * member id, so a caller picking a match has only these two values to work with.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

/**
 * Reply of common/search_phone: the team members whose name or phone matches the keyword.
 */
public class SearchPhoneInfo {

    private int code;
    private String msg;
    /**
     * An absent data key leaves this null rather than an empty list, so a caller should check for
     * null before counting matches.
     */
    private List<DataBean> data;
    private String exe_time;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setExe_time(String exe_time) {
        this.exe_time = exe_time;
    }

    public static class DataBean {

        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}

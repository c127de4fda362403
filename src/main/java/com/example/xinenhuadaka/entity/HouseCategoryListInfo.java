/*
 * Holds a house category reply as a list of id and name pairs under data, the same shape as
 * GoodsCategoryListInfo but without a select flag.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class HouseCategoryListInfo {

    private List<DataBean> data;
    private int code;
    private String msg;
    private String exe_time;

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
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

        private int id;
        private String name;

        public DataBean() {
        }

        /**
         * Lets a category be made in code without a reply; new DataBean(0, name) gives getId() 0
         * and the given name. The no-argument constructor beside it leaves id at 0 and name null.
         */
        public DataBean(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Holds one application-record response: a numeric code, a message, an execution-time string and a
 * DataBean payload describing a single application. Both classes are plain mutable holders with
 * getters and setters and no validation or defaults, so unset object fields are null and unset int
 * fields are 0. Callers reading the payload must handle a null data.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class ApplyInfo {

    /**
     * Response code; its meaning is left to the caller, and 0 is also the value when it was never
     * set.
     */
    private int code;
    private String msg;
    /**
     * Payload; null until setData is called.
     */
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

    /**
     * Details of one application; begin, finsh, create_time and manage_time are held as strings
     * and never parsed here, so any format check belongs to the reader.
     */
    public static class DataBean {

        private int apply_id;
        private String number;
        private String begin;
        private String finsh;
        private String staff_name;
        private String create_time;
        private String manage_staff_name;
        private String manage_time;
        /**
         * status, type and if_manager are raw ints; no constants here map them to meanings, and 0
         * cannot be told apart from unset.
         */
        private int status;
        /**
         * Typed as Object, so whatever is stored comes back untyped and a caller must check its
         * runtime type before casting.
         */
        private Object department;
        private int type;
        private String ps;
        private int if_manager;
        private int manage_staff_id;
        /**
         * The list reference is stored and returned as is, so changes made through the getter's
         * result show up in this object.
         */
        private List<String> imgs;

        public int getApply_id() {
            return apply_id;
        }

        public String getNumber() {
            return number;
        }

        public String getBegin() {
            return begin;
        }

        public String getFinsh() {
            return finsh;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getManage_staff_name() {
            return manage_staff_name;
        }

        public String getManage_time() {
            return manage_time;
        }

        public int getStatus() {
            return status;
        }

        public Object getDepartment() {
            return department;
        }

        public int getType() {
            return type;
        }

        public String getPs() {
            return ps;
        }

        public int getIf_manager() {
            return if_manager;
        }

        public int getManage_staff_id() {
            return manage_staff_id;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setApply_id(int apply_id) {
            this.apply_id = apply_id;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public void setFinsh(String finsh) {
            this.finsh = finsh;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setManage_staff_name(String manage_staff_name) {
            this.manage_staff_name = manage_staff_name;
        }

        public void setManage_time(String manage_time) {
            this.manage_time = manage_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDepartment(Object department) {
            this.department = department;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }

        public void setIf_manager(int if_manager) {
            this.if_manager = if_manager;
        }

        public void setManage_staff_id(int manage_staff_id) {
            this.manage_staff_id = manage_staff_id;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}

/*
 * Maps one page of the apply/myinfo reply. Code, msg and exe_time wrap a DataBeanX with the total
 * count, the page number and the rows. Each DataBean row is one application with its id, begin and
 * finsh times, creation time, type and status. The row shape matches MyManageInfo's except that it
 * has no staff_name. The classes are separate, so a row of one cannot be passed where the other is
 * expected.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

/**
 * One page of the logged-in staff member's own applications (apply/myinfo). current_page is a
 * String and is parsed by the caller.
 */
public class MySQInfo {

    private int code;
    private String msg;
    private DataBeanX data;
    private String exe_time;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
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

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setExe_time(String exe_time) {
        this.exe_time = exe_time;
    }

    public static class DataBeanX {

        /**
         * total counts every application on the server, not the rows in data; an absent key leaves
         * it at 0.
         */
        private int total;
        private String current_page;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public String getCurrent_page() {
            return current_page;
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

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * apply_id is the only field that identifies the row; every other field can repeat
             * across rows.
             */
            private int apply_id;
            /**
             * Times are raw strings, so comparing or sorting them as text gives the right order
             * only if the server always uses one fixed-width format.
             */
            private String begin;
            private String finsh;
            private String create_time;
            /**
             * type and status are numeric codes left undecoded here; an absent key yields 0, the
             * same as a sent 0.
             */
            private int type;
            private int status;

            public int getApply_id() {
                return apply_id;
            }

            public String getBegin() {
                return begin;
            }

            public String getFinsh() {
                return finsh;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public void setApply_id(int apply_id) {
                this.apply_id = apply_id;
            }

            public void setBegin(String begin) {
                this.begin = begin;
            }

            public void setFinsh(String finsh) {
                this.finsh = finsh;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}

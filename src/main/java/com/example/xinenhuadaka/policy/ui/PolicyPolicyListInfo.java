/*
 * Holds a paged policy list response. The top level has the status code, message and exe_time;
 * under data sit the page details and that page's rows. Each row's title, author and creation time
 * are what PolicyListAdapter shows, and the row's DataBean type is that adapter's element type.
 * Plain getters and setters with no checks.
 */
package com.example.xinenhuadaka.policy.ui;

import java.util.List;

public class PolicyPolicyListInfo {

    private DataBeanX data;
    private int code;
    private String msg;
    private String exe_time;

    public DataBeanX getData() {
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

    public void setData(DataBeanX data) {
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

    public static class DataBeanX {

        /**
         * total and last_page are ints, but current_page and per_page are strings. Comparing the
         * current page with last_page therefore needs a parse first, e.g.
         * Integer.parseInt(getCurrent_page()) < getLast_page().
         */
        private int total;
        private String current_page;
        private String per_page;
        private int last_page;
        /**
         * May be null if the response never set it.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public String getCurrent_page() {
            return current_page;
        }

        public String getPer_page() {
            return per_page;
        }

        public int getLast_page() {
            return last_page;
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

        public void setPer_page(String per_page) {
            this.per_page = per_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Other info classes in this package also use the simple name DataBean, so code refers to
         * this one by its full PolicyPolicyListInfo.DataBeanX.DataBean path, as the adapter does.
         */
        public static class DataBean {

            /**
             * Not shown in a row, and reads 0 if unset.
             */
            private int policy_id;
            private String title;
            private String author;
            private String create_time;

            public int getPolicy_id() {
                return policy_id;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setPolicy_id(int policy_id) {
                this.policy_id = policy_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}

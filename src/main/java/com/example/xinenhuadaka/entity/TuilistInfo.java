/*
 * Maps a paged list of entries. Code, msg and exe_time wrap a DataBeanX with a total count, the
 * page number as text, and the rows. Each DataBean row has a title, a description, a time string,
 * a tuitype code and a url. The page shape is the same as in MySQInfo and MyManageInfo but uses a
 * separate class, so paging code written for one cannot take the others without conversion.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class TuilistInfo {

    private int code;
    private String msg;
    private String exe_time;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExe_time() {
        return exe_time;
    }

    public DataBeanX getData() {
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

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * total is the server's full count, separate from the rows in data; a missing key reads as
         * 0.
         */
        private int total;
        /**
         * current_page is a String, so it must be parsed before computing the next page; a
         * non-numeric value makes Integer.parseInt throw.
         */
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

            private String title;
            private String des;
            /**
             * time is kept as sent and not parsed, so any ordering by time depends on the server's
             * text format.
             */
            private String time;
            /**
             * tuitype is a numeric code whose meaning is not defined here; a missing key reads as
             * 0, the same as a sent 0.
             */
            private int tuitype;
            /**
             * url is text and is null when the key is absent, so a caller should check it before
             * opening it.
             */
            private String url;

            public String getTitle() {
                return title;
            }

            public String getDes() {
                return des;
            }

            public String getTime() {
                return time;
            }

            public int getTuitype() {
                return tuitype;
            }

            public String getUrl() {
                return url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTuitype(int tuitype) {
                this.tuitype = tuitype;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}

/*
 * Holds one policy's detail response. The top level has the status code, message and exe_time. The
 * record sits two levels down at data.info and carries its id, title, author, creation time as a
 * string, and content. Only getters and setters, with no checks or defaults.
 */
package com.example.xinenhuadaka.policy.ui;

public class PolicyDetailInfo {

    /**
     * Both this and info may be null, so reaching the content, as in
     * getData().getInfo().getContent(), needs a null check at each level.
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

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            /**
             * Reads 0 if the record never set it.
             */
            private int policy_id;
            private String title;
            private String author;
            /**
             * Kept as the string received; nothing here parses or formats it.
             */
            private String create_time;
            private String content;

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

            public String getContent() {
                return content;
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

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}

/*
 * Holds the apply/getbase reply in three nested levels, so the approver is read as
 * getData().getManager_info(). Each level stays null unless it was set, so a caller must check
 * data and manager_info before reading a field.
 */
package com.example.xinenhuadaka.entity;

/**
 * Reply of apply/getbase: the approver who receives this staff member's leave requests.
 */
public class ApplyBaseInfo {

    /**
     * code defaults to 0 and msg to null when never set, and nothing here says which code values
     * mean success.
     */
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

        private ManagerInfoBean manager_info;

        public ManagerInfoBean getManager_info() {
            return manager_info;
        }

        public void setManager_info(ManagerInfoBean manager_info) {
            this.manager_info = manager_info;
        }

        public static class ManagerInfoBean {

            /**
             * staff_id is an int, so a missing id reads as 0 rather than null and cannot be told
             * apart from a real id 0.
             */
            private int staff_id;
            private String name;

            public int getStaff_id() {
                return staff_id;
            }

            public String getName() {
                return name;
            }

            public void setStaff_id(int staff_id) {
                this.staff_id = staff_id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

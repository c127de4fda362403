/*
 * Maps department/getManager into code, msg and exe_time, plus a top-level array of managers in
 * which each entry is only a staff_id and a name.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

/**
 * Reply of department/getManager: the department's managers, empty when it has none.
 */
public class TeamManager {

    private int code;
    private String msg;
    /**
     * An empty array means no manager, while a missing key leaves null, so callers must check both
     * cases.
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

        /**
         * staff_id has the same name and type as the staff_id in TeamStaffListInfo rows, so the
         * two can be compared directly as ints.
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

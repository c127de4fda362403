/*
 * Maps a staff list for one department and reuses TeamStaffListInfo's ListBean for each staff row,
 * so rows from either reply have the same type. The static field is a single shared slot. Its
 * setter replaces the slot for the whole process, its getter returns the last value set or null if
 * none was, and nothing here clears it.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

/**
 * Reply of department/staffList for one department: data.list holds its staff. The last reply is
 * also kept in a static holder for DepartmentInstallActivity.
 */
public class TeamDepertmentInfo {

    /**
     * Being static, this field is never filled by the JSON mapping; it holds only what
     * setTeamDepertmentInfo was given.
     */
    private static TeamDepertmentInfo teamDepertmentInfo;

    private int code;
    private String msg;
    private DataBean data;
    private String exe_time;

    public static TeamDepertmentInfo getTeamDepertmentInfo() {
        return teamDepertmentInfo;
    }

    public static void setTeamDepertmentInfo(TeamDepertmentInfo teamDepertmentInfo) {
        TeamDepertmentInfo.teamDepertmentInfo = teamDepertmentInfo;
    }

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

        /**
         * Rows use TeamStaffListInfo.DataBean.ListBean, which is Serializable, so a staff row can
         * be passed wherever Serializable is required.
         */
        private List<TeamStaffListInfo.DataBean.ListBean> list;

        public List<TeamStaffListInfo.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<TeamStaffListInfo.DataBean.ListBean> list) {
            this.list = list;
        }
    }
}

/*
 * Maps department/staffList into a top-level data array whose two elements carry different halves
 * of the team, both read through the same DataBean type. Each element has both list fields, but
 * only the one for its position is expected to be filled. A caller reading data.get(1) therefore
 * needs at least two elements. Two static slots hold shared state across screens until they are
 * replaced: one for the whole reply and one for a chosen DepartmentBean.
 */
package com.example.xinenhuadaka.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of department/staffList for the whole team: data[0] holds the departments and data[1] the
 * staff. The last reply is also kept in a static holder (static fields are skipped by Gson).
 */
public class TeamStaffListInfo {

    /**
     * Shared slot for the last reply. The setter overwrites it for the whole process, and the
     * getter returns null until the setter has been called.
     */
    private static TeamStaffListInfo teamStaffListInfo;

    private int code;
    private String msg;
    private List<DataBean> data;
    private String exe_time;

    public static TeamStaffListInfo getTeamStaffListInfo() {
        return teamStaffListInfo;
    }

    public static void setTeamStaffListInfo(TeamStaffListInfo teamStaffListInfo) {
        TeamStaffListInfo.teamStaffListInfo = teamStaffListInfo;
    }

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
         * department and list are both declared on every element, which lets a single DataBean
         * type serve both positions of data.
         */
        private List<DepartmentBean> department;
        private List<ListBean> list;

        public List<DepartmentBean> getDepartment() {
            return department;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setDepartment(List<DepartmentBean> department) {
            this.department = department;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * The department picked on the organisation screen is kept in the static holder for
         * DepartmentInstallActivity.
         */
        public static class DepartmentBean implements Serializable {

            /**
             * Holds one DepartmentBean for the whole process by reference, so later changes to
             * that bean's fields are seen by anyone reading the slot, and a new pick replaces the
             * old one.
             */
            private static DepartmentBean departmentBean;

            /**
             * department_id matches ListBean.department_id by name and type, so staff rows can be
             * grouped under their department by comparing the two ints.
             */
            private int department_id;
            private String name;

            public static DepartmentBean getDepartmentBean() {
                return departmentBean;
            }

            public static void setDepartmentBean(DepartmentBean departmentBean) {
                DepartmentBean.departmentBean = departmentBean;
            }

            public int getDepartment_id() {
                return department_id;
            }

            public String getName() {
                return name;
            }

            public void setDepartment_id(int department_id) {
                this.department_id = department_id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * All fields are primitives or Strings, so implementing Serializable is enough for a row
         * to travel in an extra. Like TeamSearchInfo's ListBean, it declares no serialVersionUID.
         */
        public static class ListBean implements Serializable {

            /**
             * staff_id is the row's int id; position and entry_time stay as text, and entry_time
             * is not parsed here.
             */
            private int staff_id;
            private String name;
            private String position;
            private int department_id;
            private String entry_time;

            public int getStaff_id() {
                return staff_id;
            }

            public String getName() {
                return name;
            }

            public String getPosition() {
                return position;
            }

            public int getDepartment_id() {
                return department_id;
            }

            public String getEntry_time() {
                return entry_time;
            }

            public void setStaff_id(int staff_id) {
                this.staff_id = staff_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setDepartment_id(int department_id) {
                this.department_id = department_id;
            }

            public void setEntry_time(String entry_time) {
                this.entry_time = entry_time;
            }
        }
    }
}

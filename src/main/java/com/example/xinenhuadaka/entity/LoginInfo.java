/*
 * Holds the login reply, with the member, team and staff records side by side under data. The
 * member record is read through getData().getMember(), while getTeam() and getStaff() need a null
 * check before any field is read. The flags in MemberBean and the ids in TeamBean and StaffBean
 * are ints that default to 0 when unset.
 */
package com.example.xinenhuadaka.entity;

public class LoginInfo {

    private int code;
    private String msg;
    private String exe_time;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExe_time() {
        return exe_time;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * team and staff are null while the member has joined no team.
     */
    public static class DataBean {

        private MemberBean member;
        /**
         * A call such as getData().getTeam().getName() without a check throws NullPointerException
         * when team is null; the same holds for staff.
         */
        private TeamBean team;
        private StaffBean staff;

        public MemberBean getMember() {
            return member;
        }

        public TeamBean getTeam() {
            return team;
        }

        public StaffBean getStaff() {
            return staff;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public void setTeam(TeamBean team) {
            this.team = team;
        }

        public void setStaff(StaffBean staff) {
            this.staff = staff;
        }

        /**
         * is_manager 2 marks the team founder; is_mall_manage 0 means not a mall manager; sex 1
         * man, 2 woman.
         */
        public static class MemberBean {

            private int member_id;
            /**
             * phone is a String, so leading zeros and any prefix characters are kept exactly as
             * sent.
             */
            private String phone;
            private String nickname;
            /**
             * imageurl is null when never set, and nothing here checks its form.
             */
            private String imageurl;
            private int sex;
            /**
             * Both manager flags are plain ints compared by value. Only is_manager 2 and
             * is_mall_manage 0 are given a meaning above, and this class defines no other values.
             */
            private int is_manager;
            private int is_mall_manage;

            public int getMember_id() {
                return member_id;
            }

            public String getPhone() {
                return phone;
            }

            public String getNickname() {
                return nickname;
            }

            public String getImageurl() {
                return imageurl;
            }

            public int getSex() {
                return sex;
            }

            public int getIs_manager() {
                return is_manager;
            }

            public int getIs_mall_manage() {
                return is_mall_manage;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setIs_manager(int is_manager) {
                this.is_manager = is_manager;
            }

            public void setIs_mall_manage(int is_mall_manage) {
                this.is_mall_manage = is_mall_manage;
            }
        }

        public static class TeamBean {

            /**
             * team_id is an int and reads 0 when unset, which cannot be told apart from a real id
             * 0; the three names are Strings stored as given.
             */
            private int team_id;
            private String name;
            private String department_name;
            private String manage_name;

            public int getTeam_id() {
                return team_id;
            }

            public String getName() {
                return name;
            }

            public String getDepartment_name() {
                return department_name;
            }

            public String getManage_name() {
                return manage_name;
            }

            public void setTeam_id(int team_id) {
                this.team_id = team_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDepartment_name(String department_name) {
                this.department_name = department_name;
            }

            public void setManage_name(String manage_name) {
                this.manage_name = manage_name;
            }
        }

        public static class StaffBean {

            /**
             * StaffBean has the same staff_id and name fields as the approver record in
             * ApplyBaseInfo, but the two are separate types and cannot be assigned to each other.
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

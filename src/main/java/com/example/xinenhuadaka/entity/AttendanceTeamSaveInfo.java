/*
 * Holds a response whose payload wraps one attendance-team settings object: a rest flag, a morning
 * and an afternoon time string, a distance, ids, a list of integer dates and a list of named
 * places. The nesting is several levels deep (data, attendance_team_data, then timelist or
 * placelist), and every level is null when never set. A read such as
 * getData().getAttendance_team_data().getTimelist().getAm() therefore needs a null check at each
 * step.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class AttendanceTeamSaveInfo {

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

        /**
         * Extra wrapper level whose only content is the settings object.
         */
        private AttendanceTeamDataBean attendance_team_data;

        public AttendanceTeamDataBean getAttendance_team_data() {
            return attendance_team_data;
        }

        public void setAttendance_team_data(AttendanceTeamDataBean attendance_team_data) {
            this.attendance_team_data = attendance_team_data;
        }

        public static class AttendanceTeamDataBean {

            /**
             * if_rest is an int flag, not a boolean, so callers compare it against explicit
             * values; unset reads as 0.
             */
            private int if_rest;
            private TimelistBean timelist;
            /**
             * Stored as an int, so it holds whole numbers only; no unit is attached in this class.
             */
            private int distance;
            private int id;
            private int staff_id;
            /**
             * Elements are boxed Integers, so an entry can be null, and unboxing it into an int
             * throws NullPointerException.
             */
            private List<Integer> datelist;
            private List<PlacelistBean> placelist;

            public int getIf_rest() {
                return if_rest;
            }

            public TimelistBean getTimelist() {
                return timelist;
            }

            public int getDistance() {
                return distance;
            }

            public int getId() {
                return id;
            }

            public int getStaff_id() {
                return staff_id;
            }

            public List<Integer> getDatelist() {
                return datelist;
            }

            public List<PlacelistBean> getPlacelist() {
                return placelist;
            }

            public void setIf_rest(int if_rest) {
                this.if_rest = if_rest;
            }

            public void setTimelist(TimelistBean timelist) {
                this.timelist = timelist;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStaff_id(int staff_id) {
                this.staff_id = staff_id;
            }

            public void setDatelist(List<Integer> datelist) {
                this.datelist = datelist;
            }

            public void setPlacelist(List<PlacelistBean> placelist) {
                this.placelist = placelist;
            }

            /**
             * Holds am and pm as raw strings; any time parsing or comparison happens in the
             * reader.
             */
            public static class TimelistBean {

                private String pm;
                private String am;

                public String getPm() {
                    return pm;
                }

                public String getAm() {
                    return am;
                }

                public void setPm(String pm) {
                    this.pm = pm;
                }

                public void setAm(String am) {
                    this.am = am;
                }
            }

            /**
             * name, position and addr are all plain strings with no format enforced here.
             */
            public static class PlacelistBean {

                private String name;
                private String position;
                private String addr;

                public String getName() {
                    return name;
                }

                public String getPosition() {
                    return position;
                }

                public String getAddr() {
                    return addr;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public void setAddr(String addr) {
                    this.addr = addr;
                }
            }
        }
    }
}

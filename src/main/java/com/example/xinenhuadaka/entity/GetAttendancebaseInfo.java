/*
 * Mirrors a response envelope of an int code, a message, an exe_time string and a data part, where
 * the data part holds one attendance team record. That record bundles a staff id, a distance, a
 * rest flag, an id, a morning and afternoon time pair, a list of date strings and a list of
 * PositionInfo places. Every type here is a plain mutable bean whose setters keep the given
 * references as they are.
 */
package com.example.xinenhuadaka.entity;

import com.example.xinenhuadaka.team.position.PositionInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetAttendancebaseInfo {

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

    /**
     * Adds one level of nesting only: its single field is the team record, so callers reach it
     * with getData().getAttendance_team_data().
     */
    public static class DataBean {

        private AttendanceTeamDataBean attendance_team_data;

        public AttendanceTeamDataBean getAttendance_team_data() {
            return attendance_team_data;
        }

        public void setAttendance_team_data(AttendanceTeamDataBean attendance_team_data) {
            this.attendance_team_data = attendance_team_data;
        }

        public static class AttendanceTeamDataBean {

            private int staff_id;
            private int distance;
            /**
             * An int rather than a boolean, so the setter takes any value, not only 0 and 1.
             */
            private int if_rest;
            private int id;
            /**
             * Null until set; TimelistBean has no no-arg constructor, so building one needs both
             * am and pm values, and either may be null.
             */
            private TimelistBean timelist;
            /**
             * Declared as the concrete ArrayList, so setDatelist accepts only an ArrayList and not
             * another List implementation.
             */
            private ArrayList<String> datelist;
            /**
             * Holds PositionInfo from the team.position package rather than the nested
             * PlacelistBean below.
             */
            private List<PositionInfo> placelist;

            public int getStaff_id() {
                return staff_id;
            }

            public int getDistance() {
                return distance;
            }

            public int getIf_rest() {
                return if_rest;
            }

            public int getId() {
                return id;
            }

            public TimelistBean getTimelist() {
                return timelist;
            }

            public ArrayList<String> getDatelist() {
                return datelist;
            }

            public List<PositionInfo> getPlacelist() {
                return placelist;
            }

            public void setStaff_id(int staff_id) {
                this.staff_id = staff_id;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public void setIf_rest(int if_rest) {
                this.if_rest = if_rest;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTimelist(TimelistBean timelist) {
                this.timelist = timelist;
            }

            public void setDatelist(ArrayList<String> datelist) {
                this.datelist = datelist;
            }

            public void setPlacelist(List<PositionInfo> placelist) {
                this.placelist = placelist;
            }

            /**
             * Serializable and made only of String fields, so a whole instance can go through Java
             * serialization; its one constructor takes both times, so no no-arg constructor
             * exists.
             */
            public static class TimelistBean implements Serializable {

                private String am;
                private String pm;

                public TimelistBean(String am, String pm) {
                    this.am = am;
                    this.pm = pm;
                }

                public String getAm() {
                    return am;
                }

                public String getPm() {
                    return pm;
                }

                public void setAm(String am) {
                    this.am = am;
                }

                public void setPm(String pm) {
                    this.pm = pm;
                }
            }

            /**
             * A place entry with name, position and address strings plus a checked flag that
             * starts false.
             */
            public static class PlacelistBean {

                private String name;
                private String position;
                private String addr;
                private boolean isChecked;

                public String getName() {
                    return name;
                }

                public String getPosition() {
                    return position;
                }

                public String getAddr() {
                    return addr;
                }

                /**
                 * The getter and setter names keep the field's own is-prefix, giving isIsChecked
                 * and setIsChecked rather than isChecked.
                 */
                public boolean isIsChecked() {
                    return isChecked;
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

                public void setIsChecked(boolean isChecked) {
                    this.isChecked = isChecked;
                }
            }
        }
    }
}

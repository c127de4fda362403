/*
 * Holds a response whose payload carries one morning and one afternoon record, each with a time,
 * attendance text, address, time-type label, two int codes and a ps note. AmBean and PmBean
 * declare the same fields but are separate classes, so code cannot treat them as one type, and any
 * field change must be made in both. Each bean and the outer class provide a toString for logging.
 */
package com.example.xinenhuadaka.entity;

public class AttendanceInfo {

    private int code;
    private String msg;
    /**
     * Null until set, so getData().getAm() on a response without it throws NullPointerException.
     */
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


    /**
     * DataBean has no toString of its own, so this prints its default identity string, not the
     * am/pm details; a null data prints "null".
     */
    @Override
    public String toString() {
        return "AttendanceInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", exe_time='" + exe_time + '\'' +
                '}';
    }

    /**
     * Pairs the two half-day records; either one is null when never set, so callers check each
     * before reading it.
     */
    public static class DataBean {

        private AmBean am;
        private PmBean pm;

        public AmBean getAm() {
            return am;
        }

        public PmBean getPm() {
            return pm;
        }

        public void setAm(AmBean am) {
            this.am = am;
        }

        public void setPm(PmBean pm) {
            this.pm = pm;
        }

        /**
         * Morning record; time, attendance, address and timetype are free strings with no parsing
         * or checks here.
         */
        public static class AmBean {

            private String time;
            private String attendance;
            private String address;
            private String timetype;
            /**
             * type and status are raw int codes with no meanings defined in this class; 0 is also
             * the unset default, so an unset field looks the same as a 0 code.
             */
            private int type;
            private int status;
            private String ps;

            public String getTime() {
                return time;
            }

            public String getAttendance() {
                return attendance;
            }

            public String getAddress() {
                return address;
            }

            public String getTimetype() {
                return timetype;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public String getPs() {
                return ps;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setAttendance(String attendance) {
                this.attendance = attendance;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setTimetype(String timetype) {
                this.timetype = timetype;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setPs(String ps) {
                this.ps = ps;
            }

            /**
             * Quotes each string field, so an empty value prints as time='' and a null as
             * time='null', which lets a log tell the two apart.
             */
            @Override
            public String toString() {
                return "AmBean{" +
                        "time='" + time + '\'' +
                        ", attendance='" + attendance + '\'' +
                        ", address='" + address + '\'' +
                        ", timetype='" + timetype + '\'' +
                        ", type=" + type +
                        ", status=" + status +
                        ", ps='" + ps + '\'' +
                        '}';
            }
        }

        /**
         * Afternoon record with the same fields and toString layout as AmBean, except that its
         * output starts with PmBean.
         */
        public static class PmBean {

            private String time;
            private String attendance;
            private String address;
            private String timetype;
            private int type;
            private int status;
            private String ps;

            public String getTime() {
                return time;
            }

            public String getAttendance() {
                return attendance;
            }

            public String getAddress() {
                return address;
            }

            public String getTimetype() {
                return timetype;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public String getPs() {
                return ps;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setAttendance(String attendance) {
                this.attendance = attendance;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setTimetype(String timetype) {
                this.timetype = timetype;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setPs(String ps) {
                this.ps = ps;
            }

            @Override
            public String toString() {
                return "PmBean{" +
                        "time='" + time + '\'' +
                        ", attendance='" + attendance + '\'' +
                        ", address='" + address + '\'' +
                        ", timetype='" + timetype + '\'' +
                        ", type=" + type +
                        ", status=" + status +
                        ", ps='" + ps + '\'' +
                        '}';
            }
        }
    }
}

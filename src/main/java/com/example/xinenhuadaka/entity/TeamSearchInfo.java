/*
 * Maps team/searchTeam into code, msg and exe_time, plus a data object that wraps the list of
 * matching teams. Only ListBean implements Serializable; the outer classes do not. A single team
 * can therefore be put in an extra, but the whole reply cannot.
 */
package com.example.xinenhuadaka.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of team/searchTeam. A list entry travels to InviteActivity as the "team" extra, so it is
 * Serializable.
 */
public class TeamSearchInfo {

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
         * data is an object whose list key holds the teams, one level deeper than the array reply
         * in TeamManager; a missing list key leaves null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * No serialVersionUID is declared, so the serialized form depends on the class shape;
         * adding or renaming fields changes it.
         */
        public static class ListBean implements Serializable {

            private int team_id;
            private String name;

            public int getTeam_id() {
                return team_id;
            }

            public String getName() {
                return name;
            }

            public void setTeam_id(int team_id) {
                this.team_id = team_id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

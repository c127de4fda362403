/*
 * Maps a three-field reply with no data payload, so a successful add returns nothing beyond a
 * result code, a message and an exe_time string.
 */
package com.example.xinenhuadaka.entity;

/**
 * Reply of team/add; only code and msg are read.
 */
public class TeamAddInfo {

    private int code;
    private String msg;
    private String exe_time;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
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

    public void setExe_time(String exe_time) {
        this.exe_time = exe_time;
    }
}

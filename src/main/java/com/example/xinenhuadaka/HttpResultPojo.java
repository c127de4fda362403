package com.example.xinenhuadaka;

/**
 * The code/msg envelope every response carries; code 0 means success.
 */
public class HttpResultPojo {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

/*
 * Holds one message string, set at construction and read through getMsg.
 */
package com.example.xinenhuadaka.eventbus;

/**
 * 事件传送对象
 */
public class FirstEvent {
    private String mMsg;

    public FirstEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg(){
        return mMsg;
    }
}

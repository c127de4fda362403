package com.example.xinenhuadaka.team.position;

import java.io.Serializable;

/**
 * One attendance place of a team's rules. position holds the coordinates as "latitude,longitude";
 * addr is the readable address.
 */
public class PositionInfo implements Serializable {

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

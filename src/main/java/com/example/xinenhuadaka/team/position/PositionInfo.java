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

    @Override
    public String toString() {
        return "PositionInfo{" +
                "name='" + name + '\'' +
                ", position='" + position + '\'' +
                ", addr='" + addr + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}

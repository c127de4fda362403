/*
 * Holds one member's id, name and phone, all as strings. Because member_id is a String, it is
 * written to the JSON as quoted text rather than as a number.
 */
package com.example.xinenhuadaka.entity;

/**
 * One entry of the member_data JSON array sent to team/add.
 */
public class MembreDataInfo {

    private String member_id;
    private String name;
    private String phone;

    public String getMember_id() {
        return member_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

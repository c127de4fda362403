/*
 * Holds the five text fields from the front of an ID card as plain Strings, with no status fields
 * around them.
 */
package com.example.xinenhuadaka.entity;

/**
 * Front of the legal person's ID card. Flat like CardBackInfo, with no code/msg/exe_time wrapper.
 */
public class CardFaceInfo {

    private String name;
    private String nationality;
    private String num;
    private String sex;
    /**
     * birth and num stay Strings, so no date or number parsing happens here, and any leading zeros
     * or non-digit characters in the number are kept as given.
     */
    private String birth;

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNum() {
        return num;
    }

    public String getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }
}

package com.example.xinenhuadaka.entity;

/**
 * Business licence details: company type, company name and registration number. Flat, with no
 * code/msg/exe_time wrapper.
 */
public class LicenseStringInfo {

    private String type;
    private String name;
    private String reg_num;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getReg_num() {
        return reg_num;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReg_num(String reg_num) {
        this.reg_num = reg_num;
    }
}

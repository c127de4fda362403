/*
 * Pairs a staff id with an int manager flag; its only constructor takes both, so there is no
 * no-arg constructor and either field accepts any int.
 */
package com.example.xinenhuadaka.entity;

public class DepartmentInstallInfo {

    private int staff_id;
    private int if_manager;

    public DepartmentInstallInfo(int staff_id, int if_manager) {
        this.staff_id = staff_id;
        this.if_manager = if_manager;
    }

    public int getIf_manager() {
        return if_manager;
    }

    public int getStaff_id() {
        return staff_id;
    }

    public void setIf_manager(int if_manager) {
        this.if_manager = if_manager;
    }

    public void setStaff_id(int staff_id) {
        this.staff_id = staff_id;
    }
}

package com.example.xinenhuadaka.entity;

/**
 * One option of a single-wheel picker: typeNum is the value the screen uses, typeName the label.
 * toString returns the label, which the picker shows.
 */
public class ThisType {
    private int typeNum;
    private String typeName;

    public ThisType(int typeNum, String typeName) {
        this.typeNum = typeNum;
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeNum() {
        return typeNum;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeNum(int typeNum) {
        this.typeNum = typeNum;
    }

    @Override
    public String toString() {
        return this.typeName;
    }
}

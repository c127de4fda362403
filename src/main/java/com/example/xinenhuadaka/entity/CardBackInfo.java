/*
 * Holds one card-back result as a mutable bean: a request id, a success flag, a config string, an
 * issue string, start and end dates kept as text, and a list of region points. It declares no
 * constructor, so it has the implicit no-arg one, and every field stays null or false until its
 * setter runs.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class CardBackInfo {

    private String request_id;
    private boolean success;
    private String config_str;
    private String issue;
    private String end_date;
    private String start_date;
    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * so edits made through the getter's result show in this object; the field is null until set.
     */
    private List<CardRegionBean> card_region;

    public String getRequest_id() {
        return request_id;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getConfig_str() {
        return config_str;
    }

    public String getIssue() {
        return issue;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public List<CardRegionBean> getCard_region() {
        return card_region;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setConfig_str(String config_str) {
        this.config_str = config_str;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setCard_region(List<CardRegionBean> card_region) {
        this.card_region = card_region;
    }

    /**
     * One point of the region, held as int x and y, both 0 until set.
     */
    public static class CardRegionBean {

        private int x;
        private int y;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }
    }
}

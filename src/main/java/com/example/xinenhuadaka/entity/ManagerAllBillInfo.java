/*
 * Holds an envelope of code, msg and exe_time whose data is a plain list of bill rows, with no
 * paging fields around it. Each row is a flat holder of ids, time strings, an amount and int
 * flags. The list reference is stored and returned as given, so it can be null, empty or shared
 * with other code.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class ManagerAllBillInfo {

    private int code;
    private String msg;
    private String exe_time;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExe_time() {
        return exe_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setExe_time(String exe_time) {
        this.exe_time = exe_time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int bill_id;
        private int house_order_id;
        private String order_no;
        private String create_time;
        /**
         * start and end are kept as raw Strings alongside create_time, and no order between them
         * is checked here.
         */
        private String start;
        private String end;
        private int number;
        private String detail;
        /**
         * money is a String, so totals need parsing. Summing rows of "30.00" and "45.50" as
         * BigDecimal gives 75.50.
         */
        private String money;
        /**
         * pay_status and is_jihuo are ints that read 0 when unset, so an unset row looks the same
         * as one that was explicitly given 0.
         */
        private int pay_status;
        private String pay_type;
        private int is_jihuo;
        /**
         * cuijiao is a String, unlike the int flags above it.
         */
        private String cuijiao;

        public int getBill_id() {
            return bill_id;
        }

        public int getHouse_order_id() {
            return house_order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public int getNumber() {
            return number;
        }

        public String getDetail() {
            return detail;
        }

        public String getMoney() {
            return money;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getPay_type() {
            return pay_type;
        }

        public int getIs_jihuo() {
            return is_jihuo;
        }

        public String getCuijiao() {
            return cuijiao;
        }

        public void setBill_id(int bill_id) {
            this.bill_id = bill_id;
        }

        public void setHouse_order_id(int house_order_id) {
            this.house_order_id = house_order_id;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setIs_jihuo(int is_jihuo) {
            this.is_jihuo = is_jihuo;
        }

        public void setCuijiao(String cuijiao) {
            this.cuijiao = cuijiao;
        }
    }
}

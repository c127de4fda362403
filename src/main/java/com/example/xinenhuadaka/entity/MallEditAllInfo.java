/*
 * Holds an envelope of code, msg and exe_time that wraps a payload grouping three records side by
 * side: a company record, a legal record and an address record. Each level is a plain holder.
 * Setters store what they are given with no checks, and getters hand back the same object. A
 * caller therefore reaches, for example, the company name through
 * getData().getCompany().getCompany_name(). Any level left unset reads as null for objects and
 * strings and as 0 for int fields, so each step of such a chain needs a null check when a part may
 * be absent.
 */
package com.example.xinenhuadaka.entity;

public class MallEditAllInfo {

    /**
     * An int, so an unset code reads as 0 and cannot be told apart from a code that really is 0.
     */
    private int code;
    private String msg;
    /**
     * Kept as a String and never parsed here; a caller that needs a number or a time must convert
     * it.
     */
    private String exe_time;
    /**
     * Null until setData is called. getData returns this same object, so changes made through it
     * are seen by every holder of this instance.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExe_time() {
        return exe_time;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three records. Company, legal and address are each set on their own, so any of
     * them may be null while the others are filled.
     */
    public static class DataBean {

        private CompanyBean company;
        private LegalBean legal;
        private AddressBean address;

        public CompanyBean getCompany() {
            return company;
        }

        public LegalBean getLegal() {
            return legal;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
        }

        public void setLegal(LegalBean legal) {
            this.legal = legal;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public static class CompanyBean {

            /**
             * The int ids read 0 when never set, while the String fields below read null, so a
             * missing value looks different for the two kinds of field.
             */
            private int company_id;
            private int member_id;
            private String company_name;
            private String type;
            private String license;
            private String reg_num;

            public int getCompany_id() {
                return company_id;
            }

            public int getMember_id() {
                return member_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getType() {
                return type;
            }

            public String getLicense() {
                return license;
            }

            public String getReg_num() {
                return reg_num;
            }

            public void setCompany_id(int company_id) {
                this.company_id = company_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setLicense(String license) {
                this.license = license;
            }

            public void setReg_num(String reg_num) {
                this.reg_num = reg_num;
            }
        }

        /**
         * Has the same shape as the company record: two int ids followed by four String values,
         * none of them checked or trimmed when set.
         */
        public static class LegalBean {

            private int legal_id;
            /**
             * member_id appears in all three records, and nothing here keeps the three copies
             * equal. A caller that needs them to match must compare them itself.
             */
            private int member_id;
            private String legal_name;
            private String legal_num;
            private String legal_person_card;
            private String legal_person_card_side;

            public int getLegal_id() {
                return legal_id;
            }

            public int getMember_id() {
                return member_id;
            }

            public String getLegal_name() {
                return legal_name;
            }

            public String getLegal_num() {
                return legal_num;
            }

            public String getLegal_person_card() {
                return legal_person_card;
            }

            public String getLegal_person_card_side() {
                return legal_person_card_side;
            }

            public void setLegal_id(int legal_id) {
                this.legal_id = legal_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public void setLegal_name(String legal_name) {
                this.legal_name = legal_name;
            }

            public void setLegal_num(String legal_num) {
                this.legal_num = legal_num;
            }

            public void setLegal_person_card(String legal_person_card) {
                this.legal_person_card = legal_person_card;
            }

            public void setLegal_person_card_side(String legal_person_card_side) {
                this.legal_person_card_side = legal_person_card_side;
            }
        }

        /**
         * The only one of the three records with an int field beyond its ids: delivery_type is an
         * int, while delivery_company is a String.
         */
        public static class AddressBean {

            private int address_id;
            private int member_id;
            private int delivery_type;
            private String delivery_company;
            private String name;
            private String phone;
            /**
             * province_id, city_id and region_id are Strings even though they are named as ids.
             * Comparing one with an int needs parsing first: Integer.parseInt("12") gives 12, and
             * a non-numeric value makes that call throw NumberFormatException.
             */
            private String province_id;
            private String city_id;
            private String region_id;
            private String detail;

            public int getAddress_id() {
                return address_id;
            }

            public int getMember_id() {
                return member_id;
            }

            public int getDelivery_type() {
                return delivery_type;
            }

            public String getDelivery_company() {
                return delivery_company;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince_id() {
                return province_id;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getRegion_id() {
                return region_id;
            }

            public String getDetail() {
                return detail;
            }

            public void setAddress_id(int address_id) {
                this.address_id = address_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public void setDelivery_type(int delivery_type) {
                this.delivery_type = delivery_type;
            }

            public void setDelivery_company(String delivery_company) {
                this.delivery_company = delivery_company;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public void setRegion_id(String region_id) {
                this.region_id = region_id;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }
        }
    }
}

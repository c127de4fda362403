/*
 * Holds a response whose payload carries four integer counts and, beside them, lists of string
 * entries for the same categories. Like the other response holders it has only getters and
 * setters, with no link enforced between a count and its list.
 */
package com.example.xinenhuadaka.entity;

import java.util.ArrayList;
import java.util.Map;

public class ApplyPeopoledataInfo {

    private int code;
    private String msg;
    private DataBean data;
    private String exe_time;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public String getExe_time() {
        return exe_time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setExe_time(String exe_time) {
        this.exe_time = exe_time;
    }

    public static class DataBean {

        /**
         * Counts are stored apart from the lists, so nothing here keeps queka equal to the size of
         * que_list, or any other count in step with its list.
         */
        private int queka;
        private int chuqin;
        private int chidao;
        private int zaotui;
        /**
         * Unlike the three flat lists, que_list groups its string entries under string keys, so a
         * reader walks its entries rather than indexing it.
         */
        private Map<String, ArrayList<String>> que_list;
        /**
         * Concrete ArrayList types are exposed and returned by reference, so callers can mutate
         * the stored lists in place.
         */
        private ArrayList<String> chuqin_list;
        private ArrayList<String> chidao_list;
        private ArrayList<String> zaotui_list;

        public int getQueka() {
            return queka;
        }

        public int getChuqin() {
            return chuqin;
        }

        public int getChidao() {
            return chidao;
        }

        public int getZaotui() {
            return zaotui;
        }

        public Map<String, ArrayList<String>> getQue_list() {
            return que_list;
        }

        public ArrayList<String> getChuqin_list() {
            return chuqin_list;
        }

        public ArrayList<String> getChidao_list() {
            return chidao_list;
        }

        public ArrayList<String> getZaotui_list() {
            return zaotui_list;
        }

        public void setQueka(int queka) {
            this.queka = queka;
        }

        public void setChuqin(int chuqin) {
            this.chuqin = chuqin;
        }

        public void setChidao(int chidao) {
            this.chidao = chidao;
        }

        public void setZaotui(int zaotui) {
            this.zaotui = zaotui;
        }

        public void setQue_list(Map<String, ArrayList<String>> que_list) {
            this.que_list = que_list;
        }

        public void setChuqin_list(ArrayList<String> chuqin_list) {
            this.chuqin_list = chuqin_list;
        }

        public void setChidao_list(ArrayList<String> chidao_list) {
            this.chidao_list = chidao_list;
        }

        public void setZaotui_list(ArrayList<String> zaotui_list) {
            this.zaotui_list = zaotui_list;
        }
    }
}

/*
 * Maps a reply carrying a list of slides, a list of hot houses and three extra strings: bottom,
 * mvp and mvp_other. Each SilderListBean pairs an image src with a type code and a parameter whose
 * meaning depends on that type. Each HotListBean gives a house id, an image and a price. A caller
 * reads data.silder_list and switches on type to decide what a tap opens, using parameter as the
 * url or the id.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class SilderShowInfo {

    private int code;
    private String msg;
    private String exe_time;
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

    public static class DataBean {

        /**
         * Both lists are null, not empty, when their keys are missing, so a null check is needed
         * before iterating slides or hot items.
         */
        private List<SilderListBean> silder_list;
        private List<HotListBean> hot_list;
        /**
         * bottom, mvp and mvp_other are single strings, not objects; nothing here interprets their
         * contents.
         */
        private String bottom;
        private String mvp;
        private String mvp_other;

        public List<SilderListBean> getSilder_list() {
            return silder_list;
        }

        public List<HotListBean> getHot_list() {
            return hot_list;
        }

        public String getBottom() {
            return bottom;
        }

        public String getMvp() {
            return mvp;
        }

        public String getMvp_other() {
            return mvp_other;
        }

        public void setSilder_list(List<SilderListBean> silder_list) {
            this.silder_list = silder_list;
        }

        public void setHot_list(List<HotListBean> hot_list) {
            this.hot_list = hot_list;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        public void setMvp(String mvp) {
            this.mvp = mvp;
        }

        public void setMvp_other(String mvp_other) {
            this.mvp_other = mvp_other;
        }

        /**
         * type 1 web page (parameter is the url), 2 house, 3 goods, 4 policy (parameter is the id),
         * 5 seal engraving.
         */
        public static class SilderListBean {

            /**
             * type is an int, but parameter is text even when it holds an id, so a caller needing
             * a number has to parse it. A type outside 1 to 5 has no listed meaning.
             */
            private int type;
            private String parameter;
            private String src;

            public int getType() {
                return type;
            }

            public String getParameter() {
                return parameter;
            }

            public String getSrc() {
                return src;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setParameter(String parameter) {
                this.parameter = parameter;
            }

            public void setSrc(String src) {
                this.src = src;
            }
        }

        public static class HotListBean {

            /**
             * house_id is an int, unlike a slide's parameter, so a hot item identifies its house
             * without any parsing.
             */
            private int house_id;
            private String img;
            /**
             * price is text and is shown as sent; no arithmetic is done on it here.
             */
            private String price;

            public int getHouse_id() {
                return house_id;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            public void setHouse_id(int house_id) {
                this.house_id = house_id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}

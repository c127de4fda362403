/*
 * Models a three-level region tree. A province holds cities of type ChildrenBeanX, and each city
 * holds districts of type ChildrenBean. All three levels carry the same name and code pair of
 * strings. Each level's children list is the only link downward, so a picker moves from province
 * to city to district by reading getChildren() on the selected item.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

/**
 * One province of the region tree read from the province.json asset, with its cities and their
 * districts. toString gives the name, which the region picker shows.
 */
public class ProvinceInfo {

    private String name;
    private String code;
    /**
     * A province with no children key leaves this null rather than empty, so code walking into
     * cities needs a null check.
     */
    private List<ChildrenBeanX> children;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    /**
     * toString returns name unchanged, so it returns null when the JSON had no name.
     */
    @Override
    public String toString() {
        return name;
    }

    public static class ChildrenBeanX {

        private String name;
        private String code;
        /**
         * The districts list follows the same rule as a province's children: null when the key is
         * missing.
         */
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * toString returns the city name, which keeps the city level displayable the same way as
         * provinces.
         */
        @Override
        public String toString() {
            return name;
        }

        public static class ChildrenBean {

            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            /**
             * toString returns the district name, so all three levels show by name.
             */
            @Override
            public String toString() {
                return name;
            }
        }
    }
}

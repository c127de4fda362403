/*
 * Mirrors a goods-detail response: an envelope of int code, message, exe_time and data, where data
 * holds one InfoBean describing a single item. InfoBean carries the item's scalar details, its
 * images and spec data in three shapes: specData with attribute groups and per-SKU entries, a flat
 * spec list with price and stock per row, and spec_rel linking spec ids and values to names.
 * Setters store references as given and getters return them, so a list taken from a getter is the
 * live list held here. SpecItemsBean's select is the one boolean in the tree.
 */
package com.example.xinenhuadaka.entity;

import java.util.List;

public class GoodDetailInfo {

    private DataBean data;
    /**
     * An int code of 0 is also the default when the setter never runs, so an unset code reads the
     * same as a zero code.
     */
    private int code;
    private String msg;
    private String exe_time;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExe_time() {
        return exe_time;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    /**
     * Only wraps the InfoBean, so reaching the item's fields takes getData().getInfo().
     */
    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * All fields of the item detail; ids and counts are ints, while price, times and phone are
         * kept as strings.
         */
        public static class InfoBean {

            private int id;
            private int member_id;
            private String title;
            private int cover_id;
            /**
             * A String here while the spec-level goods_price is a double, so comparing the item
             * price with a spec price needs a parse, for example Double.parseDouble("12.50") gives
             * 12.5.
             */
            private String price;
            private int category_id;
            private String share_msg;
            /**
             * sort is a plain int; this class applies no ordering by it.
             */
            private int sort;
            /**
             * spec_type is an int with no constants defined here, so the values it can take come
             * only from whatever fills it.
             */
            private int spec_type;
            private int status;
            private int goods_status;
            private String static_url;
            /**
             * img_ids is one string while imgs_array is a list; each is set on its own and this
             * class derives neither from the other.
             */
            private String img_ids;
            private String content;
            /**
             * sales and sales_actual are separate int counts; this class computes neither from the
             * other.
             */
            private int sales;
            private String create_time;
            /**
             * link_phone and mall_name are plain strings, and the setters check no format.
             */
            private String link_phone;
            private String mall_name;
            private int sales_actual;
            /**
             * An int flag rather than a boolean, so the setter accepts any value.
             */
            private int if_collect;
            /**
             * Null until set; it groups spec attributes and per-SKU entries, separately from the
             * flat spec and spec_rel lists.
             */
            private SpecDataBean specData;
            /**
             * List fields start null, not empty, so a reader must check before iterating whenever
             * a value may not have been set.
             */
            private List<String> imgs_array;
            /**
             * A flat list of SpecBean rows, held apart from specData.spec_list; this class does
             * not keep the two in step.
             */
            private List<SpecBean> spec;
            private String update_time;
            /**
             * Each SpecRelBean pairs a spec_id and a spec_value_id with a value string; the list
             * is null until set.
             */
            private List<SpecRelBean> spec_rel;

            public int getId() {
                return id;
            }

            public int getMember_id() {
                return member_id;
            }

            public String getTitle() {
                return title;
            }

            public int getCover_id() {
                return cover_id;
            }

            public String getPrice() {
                return price;
            }

            public int getCategory_id() {
                return category_id;
            }

            public String getShare_msg() {
                return share_msg;
            }

            public int getSort() {
                return sort;
            }

            public int getSpec_type() {
                return spec_type;
            }

            public int getStatus() {
                return status;
            }

            public int getGoods_status() {
                return goods_status;
            }

            public String getStatic_url() {
                return static_url;
            }

            public String getImg_ids() {
                return img_ids;
            }

            public String getContent() {
                return content;
            }


            public int getSales() {
                return sales;
            }

            public String getCreate_time() {
                return create_time;
            }


            public String getLink_phone() {
                return link_phone;
            }

            public String getMall_name() {
                return mall_name;
            }


            public int getSales_actual() {
                return sales_actual;
            }

            public int getIf_collect() {
                return if_collect;
            }

            public SpecDataBean getSpecData() {
                return specData;
            }


            public List<String> getImgs_array() {
                return imgs_array;
            }

            public List<SpecBean> getSpec() {
                return spec;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public List<SpecRelBean> getSpec_rel() {
                return spec_rel;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setCover_id(int cover_id) {
                this.cover_id = cover_id;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public void setShare_msg(String share_msg) {
                this.share_msg = share_msg;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setSpec_type(int spec_type) {
                this.spec_type = spec_type;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setGoods_status(int goods_status) {
                this.goods_status = goods_status;
            }

            public void setStatic_url(String static_url) {
                this.static_url = static_url;
            }


            public void setImg_ids(String img_ids) {
                this.img_ids = img_ids;
            }


            public void setContent(String content) {
                this.content = content;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }


            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }


            public void setLink_phone(String link_phone) {
                this.link_phone = link_phone;
            }

            public void setMall_name(String mall_name) {
                this.mall_name = mall_name;
            }

            public void setSales_actual(int sales_actual) {
                this.sales_actual = sales_actual;
            }

            public void setIf_collect(int if_collect) {
                this.if_collect = if_collect;
            }

            public void setSpecData(SpecDataBean specData) {
                this.specData = specData;
            }

            public void setImgs_array(List<String> imgs_array) {
                this.imgs_array = imgs_array;
            }

            public void setSpec(List<SpecBean> spec) {
                this.spec = spec;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setSpec_rel(List<SpecRelBean> spec_rel) {
                this.spec_rel = spec_rel;
            }

            /**
             * Holds two parallel lists: spec_attr has attribute groups with their selectable
             * items, and spec_list has SKU entries, each with a form of price and stock.
             */
            public static class SpecDataBean {
                /**
                 * Both lists start null, so a SpecDataBean made by the no-arg constructor has
                 * neither until the setters run.
                 */
                private List<SpecAttrBean> spec_attr;
                private List<SpecListBean> spec_list;

                public List<SpecAttrBean> getSpec_attr() {
                    return spec_attr;
                }

                public List<SpecListBean> getSpec_list() {
                    return spec_list;
                }

                public void setSpec_attr(List<SpecAttrBean> spec_attr) {
                    this.spec_attr = spec_attr;
                }

                public void setSpec_list(List<SpecListBean> spec_list) {
                    this.spec_list = spec_list;
                }

                /**
                 * One attribute group: an int id, a name, and the items that belong to it.
                 */
                public static class SpecAttrBean {

                    private int group_id;
                    private String group_name;
                    private List<SpecItemsBean> spec_items;

                    public int getGroup_id() {
                        return group_id;
                    }

                    public String getGroup_name() {
                        return group_name;
                    }

                    /**
                     * Returns the live item list, so flipping select on an item taken from it
                     * changes this group's state.
                     */
                    public List<SpecItemsBean> getSpec_items() {
                        return spec_items;
                    }

                    public void setGroup_id(int group_id) {
                        this.group_id = group_id;
                    }

                    public void setGroup_name(String group_name) {
                        this.group_name = group_name;
                    }

                    /**
                     * The parameter is named spec_item but it assigns the spec_items field; the
                     * list reference is kept, not copied.
                     */
                    public void setSpec_items(List<SpecItemsBean> spec_item) {
                        this.spec_items = spec_item;
                    }

                    /**
                     * One value within a group; select starts false and is the only mutable flag
                     * an item carries.
                     */
                    public static class SpecItemsBean {

                        private int item_id;
                        private String spec_value;
                        private boolean select;

                        public int getItem_id() {
                            return item_id;
                        }

                        public String getSpec_value() {
                            return spec_value;
                        }

                        /**
                         * Uses the get-prefix for the boolean select field, so callers and any
                         * name-based mapping must use getSelect and setSelect.
                         */
                        public boolean getSelect() {
                            return select;
                        }

                        public void setItem_id(int item_id) {
                            this.item_id = item_id;
                        }

                        public void setSpec_value(String spec_value) {
                            this.spec_value = spec_value;
                        }

                        /**
                         * Overwrites select with the given value; nothing here clears select on
                         * the other items of the same group, so keeping one selection per group is
                         * up to the caller.
                         */
                        public void setSelect(boolean checked) {
                            this.select = checked;
                        }
                    }
                }

                /**
                 * One SKU entry with a spec_sku_id string, a goods_spec_id int, a form of price
                 * and stock values, and an untyped rows list.
                 */
                public static class SpecListBean {

                    /**
                     * spec_sku_id is a String, not an int, so matching it against
                     * SpecBean.spec_sku_id needs equals rather than ==.
                     */
                    private String spec_sku_id;
                    private int goods_spec_id;
                    private FormBean form;
                    /**
                     * Typed List<?>, so elements read back only as Object, and nothing except null
                     * can be added through this reference.
                     */
                    private List<?> rows;

                    public String getSpec_sku_id() {
                        return spec_sku_id;
                    }

                    /**
                     * goods_spec_id is an int while spec_sku_id is a String, so the two ids need
                     * different comparisons: == for the int and equals for the String.
                     */
                    public int getGoods_spec_id() {
                        return goods_spec_id;
                    }

                    public FormBean getForm() {
                        return form;
                    }

                    public List<?> getRows() {
                        return rows;
                    }

                    public void setSpec_sku_id(String spec_sku_id) {
                        this.spec_sku_id = spec_sku_id;
                    }

                    public void setGoods_spec_id(int goods_spec_id) {
                        this.goods_spec_id = goods_spec_id;
                    }

                    public void setForm(FormBean form) {
                        this.form = form;
                    }

                    public void setRows(List<?> rows) {
                        this.rows = rows;
                    }

                    /**
                     * Holds the same five value fields as SpecBean, with the same types: goods_no,
                     * goods_price, line_price, stock_num and goods_weight.
                     */
                    public static class FormBean {

                        private String goods_no;
                        /**
                         * goods_price is a double while line_price is a String, so the two prices
                         * need a parse before arithmetic; for example, Double.parseDouble("19.90")
                         * gives 19.9.
                         */
                        private double goods_price;
                        private String line_price;
                        /**
                         * stock_num and goods_weight are ints, so a fractional weight cannot be
                         * held, and both read 0 when unset.
                         */
                        private int stock_num;
                        private int goods_weight;

                        public String getGoods_no() {
                            return goods_no;
                        }

                        public double getGoods_price() {
                            return goods_price;
                        }

                        public String getLine_price() {
                            return line_price;
                        }

                        public int getStock_num() {
                            return stock_num;
                        }

                        public int getGoods_weight() {
                            return goods_weight;
                        }

                        public void setGoods_no(String goods_no) {
                            this.goods_no = goods_no;
                        }

                        public void setGoods_price(double goods_price) {
                            this.goods_price = goods_price;
                        }

                        public void setLine_price(String line_price) {
                            this.line_price = line_price;
                        }

                        public void setStock_num(int stock_num) {
                            this.stock_num = stock_num;
                        }

                        public void setGoods_weight(int goods_weight) {
                            this.goods_weight = goods_weight;
                        }
                    }
                }
            }

            /**
             * One flat spec row with ids, price, stock, weight, sales, and create and update
             * times; it shares the spec_sku_id and goods_spec_id fields with SpecListBean.
             */
            public static class SpecBean {

                /**
                 * goods_id is an int like InfoBean.id, but no code here checks that a row's
                 * goods_id equals the id of the item holding it.
                 */
                private int goods_id;
                /**
                 * goods_sales is its own int count, apart from InfoBean's sales and sales_actual.
                 */
                private int goods_sales;
                private String spec_sku_id;
                private int goods_spec_id;
                private String goods_no;
                private double goods_price;
                private String line_price;
                private int stock_num;
                private int goods_weight;
                /**
                 * wxapp_id appears as an int on SpecBean, SpecRelBean and SpecBeanX, and each copy
                 * is set on its own.
                 */
                private int wxapp_id;
                /**
                 * Times are stored as strings and are not parsed here, so ordering them needs a
                 * parse into a date type first.
                 */
                private String create_time;
                private String update_time;

                public int getGoods_id() {
                    return goods_id;
                }

                public int getGoods_sales() {
                    return goods_sales;
                }

                public String getSpec_sku_id() {
                    return spec_sku_id;
                }

                public int getGoods_spec_id() {
                    return goods_spec_id;
                }

                public String getGoods_no() {
                    return goods_no;
                }

                public double getGoods_price() {
                    return goods_price;
                }

                public String getLine_price() {
                    return line_price;
                }

                public int getStock_num() {
                    return stock_num;
                }

                public int getGoods_weight() {
                    return goods_weight;
                }

                public int getWxapp_id() {
                    return wxapp_id;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public void setGoods_sales(int goods_sales) {
                    this.goods_sales = goods_sales;
                }

                public void setSpec_sku_id(String spec_sku_id) {
                    this.spec_sku_id = spec_sku_id;
                }

                public void setGoods_spec_id(int goods_spec_id) {
                    this.goods_spec_id = goods_spec_id;
                }

                public void setGoods_no(String goods_no) {
                    this.goods_no = goods_no;
                }

                public void setGoods_price(double goods_price) {
                    this.goods_price = goods_price;
                }

                public void setLine_price(String line_price) {
                    this.line_price = line_price;
                }

                public void setStock_num(int stock_num) {
                    this.stock_num = stock_num;
                }

                public void setGoods_weight(int goods_weight) {
                    this.goods_weight = goods_weight;
                }

                public void setWxapp_id(int wxapp_id) {
                    this.wxapp_id = wxapp_id;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }
            }

            /**
             * Links a spec_id and a spec_value_id to a spec_value string, with a nested SpecBeanX
             * that holds spec_id again plus spec_name.
             */
            public static class SpecRelBean {

                private int spec_id;
                private int spec_value_id;
                private String spec_value;
                /**
                 * Named spec like InfoBean.spec but typed SpecBeanX, a single object rather than a
                 * list of SpecBean.
                 */
                private SpecBeanX spec;
                private int wxapp_id;

                public int getSpec_id() {
                    return spec_id;
                }

                public int getSpec_value_id() {
                    return spec_value_id;
                }

                public String getSpec_value() {
                    return spec_value;
                }

                public SpecBeanX getSpec() {
                    return spec;
                }

                public int getWxapp_id() {
                    return wxapp_id;
                }

                public void setSpec_id(int spec_id) {
                    this.spec_id = spec_id;
                }

                public void setSpec_value_id(int spec_value_id) {
                    this.spec_value_id = spec_value_id;
                }

                public void setSpec_value(String spec_value) {
                    this.spec_value = spec_value;
                }

                public void setSpec(SpecBeanX spec) {
                    this.spec = spec;
                }

                public void setWxapp_id(int wxapp_id) {
                    this.wxapp_id = wxapp_id;
                }

                /**
                 * Distinct from SpecBean despite the name; it holds only a spec_id, a spec_name
                 * and a wxapp_id.
                 */
                public static class SpecBeanX {
                    private int spec_id;
                    private String spec_name;
                    private int wxapp_id;

                    /**
                     * This spec_id is independent of the outer SpecRelBean.spec_id; no code here
                     * keeps the two equal.
                     */
                    public int getSpec_id() {
                        return spec_id;
                    }

                    public String getSpec_name() {
                        return spec_name;
                    }

                    public int getWxapp_id() {
                        return wxapp_id;
                    }

                    public void setSpec_id(int spec_id) {
                        this.spec_id = spec_id;
                    }

                    public void setSpec_name(String spec_name) {
                        this.spec_name = spec_name;
                    }

                    public void setWxapp_id(int wxapp_id) {
                        this.wxapp_id = wxapp_id;
                    }
                }
            }
        }
    }
}

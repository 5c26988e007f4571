/*
 * Carries a result flag, the inherited status code and a list of classification items. Each item
 * has an int id, code, status, description, type name and an ordering number. The setters store
 * what they receive and the getters return it unchanged, so nothing here ties the flag to the list
 * contents.
 */
package com.telrifen.youxuan.entity;

import java.util.List;

/**
 * 类描述:商品分类实体类
 */
public class ClassificationEntity extends BaseEntity {
    /**
     * Defaults to false until setResult is called.
     */
    private boolean result;
    /**
     * Null until setItems runs; getItems returns this same list object, so changes made through it
     * show up in this entity.
     */
    private List<ItemsEntity> items;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public boolean isResult() {
        return result;
    }

    public List<ItemsEntity> getItems() {
        return items;
    }

    public static class ItemsEntity {
        private int id;
        private String typeno;
        private String status;
        private String description;
        private String typename;
        /**
         * Stored as given; nothing here sorts the items by it.
         */
        private int ordernum;

        public void setId(int id) {
            this.id = id;
        }

        public void setTypeno(String typeno) {
            this.typeno = typeno;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public int getId() {
            return id;
        }

        public String getTypeno() {
            return typeno;
        }

        public String getStatus() {
            return status;
        }

        public String getDescription() {
            return description;
        }

        public String getTypename() {
            return typename;
        }

        public int getOrdernum() {
            return ordernum;
        }
    }
}

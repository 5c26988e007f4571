/*
 * Holds one page of unpaid orders on two levels. The outer list has one ItemsEntity per payment,
 * with its payno and createat, and each of those holds the OrderEntity objects paid together.
 * AllOrderFragment's type 0 tab binds a list of these groups rather than a flat list of orders.
 */
package com.telrifen.youxuan.entity;

import java.util.List;

/**
 * 待付款订单实体类; the orders are grouped by payno.
 */
public class ObligationEntity extends BaseEntity {

    private boolean result;
    private int pageCount;

    /**
     * Null until setItems is called, as is each group's inner list.
     */
    private List<ItemsEntity> items;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<ItemsEntity> getItems() {
        return items;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public static class ItemsEntity {
        private String payno;
        private String createat;

        /**
         * Orders sharing this group's payno.
         */
        private List<OrderEntity> items;

        public String getPayno() {
            return payno;
        }

        public void setPayno(String payno) {
            this.payno = payno;
        }

        public String getCreateat() {
            return createat;
        }

        public void setCreateat(String createat) {
            this.createat = createat;
        }

        public List<OrderEntity> getItems() {
            return items;
        }

        public void setItems(List<OrderEntity> items) {
            this.items = items;
        }
    }
}

/*
 * Holds one page of orders: the result flag, pageCount and the OrderEntity objects on this page,
 * which AllOrderFragment's tabs other than 0 display.
 */
package com.telrifen.youxuan.entity;

import java.util.List;

/**
 * 我的订单列表实体类
 */
public class MyOrderEntity extends BaseEntity {

    private boolean result;
    private int pageCount;

    /**
     * Null until setItems is called.
     */
    private List<OrderEntity> items;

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

    public List<OrderEntity> getItems() {
        return items;
    }

    public void setItems(List<OrderEntity> items) {
        this.items = items;
    }
}

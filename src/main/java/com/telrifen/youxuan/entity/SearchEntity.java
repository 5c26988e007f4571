/*
 * Holds a search result: a success flag, paging figures and a list of GoodsEntity items. It does
 * not extend BaseEntity, and count and pageCount are stored without being checked against the list
 * size.
 */
package com.telrifen.youxuan.entity;

import java.util.List;

public class SearchEntity {

    private boolean result;
    private int pageCount;
    private int count;

    private List<GoodsEntity> items;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<GoodsEntity> items) {
        this.items = items;
    }

    public boolean isResult() {
        return result;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCount() {
        return count;
    }

    public List<GoodsEntity> getItems() {
        return items;
    }
}

/*
 * Holds one page of shared reviews: the result flag, pageCount and a list of SharesEntity objects,
 * each with its own image list.
 */
package com.telrifen.youxuan.entity;

import java.util.List;

/**
 * 晒单列表实体类
 */
public class SharesListEntity {

    private boolean result;
    private int pageCount;

    /**
     * Null until setItems is called.
     */
    private List<SharesEntity> items;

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

    public List<SharesEntity> getItems() {
        return items;
    }

    public void setItems(List<SharesEntity> items) {
        this.items = items;
    }
}

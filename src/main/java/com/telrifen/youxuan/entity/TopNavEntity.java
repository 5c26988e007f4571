/*
 * Holds a result flag, a count and a list of NavsEntity items, all set and read through plain
 * accessors; count is not checked against the list size.
 */
package com.telrifen.youxuan.entity;

import java.util.List;

public class TopNavEntity {

    private boolean result;
    private int count;

    private List<NavsEntity> items;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<NavsEntity> items) {
        this.items = items;
    }

    public boolean isResult() {
        return result;
    }

    public int getCount() {
        return count;
    }

    public List<NavsEntity> getItems() {
        return items;
    }
}

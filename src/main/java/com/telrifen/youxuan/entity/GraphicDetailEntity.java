/*
 * Holds a result flag, a count and a list of ImageEntity items, all read and written through plain
 * accessors. It does not extend BaseEntity, so it carries no status code.
 */
package com.telrifen.youxuan.entity;

import java.util.List;

/**
 * 类描述:图文详情实体类
 */
public class GraphicDetailEntity {


    private int count;
    private boolean result;

    private List<ImageEntity> items;

    public void setCount(int count) {
        this.count = count;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setItems(List<ImageEntity> items) {
        this.items = items;
    }

    public int getCount() {
        return count;
    }

    public boolean isResult() {
        return result;
    }

    public List<ImageEntity> getItems() {
        return items;
    }

}

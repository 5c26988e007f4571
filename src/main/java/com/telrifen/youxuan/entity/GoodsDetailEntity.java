/*
 * Wraps one GoodsEntity with a result flag and the inherited status code; item stays null until
 * setItem runs.
 */
package com.telrifen.youxuan.entity;

/**
* 类描述: 商品详情实体类
*/
public class GoodsDetailEntity extends BaseEntity {
    private boolean result;
    private GoodsEntity item;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setItem(GoodsEntity item) {
        this.item = item;
    }

    public boolean isResult() {
        return result;
    }

    public GoodsEntity getItem() {
        return item;
    }
}

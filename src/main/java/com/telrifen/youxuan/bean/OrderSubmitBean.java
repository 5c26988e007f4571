/*
 * Request body for placing an order: a list of product ids, each with the quantity to buy. Unlike
 * the reply beans it does not extend BaseBean, so it carries no statusCode.
 */
package com.telrifen.youxuan.bean;

import java.util.List;

/**
 * 提交订单bean, sent as JSON: {"items":[{"count":n,"productid":"..."}]}
 */
public class OrderSubmitBean {

    private List<ItemsEntity> items;

    public List<ItemsEntity> getItems() {
        return items;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public static class ItemsEntity {
        private int count;
        private String productid;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }
    }
}

/*
 * Holds one cart line: the product fields plus a quantity. ShoppingCarDao builds it from cursor
 * columns through the six-argument constructor, fills existing objects through the setters and
 * reads it through the getters when binding.
 */
package com.telrifen.youxuan.db;

import java.io.Serializable;

/**
 * 购物车 row, stored by ShoppingCarDao. Serializable so a checked list can be passed to the order
 * screen; the id survives and still identifies the row for update and delete.
 */
public class ShoppingCar implements Serializable {

    /**
     * Kept fixed so a serialized object still reads back as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String productid;
    private String title;
    private double price;
    private String url;
    /**
     * Quantity is a primitive int, so an object made by the no-argument constructor starts at 0;
     * its column is NOT NULL.
     */
    private int count;

    public ShoppingCar() {
    }

    public ShoppingCar(Long id, String productid, String title, double price, String url, int count) {
        this.id = id;
        this.productid = productid;
        this.title = title;
        this.price = price;
        this.url = url;
        this.count = count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

/*
 * Holds one saved product row with an id, productid, title, price and url. CollectionDao builds it
 * from cursor columns through the five-argument constructor, or fills an existing object through
 * the setters, and reads it through the getters when it binds an insert or update.
 */
package com.telrifen.youxuan.db;

/**
 * 收藏 row, stored by CollectionDao.
 */
public class Collection {

    /**
     * Stays null until the row is inserted; CollectionDao.updateKeyAfterInsert then sets it to the
     * new row id.
     */
    private Long id;
    private String productid;
    private String title;
    private double price;
    private String url;

    public Collection() {
    }

    public Collection(Long id, String productid, String title, double price, String url) {
        this.id = id;
        this.productid = productid;
        this.title = title;
        this.price = price;
        this.url = url;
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
}

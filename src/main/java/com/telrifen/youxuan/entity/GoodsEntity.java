/*
 * Describes one product: string ids and type, a name, a sale price as a double, a stock count, and
 * lists of images and shares kept by reference. GoodsDetailEntity holds one of these, and
 * SearchEntity holds a list of them.
 */
package com.telrifen.youxuan.entity;

import java.util.List;

public class GoodsEntity {

    private String id;
    private String productid;
    private String producttype;
    private String productname;
    /**
     * A double, so sums of prices can pick up binary rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double saleprice;
    private int stock;

    private List<ImageEntity> images;

    /**
     * Null until setShares runs; getShares returns the same list object that was set.
     */
    private List<SharesEntity> shares;

    public void setId(String id) {
        this.id = id;
    }

    public void setSaleprice(double saleprice) {
        this.saleprice = saleprice;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setImages(List<ImageEntity> images) {
        this.images = images;
    }

    public String getId() {
        return id;
    }

    public double getSaleprice() {
        return saleprice;
    }

    public int getStock() {
        return stock;
    }

    public String getProductid() {
        return productid;
    }

    public String getProducttype() {
        return producttype;
    }

    public String getProductname() {
        return productname;
    }

    public List<ImageEntity> getImages() {
        return images;
    }

    public List<SharesEntity> getShares() {
        return shares;
    }

    public void setShares(List<SharesEntity> shares) {
        this.shares = shares;
    }
}

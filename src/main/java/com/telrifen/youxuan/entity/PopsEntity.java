/*
 * Holds one pop entry: a product id, a path and a product name, plus a list of ListEntity
 * products. Each ListEntity repeats the product fields found in GoodsEntity but keeps saleprice as
 * an int. Lists are stored and returned by reference and stay null until set.
 */
package com.telrifen.youxuan.entity;

import java.util.List;

public class PopsEntity {

    private String productid;
    private String path;
    private String productname;

    /**
     * Null until setList runs; getList hands back that same list, so edits made through it change
     * this entry.
     */
    private List<ListEntity> list;

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getProductid() {
        return productid;
    }

    public String getPath() {
        return path;
    }

    public String getProductname() {
        return productname;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String id;
        private String productid;
        private String producttype;
        private String productname;
        /**
         * An int, so a fractional price such as 9.9 cannot be held; GoodsEntity and
         * Fragment1Entity.ItemsEntity keep saleprice as a double.
         */
        private int saleprice;
        /**
         * Stored as given; no lower bound is enforced.
         */
        private int stock;

        private List<ImageEntity> images;

        public void setId(String id) {
            this.id = id;
        }

        public void setSaleprice(int saleprice) {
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

        public int getSaleprice() {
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
    }
}

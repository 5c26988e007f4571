/*
 * Groups what one response holds: a result flag, paging figures, product items, messages, pops and
 * navs, plus the inherited status code. Each list is kept by reference as given and is returned by
 * its getter. Every field starts at false, zero or null until its setter runs. The nested
 * ItemsEntity repeats the product fields of GoodsEntity without the shares list, and MsgEntity
 * pairs an id with a text context.
 */
package com.telrifen.youxuan.entity;

import java.util.List;

public class Fragment1Entity extends BaseEntity {

    private boolean result;
    /**
     * Paging totals are stored as given and neither pageCount nor count is checked against
     * items.size(), so a page of 10 items may carry count 57.
     */
    private int pageCount;
    private int count;

    /**
     * Null until setItems runs, so callers that iterate it must handle null as well as an empty
     * list.
     */
    private List<ItemsEntity> items;

    private List<MsgEntity> msg;
    private List<PopsEntity> pops;
    private List<NavsEntity> navs;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public void setPops(List<PopsEntity> pops) {
        this.pops = pops;
    }

    public void setNavs(List<NavsEntity> navs) {
        this.navs = navs;
    }

    public void setMsg(List<MsgEntity> msg) {
        this.msg = msg;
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

    public List<ItemsEntity> getItems() {
        return items;
    }

    public List<PopsEntity> getPops() {
        return pops;
    }

    public List<NavsEntity> getNavs() {
        return navs;
    }

    public List<MsgEntity> getMsg() {
        return msg;
    }


    /**
     * Has the same product fields as GoodsEntity, with saleprice as a double and stock as an int,
     * but no shares list.
     */
    public static class ItemsEntity {
        private String id;
        private String productid;
        private String producttype;
        private String productname;
        private double saleprice;
        private int stock;

        private List<ImageEntity> images;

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
    }

    /**
     * A message entry: a string id plus its text in context, both null until set.
     */
    public static class MsgEntity {
        private String id;
        private String context;

        public void setId(String id) {
            this.id = id;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getId() {
            return id;
        }

        public String getContext() {
            return context;
        }
    }
}

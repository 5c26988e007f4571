/*
 * Holds the answer for one order's comment: a result flag and a single item with the comment id,
 * its text and its images. Unlike SharesEntity, the images here are ImageBean objects, not
 * ImageEntity, so code showing both kinds cannot share one image list type.
 */
package com.telrifen.youxuan.entity;

import com.telrifen.youxuan.bean.ImageBean;

import java.util.List;

/**
 * 我的评价实体类; item is null when the order has no comment yet.
 */
public class MyCommontEntity extends BaseEntity {

    private boolean result;
    private ItemEntity item;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public ItemEntity getItem() {
        return item;
    }

    public void setItem(ItemEntity item) {
        this.item = item;
    }

    public static class ItemEntity {
        private String id;
        private String description;

        /**
         * Null until setImages is called; readers check it before iterating.
         */
        private List<ImageBean> images;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<ImageBean> getImages() {
            return images;
        }

        public void setImages(List<ImageBean> images) {
            this.images = images;
        }
    }
}

/*
 * Holds one shared review: the avatar, username, creation time and text as strings, and a list of
 * ImageEntity paths. SharesListEntity carries a page of these.
 */
package com.telrifen.youxuan.entity;

import java.util.List;

/**
 * 晒单(评论)实体类
 */
public class SharesEntity {

    private String avatar;
    private String username;
    private String createtime;
    private String description;

    /**
     * Null until setImages is called, so a review without a list must be handled before iterating.
     */
    private List<ImageEntity> images;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ImageEntity> getImages() {
        return images;
    }

    public void setImages(List<ImageEntity> images) {
        this.images = images;
    }
}

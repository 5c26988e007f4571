/*
 * Holds one image path string; SharesEntity keeps a list of these.
 */
package com.telrifen.youxuan.entity;

/**
 * 图片实体类
 */
public class ImageEntity {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

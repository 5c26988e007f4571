/*
 * Holds an avatar response: a result flag and an ImageBean, each stored and returned exactly as
 * set, with no checks.
 */
package com.telrifen.youxuan.bean;

/**
 * 用户头像Bean
 */
public class UserImageBean extends BaseBean {

    private boolean result;

    private ImageBean image;

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}

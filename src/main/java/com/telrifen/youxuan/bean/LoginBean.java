/*
 * Parsed reply to a login request: a success flag and the inherited status code, plus the token
 * and the user details that AppContext keeps. saveUserInfo maps name to username and image to
 * user_img, and copies the other fields under their own names.
 */
package com.telrifen.youxuan.bean;

/**
 * 登录bean; the user fields are kept by AppContext.saveUserInfo.
 */
public class LoginBean extends BaseBean {

    private boolean result;
    /**
     * A non-empty token is what AppContext.isLogin treats as logged in.
     */
    private String token;
    private String uuid;
    private String name;
    private String phone;
    private String aliases;
    private String image;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAliases() {
        return aliases;
    }

    public void setAliases(String aliases) {
        this.aliases = aliases;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

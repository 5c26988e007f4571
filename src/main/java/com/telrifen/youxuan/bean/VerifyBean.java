/*
 * Parsed reply of a verification-code request, with a success flag, the inherited statusCode and a
 * separate code field.
 */
package com.telrifen.youxuan.bean;

/**
 * 验证码bean; code tells why a request failed.
 */
public class VerifyBean extends BaseBean {

    private boolean result;
    private int code;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

package com.telrifen.youxuan.bean;

/**
 * 注册bean; the reason of a failure is in statusCode.
 */
public class RegisterBean extends BaseBean {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}

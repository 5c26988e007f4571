/*
 * Reply that carries only a success flag next to the status code inherited from BaseBean.
 */
package com.telrifen.youxuan.bean;

/**
 * 通用结果bean
 */
public class ResultBean extends BaseBean {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}

/*
 * Parsed reply to a review submission, carrying a success flag next to the status code inherited
 * from BaseBean.
 */
package com.telrifen.youxuan.bean;

/**
 * 晒单(评论)提交结果bean; id is the comment id.
 */
public class BaskSingleBean extends BaseBean {

    private boolean result;
    private String id;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

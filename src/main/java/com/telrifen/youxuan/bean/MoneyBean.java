/*
 * Holds a parsed commission response: a result flag plus money and points values kept as strings.
 * MoneyDataSource fills it from JSON with Gson and callers read it through the getters.
 */
package com.telrifen.youxuan.bean;

/**
 * 我的提佣bean
 */
public class MoneyBean extends BaseBean {

    private boolean result;
    private String money;
    private String points;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isResult() {
        return result;
    }

    public String getMoney() {
        return money;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}

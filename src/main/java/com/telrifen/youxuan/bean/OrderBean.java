/*
 * Holds a parsed order response: a result flag, an order number, an amount to pay as a double and
 * a timeout as an int. Each setter stores its value unchecked, so any timeout, including zero or a
 * negative number, is kept exactly as given.
 */
package com.telrifen.youxuan.bean;

/**
 * 订单bean
 */
public class OrderBean extends BaseBean {

    private boolean result;
    private String orderno;
    private double paycount;
    private int timeout;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPaycount(double paycount) {
        this.paycount = paycount;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isResult() {
        return result;
    }

    public String getOrderno() {
        return orderno;
    }

    public double getPaycount() {
        return paycount;
    }

    public int getTimeout() {
        return timeout;
    }
}

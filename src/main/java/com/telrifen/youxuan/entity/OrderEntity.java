/*
 * Records one order: ids for the order, product, payment and user, a quantity, a sum, an award
 * status, a product name, an address, a path, a delivery object and three time strings. It is
 * Serializable, so it can be written through Java object streams. Each field is set and read on
 * its own, with no checks across fields.
 */
package com.telrifen.youxuan.entity;

import java.io.Serializable;

public class OrderEntity implements Serializable {

    /**
     * A fixed serial version; changing it makes objects serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -275459066760736054L;

    private String id;
    private String productid;
    private String payno;
    private int count;
    /**
     * Stored apart from count; nothing here derives it, so count 3 with sum 0.0 is accepted.
     */
    private double sum;
    private int awardstatus;
    private String userid;
    private String productname;
    private String address;
    private String path;
    /**
     * Serialized along with the order, so when it is set its type must also be Serializable or
     * writing fails with NotSerializableException.
     */
    private DeliveryEntity delivery;
    /**
     * The times are kept as raw strings, and no format is parsed or enforced.
     */
    private String createat;
    private String sendtime;
    private String paytime;

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public DeliveryEntity getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryEntity delivery) {
        this.delivery = delivery;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateat() {
        return createat;
    }

    public void setCreateat(String createat) {
        this.createat = createat;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayno(String payno) {
        this.payno = payno;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setAwardstatus(int awardstatus) {
        this.awardstatus = awardstatus;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getId() {
        return id;
    }

    public String getPayno() {
        return payno;
    }

    public int getCount() {
        return count;
    }

    public String getProductid() {
        return productid;
    }

    public int getAwardstatus() {
        return awardstatus;
    }

    public String getUserid() {
        return userid;
    }

    public String getPath() {
        return path;
    }

    public double getSum() {
        return sum;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getProductname() {
        return productname;
    }
}

/*
 * Holds three string fields of an order's delivery, deliverytime, delivery and deliveryno, with
 * plain getters and setters.
 */
package com.telrifen.youxuan.entity;

import java.io.Serializable;

/**
 * 物流实体类; Serializable because OrderEntity carries it in Intent extras.
 */
public class DeliveryEntity implements Serializable {

    /**
     * Fixed serialization version, so the object can be read back from an Intent extra as long as
     * its fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String deliverytime;
    private String delivery;
    private String deliveryno;

    public String getDeliverytime() {
        return deliverytime;
    }

    public void setDeliverytime(String deliverytime) {
        this.deliverytime = deliverytime;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getDeliveryno() {
        return deliveryno;
    }

    public void setDeliveryno(String deliveryno) {
        this.deliveryno = deliveryno;
    }
}

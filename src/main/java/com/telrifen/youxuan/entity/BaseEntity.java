/*
 * Holds a status code string that subclasses inherit; the setter stores it unchecked.
 */
package com.telrifen.youxuan.entity;

public class BaseEntity {
    protected String statusCode;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}

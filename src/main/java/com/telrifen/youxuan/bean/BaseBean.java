package com.telrifen.youxuan.bean;

import com.google.gson.Gson;

/**
 * Base of the beans parsed from server replies. Only statusCode lives here, so subclasses must not
 * declare a field of that name (Gson rejects duplicate field names).
 */
public class BaseBean {

    public static Gson gson = new Gson();

    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}

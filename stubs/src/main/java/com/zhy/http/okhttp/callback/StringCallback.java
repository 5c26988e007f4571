package com.zhy.http.okhttp.callback;

import okhttp3.Request;

/**
 * Stand-in for the okhttputils library: answer of an asynchronous call, on the main thread.
 * onResponse gets the body of a successful reply; onError gets the request (null when it could
 * not be built) and the failure.
 */
public abstract class StringCallback {

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(String response);
}

package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Stand-in for the okhttputils library: collects url, headers and params of one request; the
 * setters chain in any order. A header or param with a null value is left out.
 */
public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {
    protected String url;
    protected final List<String[]> headers = new ArrayList<>();
    protected final List<String[]> params = new ArrayList<>();

    public B url(String url) {
        this.url = url;
        return self();
    }

    public B addHeader(String name, String value) {
        if (value != null) {
            headers.add(new String[]{name, value});
        }
        return self();
    }

    public B addParams(String key, String value) {
        if (value != null) {
            params.add(new String[]{key, value});
        }
        return self();
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * Throws IllegalArgumentException for a url okhttp3 cannot parse.
     */
    public abstract Request createRequest();

    protected Request.Builder newRequestBuilder() {
        Request.Builder builder = new Request.Builder();
        for (String[] header : headers) {
            builder.addHeader(header[0], header[1]);
        }
        return builder;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }
}

package com.zhy.http.okhttp.builder;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Stand-in for the okhttputils library: a GET request; the params go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public Request createRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (String[] param : params) {
            urlBuilder.addQueryParameter(param[0], param[1]);
        }
        return newRequestBuilder().url(urlBuilder.build()).get().build();
    }
}

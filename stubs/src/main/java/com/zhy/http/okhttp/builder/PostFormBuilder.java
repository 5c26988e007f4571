package com.zhy.http.okhttp.builder;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Stand-in for the okhttputils library: a POST request; the params go into a form body.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public Request createRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (String[] param : params) {
            body.add(param[0], param[1]);
        }
        return newRequestBuilder().url(HttpUrl.get(url)).post(body.build()).build();
    }
}

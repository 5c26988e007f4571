/*
 * Builds the okhttp3 Request from the builder only when a call is run, not in the constructor, so
 * builder changes made after build() still reach the request.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the okhttputils library: a built request, run either blocking (execute()) or in
 * the background with a StringCallback answered on the main thread. A url that cannot be parsed
 * fails like a network error.
 */
public class RequestCall {
    private final OkHttpRequestBuilder<?> builder;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public Response execute() throws IOException {
        return OkHttpUtils.getOkHttpClient().newCall(createRequest()).execute();
    }

    public void execute(final StringCallback callback) {
        Request request;
        try {
            request = createRequest();
        } catch (IOException e) {
            sendError(callback, null, e);
            return;
        }
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call.request(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final String text = body.string();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(text);
                        }
                    });
                } catch (IOException e) {
                    sendError(callback, call.request(), e);
                }
            }
        });
    }

    private Request createRequest() throws IOException {
        try {
            return builder.createRequest();
        } catch (IllegalArgumentException e) {
            throw new IOException("bad request: " + e.getMessage(), e);
        }
    }

    private static void sendError(final StringCallback callback, final Request request, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }
}

// Small stand-in for OkGo's PostRequest (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    private final String url;
    private final HttpHeaders headers = new HttpHeaders();
    private Object tag;
    private String json;

    /** Starts with a copy of OkGo's common headers. */
    public PostRequest(String url) {
        this.url = url;
        headers(OkGo.getInstance().getCommonHeaders());
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Drops every header gathered so far, the common ones included. */
    public PostRequest<T> removeAllHeaders() {
        headers.clear();
        return this;
    }

    public PostRequest<T> headers(HttpHeaders headers) {
        this.headers.put(headers);
        return this;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    /**
     * Sends the request on an OkHttp thread, converts the response there and delivers onSuccess or
     * onError, then onFinish, on the main thread.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(Callback<?> callback) {
        final Callback cb = callback;
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> e : headers.toMap().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        builder.post(RequestBody.create(MEDIA_TYPE_JSON, json == null ? "" : json));
        final Request request = builder.build();
        enqueue(cb, request, OkGo.getInstance().getRetryCount());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void enqueue(final Callback cb, final Request request, final int retriesLeft) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This stub retries any IOException and still sends onError for a canceled call,
                // while OkGo retries only socket timeouts and reports nothing for a canceled call.
                if (retriesLeft > 0 && !call.isCanceled()) {
                    enqueue(cb, request, retriesLeft - 1);
                    return;
                }
                deliver(cb, Response.error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    int code = raw.code();
                    if (code == 404 || code >= 500) {
                        deliver(cb, Response.error(new IOException("HTTP " + code + " " + raw.message()), raw));
                        return;
                    }
                    Object body;
                    try {
                        body = cb.convertResponse(raw);
                    } catch (Throwable t) {
                        deliver(cb, Response.error(t, raw));
                        return;
                    }
                    deliver(cb, Response.success(body, raw));
                } finally {
                    raw.close();
                }
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(final Callback cb, final Response response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (response.isSuccessful()) {
                        cb.onSuccess(response);
                    } else {
                        cb.onError(response);
                    }
                } finally {
                    cb.onFinish();
                }
            }
        });
    }
}

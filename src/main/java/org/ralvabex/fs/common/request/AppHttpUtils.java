/*
 * Sets up OkGo's shared headers and posts JSON bodies through OkGo. updateAuthorization keeps the
 * authorities header in OkGo's common headers, and the request methods then carry it. Every
 * request method serializes params with JsonUtils and passes the reply to a DefaultCallback.
 */
package org.ralvabex.fs.common.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;

import org.ralvabex.fs.common.utils.JsonUtils;

public class AppHttpUtils {
    private final static String TAG = "AppHttpUtils";

    /**
     * An instance of a class with no fields, sent as params by the overload that takes none.
     */
    private static EmptyClass EMPTY_INSTANCE = new EmptyClass();

    public static void updateAuthorization(String authorization) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Content-Type", "application/json");
        headers.put("authorities", authorization);

        // Content-Type is only added here, when no common headers exist yet. Later calls only put
        // or remove authorities, so a null authorization clears the login header.
        if (OkGo.getInstance().getCommonHeaders() != null) {
            if (authorization == null) {
                OkGo.getInstance().getCommonHeaders().remove("authorities");
            }else {
                OkGo.getInstance().getCommonHeaders().put("authorities", authorization);
            }
        }else {
            OkGo.getInstance().addCommonHeaders(headers);
        }

    }

    public static <T> void request(String url, DefaultCallback<T> callback) {
        request(url, EMPTY_INSTANCE, callback);
    }

    public static <T> void request(String url, Object params, DefaultCallback<T> callback) {
        request(url, params, callback, "client");
    }

    /**
     * The tag lets OkGo cancel requests by tag. The two shorter overloads use client.
     */
    public static <T> void request(String url, Object params, DefaultCallback<T> callback, String tag) {
        ((PostRequest) ((PostRequest) OkGo.<T>post(url).tag(tag)).upJson(JsonUtils.toJson(params))).execute(callback);
    }

    /**
     * Drops every header on this request and sets an empty header set before posting with the tag
     * client.
     */
    public static <T> void singleRequest(String url, Object params, DefaultCallback<T> callback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<T>post(url).removeAllHeaders()).headers(new HttpHeaders()).tag("client")).upJson(JsonUtils.toJson(params))).execute(callback);
    }

    private static class EmptyClass {
    }
}

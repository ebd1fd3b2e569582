/*
 * Turns an OkGo string response into a typed result and reports the outcome through success, API
 * failure, request failure, network failure and finish hooks. convertResponse reads the body text.
 * onSuccess then parses it as a JSON envelope with code, result and msg fields, converts result to
 * classOfT with JsonUtils and calls the matching hooks. OkGo errors go through onError, and every
 * request ends in onRequestFinish.
 */
package org.ralvabex.fs.common.request;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import org.ralvabex.fs.common.utils.JsonUtils;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallback<T> extends AbsCallback<String> {
    private final static String TAG = JsonCallback.class.getSimpleName();

    /**
     * Target type for result. String and Boolean each get their own handling in onSuccess.
     */
    private Class<T> classOfT;
    private int code;
    private String msg;
    private long timestamp;

    public JsonCallback(Class<T> classOfT) {
        this.classOfT = classOfT;
    }

    /**
     * Final, so subclasses only receive the parsed outcome through the abstract hooks.
     */
    @Override
    public final void onSuccess(Response<String> response) {
        String data = response.body();
        Log.d(TAG, "onSuccess: " + data);

        T t;
        try {
            JSONObject jsonObject = new JSONObject(data);

            // optInt yields 0 when code is absent, so such a reply takes the failure branch.
            int code = jsonObject.optInt("code");
            if (code >= 1000) {
                // Identity check on the class: String takes the raw result text without Gson
                // parsing.
                if(classOfT == String.class) {
                    t = (T) jsonObject.optString("result");
                }else {
                    String result = jsonObject.optString("result");
                    if(classOfT == Boolean.class) {
                        t = JsonUtils.fromJson(result, classOfT);
                    } else {
                        // Object results contain "{" and list results start with "[", even an
                        // empty one. Plain values are wrapped as {"content": ...} so classOfT can
                        // read them from a content field.
                        if (result == null || result.contains("{") || result.startsWith("[")) {
                            t = JsonUtils.fromJson(result, classOfT);
                        } else {
                            // Example: result abc with a model class becomes {"content":"abc"} and
                            // is read into that class's content field.
                            t = JsonUtils.fromJson("{\"content\":\"" + jsonObject.optString("result")+ "\"}", classOfT);
                        }
                    }
                }
                onRequestSuccess(t);
            } else {
                String msg = jsonObject.optString("msg");
                // For example, a reply with code 0, status 403 and message x is reported as code
                // 403 with message x. Access Denied text is then swapped for a fixed login prompt.
                if ("403".equals(jsonObject.optString("status"))) {
                    code = 403;
                    msg = jsonObject.optString("message");
                }
                if ("Access Denied".equals(msg)) {
                    msg = "请登录";
                }
                // The API hook runs first and then the general request-failure hook, so
                // DefaultCallback both checks the login and shows a toast.
                onApiFail(code, msg);
                onRequestFail(msg);
            }
        } catch (JSONException e) {
            // Reached when the body is not a JSON object, such as the empty string convertResponse
            // returns for a missing body. All three failure hooks run, and the net hook is tagged
            // jsonError.
            e.printStackTrace();
            onApiFail(code, msg);
            onRequestFail(msg);
            onNetFail(e, "jsonError");
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            onApiFail(code, msg);
            onRequestFail(msg);
            onNetFail(e, "jsonError");
        }

    }

    public abstract void onRequestSuccess(T message);

    public abstract void onApiFail(int code, String message);

    public abstract void onNetFail(Throwable throwable, String message);

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        // A null response, a null body or empty text gives an empty string, which onSuccess then
        // fails to parse.
        if (response != null && response.body() != null) {
            String data = response.body().string();
            if (TextUtils.isEmpty(data)) {
                return "";
            }
            return data;
        }
        return "";
    }

    @Override
    public void onFinish() {
        super.onFinish();
        onRequestFinish();
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        onNetFail(response.getException(), "访问失败");
        onRequestFail("访问失败");
    }

    public abstract void onRequestFail(String message);

    public abstract void onRequestFinish();
}

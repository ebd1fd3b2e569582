/*
 * Parses OkGo string responses whose payload sits under a data field and converts it to classOfT
 * with JsonUtils. Unlike JsonCallback, there is no code check: a non-null converted value counts
 * as success and anything else as failure. Body reading, OkGo errors and the finish hook work as
 * in JsonCallback.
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

public abstract class PGYCallback<T> extends AbsCallback<String> {
    private final static String TAG = PGYCallback.class.getSimpleName();

    private Class<T> classOfT;

    public PGYCallback(Class<T> classOfT) {
        this.classOfT = classOfT;
    }

    @Override
    public void onSuccess(Response<String> response) {
        String message = response.body();
        // A null body triggers no hook call at all. convertResponse itself returns an empty string
        // rather than null.
        if(message != null) {
            Log.d(TAG, "onSuccess: " + message);
            T t;
            try {
                JSONObject jsonObject = new JSONObject(message);
                message = jsonObject.optString("data");
                t = JsonUtils.fromJson(message, classOfT);
                // A null conversion is reported only through onRequestFail, with a fixed message.
                if (t != null) {
                    onRequestSuccess(t);
                }else {
                    onRequestFail("查询失败");
                }
            } catch (JSONException e) {
                // For a malformed envelope, the request-failure hook runs first and then the net
                // hook, tagged jsonError.
                e.printStackTrace();
                onRequestFail("查询失败");
                onNetFail(e, "jsonError");
            } catch (JsonSyntaxException e) {
                // A Gson syntax error in data reaches only onNetFail; onRequestFail is not called
                // for it.
                e.printStackTrace();
                onNetFail(e, "jsonError");
            }
        }
    }

    public abstract void onRequestSuccess(T message);

    public abstract void onApiFail(int code, String message);

    public abstract void onNetFail(Throwable throwable, String message);

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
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
        // On a network or HTTP error, the net hook gets OkGo's exception and onRequestFail gets a
        // fixed message.
        super.onError(response);
        onNetFail(response.getException(), "访问失败");
        onRequestFail("访问失败");
    }

    public abstract void onRequestFail(String message);

    public abstract void onRequestFinish();
}

/*
 * Gives JsonCallback's hooks default behavior. Each hook logs, API failures go to
 * LoginUtils.validLogin with their code and message, and request failures are shown to the user as
 * a short toast. Subclasses pass the target class and override only the hooks they need, such as
 * onRequestSuccess.
 */
package org.ralvabex.fs.common.request;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.common.utils.LoginUtils;

public class DefaultCallback<T> extends JsonCallback<T> {
    private static final String TAG = DefaultCallback.class.getSimpleName();

    public DefaultCallback (Class<T> classOfT) {
        super(classOfT);
    }

    @Override
    public void onRequestSuccess(T t) {
        Log.d(TAG, "onRequestSuccess: ");
    }

    @Override
    public void onApiFail(int code, String message) {
        Log.d(TAG, "onApiFail: ");
        LoginUtils.validLogin(code, message);
    }

    @Override
    public void onNetFail(Throwable throwable, String message) {
        Log.d(TAG, "onNetFail: ");
    }

    @Override
    public void onRequestFail(String message) {
        Log.d(TAG, "onRequestFail: ");
        // Takes the context from ContextUtils, because the callback holds no context of its own.
        Context context = ContextUtils.getContext();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestFinish() {
        Log.d(TAG, "onRequestFinish: ");
    }
}

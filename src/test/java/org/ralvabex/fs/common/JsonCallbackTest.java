/*
 * Sends two requests through AppHttpUtils whose responses carry a plain value in "result". The
 * order id is checked as delivered to a String callback, and the SMS code id as delivered to
 * LoginCtoModel's content. Callbacks run later on the main looper, so each value is caught in an
 * AtomicReference and the test waits until it is set.
 */
package org.ralvabex.fs.common;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.request.Urls;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.BackendStandIn;

/** Plain results (an order id, an SMS code id) reach the callbacks from the response's "result". */
@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest {

    @Test
    public void plainResultsReachTheCallback() {
        // The login stores the test user's token, which these requests send.
        TestSupport.loginAsTestUser();

        AtomicReference<String> orderId = new AtomicReference<>();
        AppHttpUtils.request(Urls.EDUCLASS_SUBMIT, Collections.singletonMap("educlassId", "E1"),
                new DefaultCallback<String>(String.class) {
                    @Override
                    public void onRequestSuccess(String s) {
                        orderId.set(s);
                    }
                });
        TestSupport.waitUntil(() -> orderId.get() != null);
        // EO1 is the order id the backend is expected to return for class E1.
        assertEquals("EO1", orderId.get());

        AtomicReference<LoginCtoModel> sms = new AtomicReference<>();
        AppHttpUtils.request(Urls.SMS_SEND_BIND, Collections.singletonMap("phone", "13800138001"),
                new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {
                    @Override
                    public void onRequestSuccess(LoginCtoModel model) {
                        sms.set(model);
                    }
                });
        TestSupport.waitUntil(() -> sms.get() != null);
        String smsId;
        // The newest SMS code is the last element of smsCodes, read under the lock. The model's
        // content must equal that code's id.
        synchronized (BackendStandIn.LOCK) {
            JsonArray codes = BackendStandIn.store().getAsJsonArray("smsCodes");
            smsId = codes.get(codes.size() - 1).getAsJsonObject().get("id").getAsString();
        }
        assertEquals(smsId, sms.get().getContent());
    }
}

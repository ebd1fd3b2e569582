/*
 * Drives the payment-channel list for order O101 under Robolectric against the BackendStandIn
 * store. It taps a channel row by its visible title, then checks toasts, the stored payments and
 * orders records, and whether the activity finishes. setUp resets the store and logs in before the
 * activity is built, so every test starts from the same seeded order and waits until two channel
 * rows are shown. The WeChat test feeds SDK responses through the default EventBus and registers
 * itself only around the successful post, so onNotify can record the success broadcast.
 */
package org.ralvabex.fs.shopSystem.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.shopSystem.ShopAViews;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.ralvabex.fs.shopSystem.pay.list.ShopPayListActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ShopPayTest {
    /**
     * Rebuilt in setUp for every test; tap and the assertions read its views and finishing state.
     */
    private Activity pay;
    /**
     * Set only by onNotify, which receives events only while the test is registered on the default
     * bus.
     */
    private boolean paidNotified;

    @Before
    public void setUp() {
        TestSupport.backend();
        // Resetting before login and before the activity is built means the channel list loads
        // from fresh seeded data with a logged-in user.
        BackendStandIn.reset();
        TestSupport.loginAsTestUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopPayListActivity.class);
        intent.putExtra("ORDER_ID", "O101");
        pay = Robolectric.buildActivity(ShopPayListActivity.class, intent).setup().get();
        // The rows arrive asynchronously after setup, so the test blocks until both channels are
        // listed before any tap.
        TestSupport.waitUntil(() -> ShopAViews.texts(pay, R.id.act_shop_pay_item_title).size() == 2);
        TestSupport.settle();
    }

    /**
     * Finds the title's position among all shown titles and clicks the row holding that title
     * view; an unknown title gives -1 and get then throws.
     */
    private void tap(String title) {
        int i = ShopAViews.texts(pay, R.id.act_shop_pay_item_title).indexOf(title);
        ShopAViews.row(ShopAViews.all(pay, R.id.act_shop_pay_item_title).get(i)).performClick();
    }

    @Test
    public void alipayEndsUnpaid() {
        tap("支付宝支付");
        TestSupport.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A payment record with channel alipay exists even though the payment failed.
        assertTrue(ShopAViews.stored("payments", "channel", "alipay") != null);
        // The order's status stays 1, showing that the failed payment did not change the order.
        assertEquals(1, ShopAViews.stored("orders", "id", "O101").get("status").getAsInt());
        assertFalse(pay.isFinishing());
    }

    /**
     * Flags the order-paid broadcast; other notification types are ignored.
     */
    @Subscribe
    public void onNotify(EventBusNotify notify) {
        if (EventBusNotifyTypeEnum.OrderPaySuccess.equals(notify.getType())) {
            paidNotified = true;
        }
    }

    @Test
    public void wechatCancelledThenPaid() {
        tap("微信支付");
        TestSupport.waitUntil(() -> ShopAViews.stored("payments", "channel", "wechat") != null);
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        // A user-cancel response is posted the same way the WeChat SDK callback would reach the
        // app, as a WXPAY notification.
        EventBus.getDefault().post(new EventBusNotify(EventBusNotifyTypeEnum.WXPAY, resp));
        TestSupport.waitUntil(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        // Registering only now means paidNotified can only be set by the successful response
        // below, not by the cancel above.
        EventBus.getDefault().register(this);
        try {
            resp = new PayResp();
            resp.errCode = PayResp.ErrCode.ERR_OK;
            EventBus.getDefault().post(new EventBusNotify(EventBusNotifyTypeEnum.WXPAY, resp));
            TestSupport.waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Unregistering in finally keeps this test instance off the shared default bus even
            // when the wait fails.
            EventBus.getDefault().unregister(this);
        }
        assertTrue(pay.isFinishing());
        assertTrue(paidNotified);
    }
}

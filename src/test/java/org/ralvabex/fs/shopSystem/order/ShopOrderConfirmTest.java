/*
 * Robolectric tests of the order confirm screen. The confirm helper gets the model by calling
 * ShopOrderService as the cart (confirm) or buy now (singleConfirm) would, then opens the screen
 * with ShopB.open. It waits for submit to become enabled and checks the address name and the
 * total. The submit helper clicks submit and expects the payment screen with an ORDER_ID. It also
 * expects the confirm screen to finish and the new order to be stored with status 1. One test
 * orders from the cart with the default address, the other buys one item after an address is
 * picked through EventBus.
 */
package org.ralvabex.fs.shopSystem.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressModel;
import org.ralvabex.fs.shopSystem.address.list.ShopAddressListActivity;
import org.ralvabex.fs.shopSystem.cart.dto.SubmitCartDTO;
import org.ralvabex.fs.shopSystem.cart.dto.SubmitCartListDTO;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.ralvabex.fs.shopSystem.order.confirm.ShopOrderConfirmActivity;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderConfirmCartModel;
import org.ralvabex.fs.shopSystem.order.service.ShopOrderService;
import org.ralvabex.fs.shopSystem.pay.list.ShopPayListActivity;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderConfirmTest {

    @Before
    public void setUp() {
        // Resets the stored records and logs in, so cart records CT1 and CT2 and addresses AD1 and
        // AD3 exist.
        ShopB.login();
    }

    /**
     * Builds one request line. id is the cart record id and is null for buy now.
     */
    private static SubmitCartDTO line(String id, String goodsId, int num) {
        SubmitCartDTO d = new SubmitCartDTO();
        d.setId(id);
        d.setGoodsId(goodsId);
        d.setNum(num);
        return d;
    }

    /** Opens the confirm screen with the model the cart (mall/order/confirm) or buy now (singleConfirm) hands it. */
    private static Activity confirm(boolean fromCart) {
        // A lambda can capture only effectively final locals, so the callback stores the model in
        // this holder for the wait and the open below.
        AtomicReference<ShopOrderConfirmCartModel> model = new AtomicReference<>();
        // Only the success path records a model. The wait on the next lines ends once that has
        // happened.
        DefaultCallback<ShopOrderConfirmCartModel> cb = new DefaultCallback<ShopOrderConfirmCartModel>(ShopOrderConfirmCartModel.class) {
            @Override
            public void onRequestSuccess(ShopOrderConfirmCartModel m) {
                model.set(m);
            }
        };
        if (fromCart) {
            SubmitCartListDTO dto = new SubmitCartListDTO();
            // Two cart lines: CT1 with goods G1 × 2, and CT2 with goods G2 × 1.
            dto.setItems(Arrays.asList(line("CT1", "G1", 2), line("CT2", "G2", 1)));
            ShopOrderService.confirm(dto, cb);
        } else {
            // Buy now has no cart record, so the line has no id.
            ShopOrderService.singleConfirm(line(null, "G3", 1), cb);
        }
        TestSupport.waitUntil(() -> model.get() != null);
        Activity a = ShopB.open(ShopOrderConfirmActivity.class, model.get());
        // Submit becoming enabled is taken as the sign that the screen finished loading.
        TestSupport.waitUntil(() -> a.findViewById(R.id.act_shop_order_confirm_submit).isEnabled());
        // "张三" is the address the screen picks before any choice is made.
        assertEquals("张三", ((TextView) a.findViewById(R.id.act_shop_order_confirm_address_name)).getText().toString());
        // The total must read "￥" followed by payAmount exactly as its string form gives it.
        assertEquals("￥" + model.get().getPayAmount(), ((TextView) a.findViewById(R.id.act_shop_order_confirm_total_price)).getText().toString());
        return a;
    }

    /** Submits and returns the new order, checking the payment screen opened for it. */
    private static JsonObject submit(Activity a) {
        a.findViewById(R.id.act_shop_order_confirm_submit).performClick();
        TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopPayListActivity.class.getName(), pay.getComponent().getClassName());
        // A successful submit closes the confirm screen as it starts payment.
        assertTrue(a.isFinishing());
        // The payment screen receives the new order's id in its ORDER_ID extra.
        JsonObject order = ShopB.find("orders", pay.getStringExtra("ORDER_ID"));
        assertEquals(1, order.get("status").getAsInt());
        return order;
    }

    @Test
    public void fromCartWithDefaultAddress() {
        Activity a = confirm(true);
        assertTrue(ShopB.text(a, "爱心保温杯") != null && ShopB.text(a, "环保购物袋") != null);
        JsonObject order = submit(a);
        // The stored order's receiver is the default address AD1.
        assertEquals("AD1", order.getAsJsonObject("receiver").get("id").getAsString());
        assertEquals(2, order.getAsJsonArray("items").size());
        // Ordering from the cart removes cart record CT1 from the store.
        assertNull(ShopB.find("carts", "CT1"));
    }

    @Test
    public void buyNowWithPickedAddress() {
        Activity a = confirm(false);
        // The address button starts the address list. The test doesn't open that list but posts
        // the selection event itself.
        a.findViewById(R.id.act_shop_order_confirm_address_ok).performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopAddressListActivity.class.getName(), list.getComponent().getClassName());
        ShopAddressModel picked = new Gson().fromJson(ShopB.find("addresses", "AD3"), ShopAddressModel.class);
        // An AddressSelect event carrying AD3 replaces the address. The screen then shows its name
        // "王五".
        EventBus.getDefault().post(new EventBusNotify(EventBusNotifyTypeEnum.AddressSelect, picked));
        TestSupport.waitUntil(() -> ShopB.text(a, "王五") != null);
        JsonObject order = submit(a);
        assertEquals("AD3", order.getAsJsonObject("receiver").get("id").getAsString());
        // The single line of a buy-now order carries the bought goods G3.
        assertEquals("G3", order.getAsJsonArray("items").get(0).getAsJsonObject().get("goodsId").getAsString());
    }
}

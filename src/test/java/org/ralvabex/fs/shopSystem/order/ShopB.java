/*
 * Static helpers shared by the order and after-sale tests. find copies one record out of
 * BackendStandIn's store while holding its LOCK, and order and status build on find. text searches
 * visible views depth-first for an exact text, and tap waits for such a text and then clicks it.
 * ok presses the positive button of the latest dialog. open and next build a screen from an intent
 * through show, which settles after setup.
 */
package org.ralvabex.fs.shopSystem.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.ralvabex.fs.TestSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.Serializable;

import standin.backend.BackendStandIn;

/** Shared steps of the order and after-sale tests: a stored record, a shown text, a dialog, the next screen. */
public final class ShopB {
    /**
     * The constructor is private, so no instances can be made.
     */
    private ShopB() {
    }

    /**
     * Every setUp in the order and after-sale tests calls this, so each test starts from the same
     * reset records.
     */
    public static void login() {
        TestSupport.backend();
        BackendStandIn.reset();
        TestSupport.loginAsTestUser();
    }

    public static JsonObject find(String coll, String id) {
        // The store is scanned under BackendStandIn.LOCK, so the scan doesn't interleave with
        // other code that locks it.
        synchronized (BackendStandIn.LOCK) {
            for (JsonElement e : BackendStandIn.store().getAsJsonArray(coll)) {
                // A record without an "id" member makes get return null, and getAsString then
                // throws.
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    // A deep copy is returned, so asserts read a snapshot and edits to it never
                    // reach the store.
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        // Returns null when no record matches. status then throws, and order hands null to Gson.
        return null;
    }

    /** An order as the order list hands it to the detail screen. */
    public static org.ralvabex.fs.shopSystem.order.model.ShopOrderModel order(String id) {
        return new com.google.gson.Gson().fromJson(find("orders", id), org.ralvabex.fs.shopSystem.order.model.ShopOrderModel.class);
    }

    public static int status(String coll, String id) {
        // Throws if the record is missing or has no "status".
        return find(coll, id).get("status").getAsInt();
    }

    /** The first shown TextView whose text is exactly this one. */
    public static TextView text(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree, so hidden buttons count as absent
        // for the assertNull checks.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact, spaces included, so "    详情    " and "详情" are different texts.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            // Children are searched in order, depth-first, and the first match wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    public static TextView text(Activity a, String text) {
        // The search starts at the activity's own decor view, so dialog windows are not searched.
        return text(a.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        // The text is looked up a second time after the wait and then clicked. This assumes it is
        // still shown at that point.
        TestSupport.waitUntil(() -> text(root, text) != null);
        text(root, text).performClick();
    }

    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Presses 确定 on the dialog just shown. */
    public static void ok() {
        // If no dialog has been shown, d is null and the call throws.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    public static <T extends Activity> T open(Class<T> c, Serializable model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
        // The model travels under the "MODEL" extra.
        intent.putExtra("MODEL", model);
        return show(c, intent);
    }

    /** Opens the screen the given one just started, which must be of class c. */
    public static <T extends Activity> T next(Activity from, Class<T> c) {
        // peek leaves the intent in place, and get then takes it. A second next on the same screen
        // therefore sees the intent started after this one.
        TestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The test fails here if a different screen was started.
        org.junit.Assert.assertEquals(c.getName(), intent.getComponent().getClassName());
        return show(c, intent);
    }

    private static <T extends Activity> T show(Class<T> c, Intent intent) {
        // setup takes the activity through create, start and resume before settle runs.
        T a = Robolectric.buildActivity(c, intent).setup().get();
        TestSupport.settle();
        return a;
    }
}

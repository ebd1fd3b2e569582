package org.ralvabex.fs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.user.UserInfoCtoModel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;

/** Shared test steps: the backend stand-in, letting the main looper run in real time, a login. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The backend stand-in, started once (on the port of fs.api.host). */
    public static String backend() {
        return BackendStandIn.startOnce();
    }

    /** The backend stand-in's routes by path: a test takes one out for a moment to make its request fail. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> routes() throws ReflectiveOperationException {
        Field field = BackendStandIn.class.getDeclaredField("routes");
        field.setAccessible(true);
        return (Map<String, Object>) field.get(null);
    }

    /** Lets the main looper and its clock run, as on a device, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        backend();
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            step();
        }
    }

    /** Lets pending requests and posted work finish (about half a second). */
    public static void settle() {
        backend();
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Taps a view; the looper runs first, since ButterKnife takes a tap only after its last one is done. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Scrolls the list down, page after page as it loads, until the row at the position is shown; returns it. */
    public static View rowAt(RecyclerView rv, int position) {
        waitUntil(() -> {
            rv.scrollToPosition(Math.min(position, rv.getAdapter().getItemCount() - 1));
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row whose title view shows the title, scrolling the list for it; returns the screen it opens. */
    public static Intent tapRow(Activity activity, int titleId, String title) {
        RecyclerView rv = ((AbsListActivity<?>) activity).getRecyclerView().getRecyclerView();
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rowAt(rv, i);
            if (title.equals(((TextView) row.findViewById(titleId)).getText().toString())) {
                row.performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Signs the seed user "test" in and stores its token and profile as the login screen does. */
    public static UserInfoCtoModel loginAsTestUser() {
        backend();
        String token = BackendStandIn.tokenFor("test");
        AppPref.getInstance().setAuthorization(token);
        AppHttpUtils.updateAuthorization(token);
        UserInfoCtoModel user = null;
        synchronized (BackendStandIn.LOCK) {
            for (JsonElement e : BackendStandIn.store().getAsJsonArray("users")) {
                if ("test".equals(e.getAsJsonObject().get("username").getAsString())) {
                    user = new Gson().fromJson(e, UserInfoCtoModel.class);
                }
            }
        }
        AppPref.getInstance().setUserInfo(user);
        return user;
    }
}

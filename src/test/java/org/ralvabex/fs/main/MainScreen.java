package org.ralvabex.fs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.push.NotifycationExtraModel;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test steps for the main screen and its tabs: launch, pick a tab, find and tap what it shows. */
public final class MainScreen {
    private MainScreen() {
    }

    /** A fresh process state: no user, no link left by an earlier test. */
    public static void reset() {
        TestSupport.backend();
        EventBus.getDefault().removeStickyEvent(NotifycationExtraModel.class);
        AppPref.getInstance().clear();
        AppPref.getInstance().clearAuthAndUser();
    }

    public static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Selects tab i and returns its page once the page's view exists. */
    public static View tab(MainActivity activity, int i) {
        ((TabLayout) activity.findViewById(R.id.act_main_tl)).getTabAt(i).select();
        ViewPager pager = activity.findViewById(R.id.act_main_vp);
        Fragment page = ((MainFragmentAdapter) pager.getAdapter()).getItem(i);
        TestSupport.waitUntil(() -> page.getView() != null);
        return page.getView();
    }

    /** The TextView under root showing exactly text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root (itself included) with id, or null. */
    public static View first(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root that reacts to a tap, or null. */
    public static View clickable(View root) {
        if (root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps view as a user would: on it, or on the nearest tappable view around it. */
    public static void tap(View view) {
        assertNotNull(view);
        View v = view;
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // ButterKnife takes the next tap only after its re-enable message has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for text under root, then taps it. */
    public static void tap(View root, String text) {
        TestSupport.waitUntil(() -> text(root, text) != null);
        tap(text(root, text));
    }

    /** The screen started last (from the activity or the application), checked against expected. */
    public static Intent started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}

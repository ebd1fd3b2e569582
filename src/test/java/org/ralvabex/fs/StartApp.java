/*
 * Runs the app's launch flow under Robolectric as a JUnit test. It brings up the backend through
 * TestSupport, sets up StartActivity and accepts the protocol dialog if one is showing. It then
 * keeps launching whichever activity was started last, until a while passes with no new start. The
 * last activity is reported by class name and the texts of its shown TextViews, and its decor view
 * is drawn into a PNG file.
 */
package org.ralvabex.fs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.start.StartActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README: mvn -Pstart test), not part of the test run: starts the backend
 * stand-in, launches StartActivity under Robolectric as a device would, accepts the protocol
 * dialog, follows the screens it starts, then prints the resumed screen's class and visible texts
 * and writes a PNG of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The backend is brought up before the first activity is built, since the launch screens
        // send requests to it.
        TestSupport.backend();
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Lets work posted during setup run before the dialog is looked up.
        TestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both the dialog and its button are optional; when either is missing the flow continues
        // without a click.
        if (dialog != null && dialog.isShowing()) {
            View ok = dialog.findViewById(R.id.protocol_dialog_ok);
            if (ok != null) {
                ok.performClick();
            }
        }
        // Runs at most 20 rounds. Quiet rounds with i from 0 to 5 keep waiting, and the first
        // quiet round after that ends the loop, which gives slow screens time to start the next
        // activity.
        for (int i = 0; i < 20; i++) {
            TestSupport.settle();
            Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (next == null) {
                if (i > 5) {
                    break;
                }
                continue;
            }
            // Each started intent is built and set up as a live activity, which then replaces the
            // one that gets inspected.
            Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(c, next).setup().get();
        }
        TestSupport.settle();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Resumed screen: " + activity.getClass().getName());
        System.out.println("Visible texts: " + texts);
        // Math.max with 1 keeps createBitmap from failing when the root has not been laid out and
        // has zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png");
        // Creates the target directory if it does not exist yet.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Depth-first walk that appends the text of each shown, non-empty TextView as " [text]",
     * giving for example " [OK] [Cancel]"; a view that is not shown is skipped together with its
     * whole subtree.
     */
    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

/*
 * Walks the app from the manifest's launcher activity as a waiting user would. Each step builds
 * the activity named by the current intent and lets the main looper run for five seconds of
 * simulated time. It then records the visible texts and a PNG of the decor view, and takes the
 * activity that screen started as the next intent. The walk stops when a screen starts nothing or
 * after ten screens, and StandInServerRule supplies the server for every call.
 */
package co.evdetia.khandevaneh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the host's part of running the app. Launches the launcher activity of the manifest
 * against the stand-in server, follows each activity the app starts until one waits for the user,
 * and for each prints its class and visible texts and writes a screenshot to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File screens = new File("target/screens");
        // The result of mkdirs is ignored, so a directory left by an earlier run is simply reused.
        screens.mkdirs();
        // intent becomes null when a screen started no activity, which ends the walk. The step
        // bound stops a loop of screens after ten.
        for (int step = 1; intent != null && step <= 10; step++) {
            // asSubclass throws ClassCastException if the component named in the intent is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed along so the activity sees the extras the previous screen put
            // into it.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Lets the screen's timers and server calls run, as a user would wait for them.
            for (int i = 0; i < 20; i++) {
                // Twenty rounds of 250 ms advance the looper clock by 5 s. The real 50 ms sleep in
                // each round gives background threads, such as network calls, time to post their
                // results to the looper.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            // Prints lines such as "[start] 1. <class name> [text, text]", one per screen.
            System.out.println("[start] " + step + ". " + type.getName() + " " + texts);
            // Files are named by step and simple class name, for example "1-SplashActivity.png",
            // so they sort in visit order.
            File png = new File(screens, step + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                screenshot(root).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Only the first activity this screen queued is followed; later ones are ignored.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown())
            return;
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }

    private static Bitmap screenshot(View root) {
        // A view that was never laid out has width or height 0, which createBitmap rejects, so
        // 480×800 is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // With the NATIVE graphics mode set on the class, draw renders real pixels into the
        // bitmap.
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}

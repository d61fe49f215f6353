/*
 * Walks the app's chain of screens from the launcher intent, as a smoke run rather than a check,
 * because nothing is asserted. The server is started from the stored data and its URL is published
 * through a system property before any activity exists. Each screen is then built from the intent
 * the previous one started, the looper is run until that screen starts another one, and the screen
 * is drawn to a PNG. The walk ends after ten screens, when a screen starts nothing within its
 * wait, or when the intent it starts names no component.
 */
package com.dalvirex.qm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalvirex.baseproject.BasePre;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import qmserver.Server;
import qmserver.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: the stand-in server, then the launcher activity through the
 * manifest's launcher intent, following each screen the app opens by itself and writing a
 * screenshot of it to target/screens/.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Server server = new Server(Store.load()).start(0);
        // Set before any activity is built, so the first screen's requests already go to this
        // server.
        System.setProperty(BasePre.SERVER_PROPERTY, server.url());
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The cap of ten screens keeps two screens that open each other from looping forever.
        for (int n = 1; intent != null && n <= 10; n++) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("[start] screen " + n + ": " + type.getName());
            // Cleared so that the inner loop waits for this screen's own next intent.
            intent = null;
            // Up to 100 rounds of 500 ms looper time, each with a 20 ms real sleep, let work on
            // other threads post back. That gives at most 50 s of looper time per screen.
            for (int i = 0; i < 100 && intent == null; i++) {
                ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(20);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            screenshot(activity, new File(screens, n + "-" + type.getSimpleName() + ".png"));
            // An implicit intent, such as a view action, cannot be built as an activity here, so
            // it is logged and ends the walk.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("[start] " + type.getSimpleName() + " asked for " + intent);
                intent = null;
            }
        }
        server.stop();
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        // The root is measured and laid out at exactly 1080×1920 so that the drawing fills the
        // bitmap of the same size, whatever size the window had.
        View root = activity.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot " + file);
    }
}

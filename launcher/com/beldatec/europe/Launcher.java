package com.beldatec.europe;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import servicehost.ServiceHost;

/**
 * Starts the app as Android would, on this machine: the service host's replacement on loopback,
 * then the launcher activity of the manifest under Robolectric, with the location permission
 * granted as a user grants it. Once the home screen has loaded from the replacement it saves a
 * screenshot (system property screenshot, default target/screenshot.png) and prints the texts
 * on the screen. Run through the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void launch() throws Exception {
        // Port 0 lets the system pick a free port, so a second run never clashes with one still
        // bound. The real port is read back from the host.
        ServiceHost host = ServiceHost.start(0);
        // Set before the activity is built, so anything that reads europe.host during start-up
        // sees the replacement's port.
        System.setProperty("europe.host", "http://127.0.0.1:" + host.getPort());
        Application app = RuntimeEnvironment.getApplication();
        // Granted before setup, so the launcher activity already holds both location permissions
        // when it first checks them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // getLaunchIntentForPackage returns null when the manifest has no launcher activity. The
        // next line then throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, intent).setup().get();
        // the home screen's requests and images arrive through the main looper, whose clock
        // moves on with the real one here
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            // Each pass moves the main looper on by as much real time as was slept, so timed posts
            // fall due as they would on a device.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        // The decor view has a size only after setup laid it out. createBitmap throws on a zero
        // width or height.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String path = System.getProperty("screenshot", "target/screenshot.png");
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless and ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
        System.out.println("Texts on the screen:");
        print(screen);
        host.stop();
    }

    /**
     * Walks depth-first in child order, so texts print in layout order. A hidden or gone view is
     * skipped with all its children, and an empty TextView prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

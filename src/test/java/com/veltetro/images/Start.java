/*
 * Builds whatever activity the launcher intent names. It waits up to ten seconds for the first
 * request, then half a second more, then renders 30 frames 100 ms apart into one bitmap and writes
 * it out as a PNG. The server is stopped in finally, even when the run fails.
 */
package com.veltetro.images;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import config.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as Android does: MyApp from the manifest, then the
 * manifest's launcher activity, with the config server stand-in answering -Danswer=TEXT. After the
 * splash has its answer and its intro, the screen is saved as target/start.png. See the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ConfigServer server = new ConfigServer(System.getProperty("answer", ""));
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
            // Polls every 100 ms for the first request; the extra half second lets the answer be
            // handled.
            for (int i = 0; i < 100 && server.requests.isEmpty(); i++) Thread.sleep(100);
            Thread.sleep(500);

            // The intro's animations run as the screen is drawn: three seconds of frames, each
            // at its own drawing time, as the display's frame clock would give it
            View screen = activity.getWindow().getDecorView();
            // The decor view already has its size, because setup made the window visible.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            for (int frame = 0; frame < 30; frame++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                // Sets the view system's drawing time by reflection to the clock just advanced.
                // Each draw overwrites the same bitmap, so the file holds the last frame.
                ReflectionHelpers.setField(ReflectionHelpers.getField(screen, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                screen.draw(new Canvas(bitmap));
            }
            // The path is relative to the working directory, and FileOutputStream throws if
            // target/ does not exist.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop();
        }
    }
}

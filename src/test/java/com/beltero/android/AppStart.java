package com.beltero.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The app's start: runs it under Robolectric as Android would. The backend stand-in starts, the
 * Application and the launcher activity are created, and each activity the app starts is started in
 * turn until a screen waits for the user; each screen reached is written to target/screens/ and named
 * on the console. Not a test: the default test run leaves it out (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** How long a screen may take (its own delays and the stand-in's replies) to start the next one. */
    private static final long WAIT_MS = 5_000;

    @Test
    public void run() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; intent != null; n++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = next(activity);
            File png = new File(dir, String.format("%02d-%s.png", n, type.getSimpleName()));
            write(activity, png);
            System.out.println("[start] " + type.getName() + " -> " + png.getPath()
                    + (intent == null ? " (waits for the user)" : ""));
        }
    }

    /** Runs the screen's posted and delayed work and its requests until it starts another activity. */
    private static Intent next(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                return started;
            }
            if (started != null) {
                // 系统的界面，如运行时权限的请求
                System.out.println("[start] " + activity.getClass().getSimpleName() + " asks the system: " + started.getAction());
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void write(Activity activity, File png) throws IOException {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

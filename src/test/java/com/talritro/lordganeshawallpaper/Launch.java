/*
 * Opens one activity under Robolectric, lets it settle, draws its window into a bitmap and saves
 * that bitmap as a PNG. The screen class comes from the screen system property and the output path
 * from png, with MainActivity and screen.png as the defaults.
 */
package com.talritro.lordganeshawallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The README's start command: opens one screen (-Dscreen, a class of the ui package, MainActivity
 * by default) with Robolectric as the host and writes its picture to -Dpng. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "MainActivity");
        // The name is joined to the ui package; a class that isn't an Activity fails here with a
        // ClassCastException.
        Class<? extends Activity> type = Class.forName("com.talritro.lordganeshawallpaper.ui." + screen).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Twenty rounds of running queued main-looper tasks, each followed by a 100 ms real sleep,
        // give about two seconds for background work to post its results before drawing.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png);
    }
}

/*
 * Example run rather than an assertion test. It saves both areas as the same id, signs in, grants
 * location, and runs the splash until it starts its next screen. It then builds that screen from
 * the splash's own intent and lets it load for 2 s. After that it prints the screen class, the
 * poster URL or "none", and every visible non-empty text, then draws the decor view to a PNG.
 */
package com.mitavio.zhubaoyi.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavio.zhubaoyi.WelcomeActivity;
import com.obronix.base.retrofit.bean.StartUpPoster;
import com.obronix.base.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app from its launcher screen as a returning user (areas chosen, signed in, location
 * allowed), lets the splash run its course, then prints the texts of the screen the user sees and
 * draws it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppHost {

    @Test
    public void start() throws Exception {
        // Both areas share one id, so the splash sees a returning user in an unchanged area.
        PreferenceUtil.getInstance().sp().edit().putString("select_area", "{\"areaId\":\"310100\"}")
                .putString("gps_area", "{\"areaId\":\"310100\"}").commit();
        signIn("u1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Builds whatever activity class the splash named, passing its intent so the screen gets
        // the poster extra.
        Activity screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        // waitFor() is used only as a timer here. It keeps idling the looper for 2 real seconds so
        // feeds and images can arrive before printing.
        long loading = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > loading);

        StartUpPoster poster = (StartUpPoster) next[0].getSerializableExtra("StartUpPoster");
        System.out.println("Screen: " + screen.getClass().getName() + ", poster " + (poster == null ? "none" : poster.getPoster()));
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // Uses the laid-out size of the decor view. A zero width or height would make createBitmap
        // throw IllegalArgumentException. Native graphics mode, set on the class, gives the canvas
        // real pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped together with all its
     * children, so texts inside a hidden parent are never printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

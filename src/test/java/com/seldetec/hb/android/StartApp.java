/*
 * Starts the launcher under Robolectric with native graphics, follows each activity it hands off
 * to, and draws the final screen into a PNG.
 */
package com.seldetec.hb.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.seldetec.hb.android.ui.guide.activity.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric against the stub server and saves the screen it shows as
 * target/screen.png:  mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity activity = start(LauncherActivity.class);
        Intent next;
        // Moves on while the current activity both started another and is finishing; it stops at
        // the first that stays open or starts nothing.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && activity.isFinishing()) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Lets pending main-thread work, such as loaded data, reach the views before drawing.
        waitFor(() -> true);
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the image shows the whole window at the
        // configured qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

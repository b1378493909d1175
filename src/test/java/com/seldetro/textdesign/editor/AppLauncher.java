/*
 * Boots the app under Robolectric from the package manager's launch intent and lets main-looper
 * time pass. It then follows one activity that the first screen started, if there is one, and
 * saves a PNG of the screen finally shown. start turns an intent's component class name into an
 * Activity class and drives it through setup().
 */
package com.seldetro.textdesign.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host as the launcher would (mvn test -Dtest=AppLauncher): the manifest's
 * launcher activity, then the screen it opens once the splash has passed, written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Activity activity = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        System.out.println("Launched: " + activity.getClass().getSimpleName());
        // Runs posted work due within 2.5 s of main-looper time, so a timed start from the first
        // screen can fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null)
            activity = start(next);
        System.out.println("Showing: " + activity.getClass().getSimpleName());

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = TestSupport.render(screen);
        // FileOutputStream does not create directories, so target/ must already exist; PNG ignores
        // the quality argument of 100.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

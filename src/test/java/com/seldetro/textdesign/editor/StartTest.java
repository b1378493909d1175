/*
 * Checks that the app folder value is /Text Art/ once the splash is set up, and that the splash
 * opens the menu after its delay and then finishes itself.
 */
package com.seldetro.textdesign.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.seldetro.textdesign.editor.utils.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensTheMenuAfterItsDelay() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        assertEquals("/Text Art/", AppState.appFolder);
        // At 2400 ms nothing has started, and another 200 ms must trigger the start, which places
        // the delay inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MenuScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.get().isFinishing());
    }
}

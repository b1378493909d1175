package com.seldetro.textdesign.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.seldetro.textdesign.editor.utils.AppState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the tests of the screens share: starting, results, drawing and touches. */
final class TestSupport {
    private TestSupport() {
    }

    /**
     * The app as Splash leaves it, with AsyncTasks run in line. FileProvider keeps the roots of
     * the first test, so they are cleared: each test has its own external storage.
     */
    static void startApp() {
        // AsyncTask work then runs on the calling thread, so only its result posted to the main
        // looper waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Done before any screen of the test is built, as Splash would do it.
        AppState.init(RuntimeEnvironment.getApplication());
        try {
            // This reads a private field of androidx FileProvider by name. If the field is
            // renamed, every test fails here with an AssertionError.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (Glide loads on its own threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms sleep and 20 ms of looper time: about 5 s of real time and 4
        // s of looper clock before the assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The activity the given one started last, checked to be of the expected class. */
    static Intent started(Activity activity, Class<?> expected) {
        // This takes the intent off the queue, so the next call sees the following start. With no
        // start at all it is null, and getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity of the intent as the system would. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the picker's result back to the activity that started it. */
    static void returnResult(Activity picker, Activity starter) {
        assertTrue(picker.isFinishing());
        // This takes the request off the queue, so a caller that checks it first must only peek.
        Intent request = shadowOf(starter).getNextStartedActivityForResult().intent;
        shadowOf(starter).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The content: URI that the activity's share chooser sends. */
    static Uri sharedStream(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    static Bitmap render(View view) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int countPixels(Bitmap bitmap, int color) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == color)
                    count++;
        return count;
    }

    /** A finger put down at the first point, moved through the others and lifted. */
    static void drag(View view, float... xy) {
        long down = SystemClock.uptimeMillis();
        // The values are x, y pairs. One point gives only DOWN. Two points give DOWN then UP,
        // which is a tap.
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each point is 20 ms after the one before, because i steps by 2 and each step adds 10
            // ms.
            MotionEvent event = MotionEvent.obtain(down, down + 10L * i, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    static File writePng(File file, int color) throws IOException {
        // The file must have a parent directory. The result of mkdirs is not checked; a failure
        // shows up as the stream failing to open.
        file.getParentFile().mkdirs();
        // A 40×40 image filled with the single given colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

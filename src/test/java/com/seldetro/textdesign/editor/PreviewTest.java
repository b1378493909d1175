/*
 * Checks the editor's preview capture and the preview screen's save and share actions under
 * Robolectric, against a Text Art folder on emulated external storage. Before each test, a 60 × 60
 * red bitmap is placed in AppState.currentBitmap, so the captured and shown pixels are known.
 */
package com.seldetro.textdesign.editor;

import static com.seldetro.textdesign.editor.TestSupport.click;
import static com.seldetro.textdesign.editor.TestSupport.grant;
import static com.seldetro.textdesign.editor.TestSupport.idle;
import static com.seldetro.textdesign.editor.TestSupport.open;
import static com.seldetro.textdesign.editor.TestSupport.sharedStream;
import static com.seldetro.textdesign.editor.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.seldetro.textdesign.editor.utils.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private File folder;

    @Before
    public void setUp() {
        TestSupport.startApp();
        folder = new File(Environment.getExternalStorageDirectory(), "Text Art");
        AppState.currentBitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        AppState.currentBitmap.eraseColor(Color.RED);
    }

    @Test
    public void previewCapturesTheArtAndShowsIt() {
        MyNameArt editor = open(MyNameArt.class, new Intent());
        ((ImageView) editor.findViewById(R.id.img_bg)).setImageBitmap(AppState.currentBitmap);
        // With the red bitmap as the editor background, the capture's centre is known to be red.
        // The preview button first asks for storage under request code 125, and granting and
        // replaying that result runs the capture.
        click(editor, R.id.preview);
        assertEquals(125, shadowOf(editor).getLastRequestedPermission().requestCode);
        grant(STORAGE);
        editor.onRequestPermissionsResult(125, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Bitmap art = AppState.currentBitmap;
        // The capture replaces currentBitmap and spans the drawing layout's width, not the 60
        // pixels set up earlier.
        assertEquals(editor.findViewById(R.id.lnr_draw).getWidth(), art.getWidth());
        assertEquals(Color.RED, art.getPixel(art.getWidth() / 2, art.getHeight() / 2));

        PreviewActivity preview = open(PreviewActivity.class, started(editor, PreviewActivity.class));
        ImageView shown = preview.findViewById(R.id.img_display);
        // The preview shows the very bitmap object that was captured.
        assertSame(art, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        click(preview, R.id.back);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void saveWritesThePictureIntoTheAppFolder() {
        // The permission is granted up front, so the tap saves at once without a permission
        // request.
        grant(STORAGE);
        PreviewActivity preview = open(PreviewActivity.class, new Intent());
        click(preview, R.id.iv_save);
        assertEquals("Image saved Successfully", ShadowToast.getTextOfLatestToast());
        File saved = new File(AppState.savedImagePath);
        assertEquals(folder, saved.getParentFile());
        // The name is IMG_ followed by eight digits, an underscore, six digits and .png.
        assertTrue(saved.getName().matches("IMG_\\d{8}_\\d{6}\\.png"));
        // The newly saved file comes first in the saved-art list.
        assertEquals(AppState.loadSavedArts().get(0), saved.getAbsolutePath());
    }

    @Test
    public void aDeniedSaveWritesNothing() {
        PreviewActivity preview = open(PreviewActivity.class, new Intent());
        click(preview, R.id.iv_save);
        // The denial is replayed with whatever request code the save tap used.
        preview.onRequestPermissionsResult(shadowOf(preview).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertNull(ShadowToast.getLatestToast());
        // No toast and an empty saved-art list show that nothing was written.
        assertTrue(AppState.loadSavedArts().isEmpty());
    }

    @Test
    public void shareSendsThePictureThroughTheProvider() {
        PreviewActivity preview = open(PreviewActivity.class, new Intent());
        click(preview, R.id.iv_share);
        // Sharing writes a fixed IMG_SHARE.png into the folder with no permission granted in this
        // test. It hands the file out as a content URI from the app's file provider, with the
        // space in the folder name percent-encoded.
        assertTrue(new File(folder, "IMG_SHARE.png").isFile());
        assertEquals("content://com.seldetro.textdesign.editor.provider/external/Text%20Art/IMG_SHARE.png",
                sharedStream(preview).toString());
    }
}

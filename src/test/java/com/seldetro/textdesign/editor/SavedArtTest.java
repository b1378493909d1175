/*
 * Checks the saved-art list and the single-image viewer under Robolectric, using PNG files written
 * into the Text Art folder on emulated external storage. The list is expected to show only the
 * PNGs, newest first, and to pass a tapped file's absolute path to the viewer under the Image
 * extra. When nothing is saved, it falls back to an empty text.
 */
package com.seldetro.textdesign.editor;

import static com.seldetro.textdesign.editor.TestSupport.click;
import static com.seldetro.textdesign.editor.TestSupport.open;
import static com.seldetro.textdesign.editor.TestSupport.sharedStream;
import static com.seldetro.textdesign.editor.TestSupport.started;
import static com.seldetro.textdesign.editor.TestSupport.waitFor;
import static com.seldetro.textdesign.editor.TestSupport.writePng;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SavedArtTest {
    private File folder;

    @Before
    public void setUp() {
        TestSupport.startApp();
        folder = new File(Environment.getExternalStorageDirectory(), "Text Art");
    }

    @Test
    public void listsTheSavedPicturesNewestFirstAndOpensOne() throws Exception {
        File older = writePng(new File(folder, "IMG_1.png"), Color.RED);
        // Set a minute back, so IMG_2 is the newer file by modification time whatever the names
        // say.
        older.setLastModified(System.currentTimeMillis() - 60_000);
        File newer = writePng(new File(folder, "IMG_2.png"), Color.BLUE);
        // A non-picture file in the folder, which the count of 2 below shows is left out.
        new File(folder, "notes.txt").createNewFile();

        ViewSavedTextArt saved = open(ViewSavedTextArt.class, new Intent());
        RecyclerView list = saved.findViewById(R.id.rv_RecyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, saved.findViewById(R.id.tv_text).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());

        // Child 0 must be the newer file, so the list is sorted newest first.
        list.getChildAt(0).performClick();
        Intent view = started(saved, ViewImageActivity.class);
        assertEquals(newer.getAbsolutePath(), view.getStringExtra("Image"));
    }

    @Test
    public void withNoSavedPictureTheEmptyTextShows() {
        ViewSavedTextArt saved = open(ViewSavedTextArt.class, new Intent());
        assertEquals(View.VISIBLE, saved.findViewById(R.id.tv_text).getVisibility());
        assertEquals(View.GONE, saved.findViewById(R.id.rv_RecyclerView).getVisibility());
    }

    @Test
    public void theViewerShowsTheFileAndSharesItThroughTheProvider() throws Exception {
        File art = writePng(new File(folder, "IMG_3.png"), Color.GREEN);
        ViewImageActivity viewer = open(ViewImageActivity.class, new Intent().putExtra("Image", art.getAbsolutePath()));
        ImageView image = viewer.findViewById(R.id.img_display);
        // The picture is awaited rather than asserted at once, because the drawable is not yet set
        // when open returns.
        waitFor(() -> image.getDrawable() != null);

        // The shared stream must be the file provider's content URI for the same file, with the
        // folder's space percent-encoded.
        click(viewer, R.id.iv_share_image);
        assertEquals("content://com.seldetro.textdesign.editor.provider/external/Text%20Art/IMG_3.png",
                sharedStream(viewer).toString());

        click(viewer, R.id.back);
        assertEquals(true, viewer.isFinishing());
    }
}

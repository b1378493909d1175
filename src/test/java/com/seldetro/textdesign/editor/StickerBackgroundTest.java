/*
 * Drives the editor's sticker and background pickers under Robolectric, from the editor button
 * through the picker screen and back via the activity result. pick chains those steps, and the
 * rendered views show what the editor drew. The gallery and camera routes end in a uCrop request,
 * which crop answers with a written PNG before checking the resulting image background.
 */
package com.seldetro.textdesign.editor;

import static com.seldetro.textdesign.editor.TestSupport.click;
import static com.seldetro.textdesign.editor.TestSupport.grant;
import static com.seldetro.textdesign.editor.TestSupport.idle;
import static com.seldetro.textdesign.editor.TestSupport.open;
import static com.seldetro.textdesign.editor.TestSupport.render;
import static com.seldetro.textdesign.editor.TestSupport.returnResult;
import static com.seldetro.textdesign.editor.TestSupport.started;
import static com.seldetro.textdesign.editor.TestSupport.waitFor;
import static com.seldetro.textdesign.editor.TestSupport.writePng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.seldetro.textdesign.editor.utils.AppState;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StickerBackgroundTest {
    private MyNameArt editor;

    @Before
    public void setUp() {
        TestSupport.startApp();
        editor = open(MyNameArt.class, new Intent());
    }

    private int stickerCentre() {
        // Renders the sticker layer and reads its centre pixel, where a freshly added sticker is
        // expected to sit.
        Bitmap stickers = render(editor.findViewById(R.id.sticker_view));
        return stickers.getPixel(stickers.getWidth() / 2, stickers.getHeight() / 2);
    }

    /** Opens the picker from the editor button, taps the entry and hands the result back. */
    private Activity pick(int button, Class<? extends Activity> picker, int entry) {
        click(editor, button);
        // Peeking leaves the request queued while its intent opens the picker activity.
        Activity screen = open(picker, shadowOf(editor).peekNextStartedActivityForResult().intent);
        click(screen, entry);
        returnResult(screen, editor);
        return screen;
    }

    @Test
    public void pickedStickersAreAddedToTheCanvas() {
        pick(R.id.lay_couples, Couples.class, R.id.bg3);
        // The third Couples entry is expected to store index 33, and the drawn sticker's centre
        // must match the centre of that drawable.
        assertEquals(33, MyNameArt.stickerIndex);
        Bitmap art = BitmapFactory.decodeResource(editor.getResources(), R.drawable.na_cou4);
        assertEquals(art.getPixel(art.getWidth() / 2, art.getHeight() / 2), stickerCentre());

        // Each later picker is checked only by the index it stores: 29 for the last plain sticker,
        // 68 for Feathers bg20 and 69 for Loves bgWhite.
        pick(R.id.lay_sticker, StickersActivity.class, R.id.bg29);
        assertEquals(29, MyNameArt.stickerIndex);
        pick(R.id.lay_feather, Feathers.class, R.id.bg20);
        assertEquals(68, MyNameArt.stickerIndex);
        pick(R.id.lay_love, Loves.class, R.id.bgWhite);
        assertEquals(69, MyNameArt.stickerIndex);
    }

    @Test
    public void aCancelledPickerAddsNothing() {
        click(editor, R.id.lay_sticker);
        StickersActivity picker = open(StickersActivity.class, shadowOf(editor).peekNextStartedActivityForResult().intent);
        // Finishing without setResult returns RESULT_CANCELED, so the sticker layer must stay
        // empty.
        picker.finish();
        returnResult(picker, editor);
        assertEquals(Color.TRANSPARENT, stickerCentre());
    }

    @Test
    public void aBundledBackgroundIsShown() throws Exception {
        pick(R.id.lay_bg, BgsActivity.class, R.id.bg2);
        // Background 2 selects mode 2, shows the image view and hides the colour view; the picture
        // itself arrives later, so it is awaited.
        assertEquals(2, MyNameArt.selectedMode);
        ImageView background = editor.findViewById(R.id.img_bg);
        assertEquals(View.VISIBLE, background.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.img_bg1).getVisibility());
        waitFor(() -> background.getDrawable() != null);
    }

    @Test
    public void aPlainColourTintsTheBackground() {
        // The text colour is set first, and the colour dialog is then confirmed without changes,
        // so green is expected on the colour view.
        MyNameArt.textColor = Color.GREEN;
        pick(R.id.lay_bg, BgsActivity.class, R.id.bg_color);
        assertEquals(333, MyNameArt.selectedMode);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ImageView colour = editor.findViewById(R.id.img_bg1);
        assertEquals(View.VISIBLE, colour.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.img_bg).getVisibility());
        Bitmap shown = render(colour);
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** Checks the crop request and returns a cropped picture as uCrop would. */
    private void crop(Uri source) throws Exception {
        // Unlike peek, this removes the crop request from the queue.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(source, request.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // uCrop is asked to write into croppedImage.png in the editor's cache directory.
        assertEquals(new File(editor.getCacheDir(), "croppedImage.png").getAbsolutePath(), output.getPath());
        // Plays uCrop's part: it writes a magenta PNG to the output path, then returns RESULT_OK
        // with the output URI extra.
        writePng(new File(output.getPath()), Color.MAGENTA);
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        idle();
        ImageView background = editor.findViewById(R.id.img_bg);
        assertEquals(View.VISIBLE, background.getVisibility());
        assertTrue(background.getDrawable() instanceof BitmapDrawable);
        // The cropped file must end up as a bitmap on the image background, with
        // AppState.imageBackgroundSet raised.
        assertTrue(AppState.imageBackgroundSet);
    }

    @Test
    public void aGalleryPhotoIsCroppedIntoTheBackground() throws Exception {
        // Storage is granted up front, so choosing the gallery goes straight to the chooser
        // without a permission request.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(R.id.lay_bg, BgsActivity.class, R.id.bg_gallery);
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        Uri photo = Uri.fromFile(writePng(new File(editor.getCacheDir(), "photo.png"), Color.BLUE));
        // The gallery answers with a file URI of a blue PNG in the cache, which must reach uCrop
        // unchanged.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        idle();
        crop(photo);
    }

    @Test
    public void aCameraPhotoIsCroppedIntoTheBackground() throws Exception {
        // Registers an activity for ACTION_IMAGE_CAPTURE so the package manager can resolve a
        // camera app for the editor's capture intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(editor.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        pick(R.id.lay_bg, BgsActivity.class, R.id.bg_camera);
        assertEquals(111, MyNameArt.selectedMode);
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The camera choice asks for camera and storage permissions under request code 123, and
        // the granted result is replayed to start the capture.
        assertEquals(123, shadowOf(editor).getLastRequestedPermission().requestCode);
        grant(permissions);
        editor.onRequestPermissionsResult(123, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output is a content URI, while editor.tempCameraFile holds the file behind
        // it.
        assertEquals("content", output.getScheme());
        assertNotEquals(null, editor.tempCameraFile);

        writePng(editor.tempCameraFile, Color.YELLOW);
        // Writing the temp file plays the camera's part, and the result carries no data because
        // the picture went to EXTRA_OUTPUT.
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
        // uCrop then receives a file URI of the temp file, not the content URI that was given to
        // the camera.
        crop(Uri.fromFile(editor.tempCameraFile));
    }
}

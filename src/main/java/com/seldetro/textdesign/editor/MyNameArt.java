/*
 * Editor screen that builds a square picture from a background, text stickers, image stickers and
 * freehand brush strokes, then captures it for preview. Most toolbar buttons launch a picker
 * activity with startActivityForResult under a request code. On return, onActivityResult reads
 * this class's public static fields (selectedMode, stickerIndex, fontIndex, inputText,
 * colorChanged, fontChanged) and AppState, and applies the choice to the StickerView, the
 * PaintView or the two background ImageViews. The selected text sticker lives in
 * AppState.currentTextSticker; the sticker operation listener keeps it current, and the color and
 * font actions need it. Camera, gallery and save actions first pass an EasyPermissions check, and
 * camera and gallery images go through a UCrop crop before they become the background.
 */
package com.seldetro.textdesign.editor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldetro.textdesign.editor.View.MyTextView_Bold;
import com.seldetro.textdesign.editor.adapter.BrushAdapter;
import com.seldetro.textdesign.editor.utils.AppState;
import com.seldetro.textdesign.editor.drawing.Brush;
import com.seldetro.textdesign.editor.drawing.BrushRegistry;
import com.seldetro.textdesign.editor.drawing.PaintView;
import com.seldetro.textdesign.editor.listener.OnBrushClickListener;
import com.seldetro.textdesign.editor.widget.OpacityPopupWindow;
import com.seldetro.textdesign.editor.widget.PopupSeekBar;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.yalantis.ucrop.UCrop;

import core.app.ui.base.BaseActivity;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyNameArt extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {
    /**
     * Read when the style screen returns. When set, fillColor is applied to the selected text
     * sticker. The color is applied before the font, so both can take effect on the same return.
     */
    public static boolean colorChanged = false;
    /**
     * Read when the style screen returns. When set, the font at fontIndex is loaded from assets
     * and applied to the selected text sticker, or a toast is shown if no text is selected.
     */
    public static boolean fontChanged = false;
    public static int lastRequest = 0;
    /**
     * Set just before the style screen opens: 1 when the selected sticker's text holds at least
     * one ASCII letter, otherwise 0.
     */
    public static int hasLatinText = 0;
    public static String folderPath = "/FancyText/";
    /**
     * Text color applied to the selected text sticker when the style screen returns with
     * colorChanged set.
     */
    public static int fillColor = Color.parseColor("#000000");
    /**
     * Color given to every new text sticker and the starting color of both color pickers. Only the
     * text color picker changes it, so text stickers created later take the last color picked
     * there.
     */
    public static int textColor = Color.parseColor("#000000");
    /**
     * Set to empty before a keyboard screen opens. If it is still empty on return, no text was
     * entered, so a toast appears and no sticker is made.
     */
    public static String inputText = "";
    /**
     * Index into AppState.fontPaths; it must point at an existing asset path, or the font load on
     * return fails.
     */
    public static int fontIndex = 0;
    /**
     * Background choice read when the background screen returns. Besides the three codes noted
     * there, any value is a 1-based position in AppState.backgroundDrawables.
     */
    public static int selectedMode = 0;
    public static int defaultColorRes = R.color.black;
    /**
     * Position in stickerDrawables of the image added when any sticker picker returns. It must be
     * between 0 and stickerDrawables.length - 1.
     */
    public static int stickerIndex = 0;
    private static final String[] cameraPermissions;
    private static final String[] galleryPermissions;
    private static final String logTag;
    /**
     * Points at the most recently created instance; it is set in onCreate.
     */
    static MyNameArt instance;
    /**
     * Has no initializer, so it is 0, and camera results come back under request code 0.
     */
    private static int requestCamera;
    /**
     * Gallery results come back under request code 5 and are then cropped.
     */
    private static int requestGallery = 5;
    private static final String[] savePermissions;
    /**
     * Shared by all sticker pickers, which all return under requestSticker. Entries are looked up
     * only by position through stickerIndex, and the same drawable can sit at more than one
     * position.
     */
    public static int[] stickerDrawables = new int[]{R.drawable.na_cl1, R.drawable.na_cl2, R.drawable.na_cl3, R.drawable.na_cl4, R.drawable.na_cl5, R.drawable.na_cl6, R.drawable.na_cl7, R.drawable.na_cl8, R.drawable.na_cl9, R.drawable.na_cl10, R.drawable.na_cl11, R.drawable.na_cl12, R.drawable.na_cl13, R.drawable.na_cl14, R.drawable.na_cl33, R.drawable.na_cl16, R.drawable.na_cl32, R.drawable.na_cl18, R.drawable.na_cl19, R.drawable.na_cl20, R.drawable.na_cl21, R.drawable.na_cl22, R.drawable.na_cl23, R.drawable.na_cl34, R.drawable.na_cl25, R.drawable.na_cl31, R.drawable.na_cl27, R.drawable.na_cl33, R.drawable.na_cl29, R.drawable.na_cl31, R.drawable.na_cou1, R.drawable.na_cou2, R.drawable.na_cou3, R.drawable.na_cou4, R.drawable.na_cou5, R.drawable.na_cou6, R.drawable.na_cou7, R.drawable.na_cou8, R.drawable.na_cou9, R.drawable.na_cou10, R.drawable.na_cou11, R.drawable.na_cou12, R.drawable.na_cou13, R.drawable.na_cou14, R.drawable.na_cou15, R.drawable.na_cou16, R.drawable.na_cou17, R.drawable.na_cou18, R.drawable.na_fe1, R.drawable.na_fe2, R.drawable.na_fe3, R.drawable.na_fe4, R.drawable.na_fe5, R.drawable.na_fe6, R.drawable.na_fe7, R.drawable.na_fe8, R.drawable.na_fe9, R.drawable.na_fe10, R.drawable.na_fe11, R.drawable.na_fe12, R.drawable.na_fe13, R.drawable.na_fe14, R.drawable.na_fe15, R.drawable.na_fe16, R.drawable.na_fe17, R.drawable.na_fe18, R.drawable.na_fe19, R.drawable.na_fe20, R.drawable.na_fe1, R.drawable.na_he1, R.drawable.na_he19, R.drawable.na_he3, R.drawable.na_he4, R.drawable.na_he5, R.drawable.na_he6, R.drawable.na_he7, R.drawable.na_he8, R.drawable.na_he9, R.drawable.na_he10, R.drawable.na_he11, R.drawable.na_he12, R.drawable.na_he13, R.drawable.na_he14, R.drawable.na_he15, R.drawable.na_he16, R.drawable.na_he17, R.drawable.na_he18};
    PaintView paintView;
    /**
     * Position in BrushRegistry.getAllBrushes of the current brush. Only selectBrush updates it,
     * and only after the brush was actually set.
     */
    public int brushIndex = 0;
    LinearLayout bgButton;
    LinearLayout bgContainer;
    ImageView bgImage;
    ImageView bgImageAlt;
    RecyclerView bgList;
    LinearLayout brushButton;
    ImageView brushColorButton;
    LinearLayout brushContainer;
    LinearLayout brushPanel;
    RecyclerView brushBar;
    String label = "";
    int brushColor = Color.parseColor("#000000");
    LinearLayout couplesButton;
    ImageView backButton;
    File cameraFile;
    LinearLayout effectPanel;
    ImageView eraseButton;
    LinearLayout featherButton;
    LinearLayout fontColorButton;
    LinearLayout fontContainer;
    LinearLayout fontStyleButton;
    private Uri imageUri;
    /**
     * Absolute path of the most recent camera temp file, recorded by createImageFile.
     */
    String imagePath;
    LinearLayout loveButton;
    /**
     * Created in onCreate. StickerTextTask shows it before building a sticker and dismisses it
     * afterwards.
     */
    private ProgressDialog progressDialog;
    MyTextView_Bold previewButton;
    /**
     * Text of the next text sticker. It is replaced by inputText just before StickerTextTask
     * starts; the task started by permission code 0 uses whatever value it holds then.
     */
    private String defaultText = "hello";
    /**
     * True while the brush panel is visible. Many buttons check it and only close the panel on the
     * first tap.
     */
    boolean panelOpen = false;
    /**
     * The picker request codes, together with requestGallery (5), requestCamera (0) and
     * UCrop.REQUEST_CROP, pick the branch in onActivityResult. Each value must stay distinct, or
     * one result would run two branches.
     */
    int requestText = 1;
    int requestStyle = 2;
    int requestBg = 3;
    int requestSticker = 4;
    StickerView stickerView;
    private int sourceType;
    RecyclerView styleList;
    LinearLayout stickerButton;
    LinearLayout stickerContainer;
    private PopupSeekBar opacitySeekBar;
    private PopupSeekBar sizeSeekBar;
    /**
     * Output file for the camera. It stays null until createImageFile succeeds, and
     * onActivityResult reads it when the camera returns.
     */
    File tempCameraFile = null;
    public static File tempFile;
    private Typeface typeface;
    Bitmap outputBitmap;
    RecyclerView colorList;
    LinearLayout drawingArea;
    LinearLayout textButton;

    /**
     * Builds a text sticker in the background and then adds it to the sticker view on the main
     * thread. The string arguments are ignored; the content comes from defaultText, typeface and
     * textColor.
     */
    public class StickerTextTask extends AsyncTask<String, Void, TextSticker> {

        @Override
        protected TextSticker doInBackground(String... in) {
            // Runs on a worker thread. Only the sticker object is built here; adding it to the
            // view waits until onPostExecute.
            return buildStickerText(in);
        }

        @Override
        protected void onPostExecute(TextSticker result) {
            showStickerText(result);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is showing for the
            // whole build.
            MyNameArt.this.progressDialog.setMessage("Please Wait");
            MyNameArt.this.progressDialog.show();
        }

        /**
         * Sets AppState.textAdded and makes the new sticker the selected one, so the color and
         * font actions apply to it straight away. resizeText is called last so that the text,
         * typeface and max size set before it are all in place.
         */
        protected TextSticker buildStickerText(String[] in) {
            AppState.textAdded = true;
            TextSticker newSticker = new TextSticker(MyNameArt.this);
            newSticker.setDrawable(MyNameArt.this.getResources().getDrawable(R.drawable.bg_text));
            newSticker.setText(MyNameArt.this.defaultText);
            newSticker.setTypeface(MyNameArt.this.typeface);
            newSticker.setTextColor(textColor);
            newSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            newSticker.setMaxTextSize(20.0f);
            newSticker.resizeText();
            AppState.currentTextSticker = newSticker;
            return newSticker;
        }

        protected void showStickerText(TextSticker result) {
            super.onPostExecute(result);
            MyNameArt.this.stickerView.addSticker(result);
            // The sticker has already been added at this point. Returning here only shows the
            // toast and skips the dismiss below.
            if (AppState.currentTextSticker == null) {
                Toast.makeText(MyNameArt.this.getApplication(), "Please select text first", Toast.LENGTH_LONG).show();
                return;
            }
            if (MyNameArt.this.progressDialog != null) {
                MyNameArt.this.progressDialog.dismiss();
            }
        }
    }

    static {
        logTag = "MyNameArt";
        savePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        cameraPermissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
        galleryPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    /**
     * Takes a 0–1 fraction. For example, 0.35 moves the seek bar to 35 and passes 0.35 to the
     * paint view. The size bar calls it with progress / 100 when the finger lifts.
     */
    private void setBrushSize(float size) {
        this.sizeSeekBar.setProgress((int) (100f * size));
        this.paintView.setDrawingScaledSize(size);
    }

    /**
     * Same 0–1 scale as the size. The setProgress call here makes the opacity listener fire with
     * fromUser false, and that listener ignores it, so the two do not call each other in a loop.
     */
    private void setBrushAlpha(float alpha) {
        this.opacitySeekBar.setProgress((int) (100f * alpha));
        this.paintView.setDrawingAlpha(alpha);
    }

    private void setBrushColor(int color) {
        this.paintView.setDrawingColor(color);
    }

    /**
     * Does nothing for an index outside the registry, or before paintView is found. On success it
     * sets the brush, passes the brush's colorResId to the paint view as its drawing color, and
     * records the index.
     */
    private void selectBrush(int i) {
        Brush[] brushes = BrushRegistry.getAllBrushes(getApplicationContext());
        if (i < 0) {
            return;
        }
        if (i >= brushes.length) {
            return;
        }
        if (this.paintView == null) {
            return;
        }
        this.paintView.setBrush(brushes[i]);
        setBrushColor(brushes[i].colorResId);
        this.brushIndex = i;
    }

    /**
     * The chosen image returns under requestGallery and is then sent to UCrop.
     */
    private void openGallery() {
        Intent photoPickerIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Choose a Photo"), requestGallery);
    }

    /**
     * If the permission is missing, it is requested under code 124. Once granted, EasyPermissions
     * calls this method again through the annotation, and this time the gallery opens.
     */
    @AfterPermissionGranted(124)
    public void galleryTask() {
        if (hasGalleryPermission()) {
            openGallery();
        } else {
            EasyPermissions.requestPermissions(this, "Storage Permission is need to Select image from Gallery", 124, galleryPermissions);
        }
    }

    private boolean hasGalleryPermission() {
        return EasyPermissions.hasPermissions(this, galleryPermissions);
    }

    private boolean hasSavePermission() {
        return EasyPermissions.hasPermissions(this, savePermissions);
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, cameraPermissions);
    }

    /**
     * createTempFile inserts a unique part between "temp" and ".png", so each capture gets a new
     * file. The app's external Pictures directory must be covered by the FileProvider authority
     * used in openCamera, or getUriForFile throws.
     */
    private File createImageFile() throws IOException {
        File image = File.createTempFile("temp", ".png", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        this.imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Does nothing when no app can handle image capture. The content URI goes in the "output"
     * extra, so the camera writes the full image into tempCameraFile. If the file cannot be
     * created, a toast shows and the camera is not started.
     */
    private void openCamera() {
        Intent photoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (photoIntent.resolveActivity(getPackageManager()) != null) {
            try {
                this.tempCameraFile = createImageFile();
            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), "Camera not available", Toast.LENGTH_SHORT).show();
            }

            if (this.tempCameraFile != null) {
                photoIntent.putExtra("output", FileProvider.getUriForFile(this, getResources().getString(R.string.provider_name), this.tempCameraFile));
                startActivityForResult(photoIntent, requestCamera);
            }
        }
    }

    /**
     * If the permission is missing, it is requested under code 123. onRequestPermissionsResult
     * handles that code itself and calls openCamera directly, instead of going through this
     * annotation.
     */
    @AfterPermissionGranted(123)
    public void cameraTask() {
        if (hasCameraPermission()) {
            openCamera();
        } else {
            EasyPermissions.requestPermissions(this, "Camera And Storage Permissions are needed to take photos.", 123, cameraPermissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Only a permanent denial opens the system settings dialog. Other denials change nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRationaleAccepted(int i) {
    }

    @Override
    public void onRationaleDenied(int i) {
    }

    /**
     * Opens at textColor. On OK, the chosen color becomes textColor for future text stickers, and
     * the selected text sticker is recolored; replace puts the changed sticker back in the view.
     * The brush color button opens this same picker.
     */
    protected void openColorPicker() {
        AmbilWarnaDialog cp = new AmbilWarnaDialog(this, textColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog colorPicker) {
            }

            @Override
            public void onOk(AmbilWarnaDialog colorPicker, int i) {
                textColor = i;
                if (AppState.currentTextSticker != null) {
                    AppState.currentTextSticker.setTextColor(textColor);
                    MyNameArt.this.stickerView.replace(AppState.currentTextSticker);
                }
            }
        });
        cp.show();
    }

    /**
     * Output is PNG. The 1:1 starting aspect ratio matches the square canvas, and free-style
     * cropping lets the user change it.
     */
    public UCrop.Options createCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        options.setActiveWidgetColor(getResources().getColor(R.color.colorPrimaryDark));
        options.setToolbarWidgetColor(getResources().getColor(R.color.colorAccent));
        options.setFreeStyleCropEnabled(true);
        options.withAspectRatio(1.0f, 1.0f);
        return options;
    }

    /**
     * Locks the sticker view, captures the drawing area from its drawing cache, and stores the
     * result in AppState.currentBitmap for PreviewActivity. A touch on the paint view unlocks the
     * sticker view again.
     */
    public void saveImage() {
        this.stickerView.setLocked(true);
        this.drawingArea.setDrawingCacheEnabled(true);
        this.drawingArea.buildDrawingCache();
        // The bitmap is created and kept before the cache is destroyed on the next line.
        this.outputBitmap = Bitmap.createBitmap(this.drawingArea.getDrawingCache(true));
        this.drawingArea.destroyDrawingCache();
        this.drawingArea.setWillNotCacheDrawing(false);
        AppState.currentBitmap = this.outputBitmap;
        Intent i = new Intent(getApplicationContext(), PreviewActivity.class);

        ((PaintBrushApp) getApplication()).showInterstitialThen(this, i, true);
    }

    /**
     * Every branch needs RESULT_OK, so a cancelled picker changes nothing. The branches are
     * separate ifs on requestCode, not else-ifs. Gallery and camera results start a UCrop crop,
     * and its result comes back here under UCrop.REQUEST_CROP.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            UCrop uCrop;
            if (requestCode == this.requestSticker) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 8;
                Bitmap img = BitmapFactory.decodeResource(getResources(), stickerDrawables[stickerIndex], options);
                new BitmapDrawable(getResources(), img);
                // Adds the drawable at stickerIndex as a new sticker that can be moved.
                this.stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(this, stickerDrawables[stickerIndex])));
            }
            if (requestCode == this.requestBg) {
                // 111: camera, 222: gallery, 333: plain color, otherwise a bundled background
                if (selectedMode == 111) {
                    // Set before the permission check. If permission is missing, cameraTask only
                    // requests it, and the camera opens later.
                    this.sourceType = 1;
                    cameraTask();
                } else if (selectedMode == 222) {
                    this.sourceType = 0;
                    galleryTask();
                } else if (selectedMode == 333) {
                    // The background color picker starts at textColor and does not change it. On
                    // OK the chosen color tints bgImageAlt through a color filter and bgImage is
                    // hidden.
                    new AmbilWarnaDialog(this, textColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onCancel(AmbilWarnaDialog colorPicker) {
                        }

                        @Override
                        public void onOk(AmbilWarnaDialog colorPicker, int i) {
                            MyNameArt.this.bgImage.setVisibility(View.GONE);
                            MyNameArt.this.bgImageAlt.setVisibility(View.VISIBLE);
                            MyNameArt.this.bgImageAlt.setColorFilter(i);
                        }
                    }).show();
                } else {
                    // selectedMode must be between 1 and the array length; for example, 1 loads
                    // AppState.backgroundDrawables[0]. Glide center-crops the drawable into the
                    // square bgImage, and the plain-color view is hidden.
                    Glide.with(this).load(Integer.valueOf(AppState.backgroundDrawables[selectedMode - 1])).centerCrop().dontAnimate().into(this.bgImage);
                    this.bgImage.setVisibility(View.VISIBLE);
                    this.bgImageAlt.setVisibility(View.GONE);
                }
            }
            if (requestCode == this.requestStyle) {
                if (colorChanged) {
                    if (AppState.currentTextSticker != null) {
                        AppState.currentTextSticker.setTextColor(fillColor);
                        this.stickerView.replace(AppState.currentTextSticker);
                    }
                }
                if (fontChanged) {
                    if (AppState.currentTextSticker == null) {
                        Toast.makeText(getApplication(), "Please select text first", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Typeface.createFromAsset throws when the path at fontIndex is not in assets.
                    // The early return below skips the remaining branches.
                    AppState.currentTextSticker.setTypeface(Typeface.createFromAsset(getAssets(), AppState.fontPaths[fontIndex]));
                    this.stickerView.replace(AppState.currentTextSticker);
                    return;
                }
            }
            if (requestCode == this.requestText) {
                if (inputText.toString().equals("")) {
                    Toast.makeText(this, "Add Text", Toast.LENGTH_SHORT).show();
                } else {
                    // defaultText has to be set before the task starts, because buildStickerText
                    // reads it. The empty string passed to execute is ignored.
                    this.defaultText = inputText.toString();
                    new StickerTextTask().execute(new String[]{""});
                }
            }
            if (requestCode == requestGallery) {
                // The picked image's URI is cropped into croppedImage.png in the cache directory.
                // Camera crops use the same name, so each crop overwrites the previous one.
                Uri selectedImage = data.getData();
                uCrop = UCrop.of(selectedImage, Uri.fromFile(new File(getCacheDir(), "croppedImage.png")));
                uCrop.withOptions(createCropOptions());
                uCrop.start(this);
            }
            // requestCamera is 0. The file is cropped only if it was created and can be read.
            if (requestCode == requestCamera) {
                if (this.tempCameraFile != null) {
                    if (this.tempCameraFile.canRead()) {
                        Log.e("ImgUri", "==" + this.imageUri);
                        uCrop = UCrop.of(Uri.fromFile(this.tempCameraFile), Uri.fromFile(new File(getCacheDir(), "croppedImage.png")));
                        uCrop.withOptions(createCropOptions());
                        uCrop.start(this);
                    }
                }
            }
            // Only file: URIs are decoded. A different scheme or a decode failure leaves the
            // background unchanged, and the failure is logged. On success the photo is shown in
            // bgImage and AppState.imageBackgroundSet is set.
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri uri = UCrop.getOutput(data);
                if (uri != null) {
                    if (uri.getScheme().equals("file")) {
                        try {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                            this.bgImage.setVisibility(View.VISIBLE);
                            this.bgImageAlt.setVisibility(View.GONE);
                            this.bgImage.setImageBitmap(bitmap);
                            AppState.imageBackgroundSet = true;
                            return;
                        } catch (Exception ex) {
                            Log.e("ERROS - uCrop", uri.toString(), ex);
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Handles the buttons wired to `this`. The erase button is excluded from the panel handling
     * below, so erasing keeps the brush panel open. The brush button toggles the panel. Any other
     * button closes an open panel and then carries on with its own action.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.erase_paint) {
            if (view.getId() == R.id.lay_brush) {
                if (this.panelOpen) {
                    this.brushPanel.setVisibility(View.GONE);
                    this.stickerView.bringToFront();
                    this.panelOpen = false;
                    return;
                }
            } else if (this.panelOpen) {
                this.stickerView.bringToFront();
                this.brushPanel.setVisibility(View.GONE);
                this.panelOpen = false;
            }
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.brush_color:
                openColorPicker();
                return;
            case R.id.erase_paint:
                // Selects item 0 of brush group 0. It is the same brush chosen at startup, and it
                // is left out of the brush bar.
                selectBrush(((Brush) BrushRegistry.getBrushes(this, 0).get(0)).index);
                return;
            case R.id.lay_bg:
                this.stickerView.bringToFront();
                this.brushPanel.setVisibility(View.GONE);
                this.styleList.setVisibility(View.GONE);
                this.bgList.setVisibility(View.VISIBLE);
                this.colorList.setVisibility(View.GONE);
                this.effectPanel.setVisibility(View.GONE);
                return;
            // Bringing paintView to the front sends touches to the drawing layer. The other paths
            // bring stickerView forward, so stickers receive touches again.
            case R.id.lay_brush:
                this.paintView.bringToFront();
                this.brushPanel.setVisibility(View.VISIBLE);
                this.panelOpen = true;
                return;
            case R.id.lay_sticker:
                this.brushPanel.setVisibility(View.GONE);
                this.stickerView.bringToFront();
                return;
            case R.id.lay_text:
                // Offers two keyboard screens. Both return under requestText, so their results
                // take the same path.
                final Dialog dialog = new Dialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // On API 16 and above, the transparent background set above is replaced by
                // dialog_bg.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.dialog_bg));
                }
                dialog.setContentView(R.layout.select_keyboard_dialog);
                ((ImageView) dialog.findViewById(R.id.telugu_check)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        // Cleared first, so a keyboard screen that returns without setting text
                        // leads to the "Add Text" toast rather than reusing old text.
                        inputText = "";
                        startActivityForResult(new Intent(getApplicationContext(), ImageClass.class), requestText);
                        brushPanel.setVisibility(View.GONE);
                        stickerView.bringToFront();
                    }
                });
                ((ImageView) dialog.findViewById(R.id.english_check)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        inputText = "";
                        startActivityForResult(new Intent(getApplicationContext(), EnglishKeyboard.class), requestText);
                        brushPanel.setVisibility(View.GONE);
                        stickerView.bringToFront();
                    }
                });
                dialog.show();

                return;
            case R.id.preview:
                // Goes through the storage permission check before the capture.
                saveTask();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_new_art);

        // A VmPolicy built with no options turns off StrictMode VM checks, including the check on
        // exposing file URIs.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        instance = this;
        // Wraps the app name in slashes; for an app named X this gives "/X/".
        AppState.appFolder = "/" + getString(R.string.app_name) + "/";
        this.cameraFile = new File(Environment.getExternalStorageDirectory(), "camera.jpg");
        this.progressDialog = new ProgressDialog(this);
        this.previewButton = (MyTextView_Bold) findViewById(R.id.preview);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.textButton = (LinearLayout) findViewById(R.id.lay_text);
        this.bgButton = (LinearLayout) findViewById(R.id.lay_bg);
        this.paintView = (PaintView) findViewById(R.id.paint_view);
        this.drawingArea = (LinearLayout) findViewById(R.id.lnr_draw);
        this.stickerButton = (LinearLayout) findViewById(R.id.lay_sticker);
        this.fontContainer = (LinearLayout) findViewById(R.id.lay_in_font);
        this.bgContainer = (LinearLayout) findViewById(R.id.lay_in_bg);
        this.stickerContainer = (LinearLayout) findViewById(R.id.lay_in_sticker);
        this.brushButton = (LinearLayout) findViewById(R.id.lay_brush);
        this.brushPanel = (LinearLayout) findViewById(R.id.ll_brush);
        this.fontColorButton = (LinearLayout) findViewById(R.id.lay_font_color);
        this.fontStyleButton = (LinearLayout) findViewById(R.id.lay_font_style);

        // The couples, feather and love buttons, and the sticker button, all use requestSticker.
        // Their results all go through stickerIndex and stickerDrawables.
        couplesButton = (LinearLayout) findViewById(R.id.lay_couples);

        couplesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (panelOpen) {
                    stickerView.bringToFront();
                    brushPanel.setVisibility(View.GONE);
                    panelOpen = false;
                    return;
                }
                startActivityForResult(new Intent(getApplicationContext(), Couples.class), requestSticker);
                brushPanel.setVisibility(View.GONE);
                stickerView.bringToFront();

            }
        });

        featherButton = (LinearLayout) findViewById(R.id.lay_feather);
        featherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (panelOpen) {
                    stickerView.bringToFront();
                    brushPanel.setVisibility(View.GONE);
                    panelOpen = false;
                    return;
                }
                startActivityForResult(new Intent(getApplicationContext(), Feathers.class), requestSticker);
                brushPanel.setVisibility(View.GONE);
                stickerView.bringToFront();

            }
        });

        loveButton = (LinearLayout) findViewById(R.id.lay_love);
        loveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (panelOpen) {
                    stickerView.bringToFront();
                    brushPanel.setVisibility(View.GONE);
                    panelOpen = false;
                    return;
                }
                startActivityForResult(new Intent(getApplicationContext(), Loves.class), requestSticker);
                brushPanel.setVisibility(View.GONE);
                stickerView.bringToFront();
            }
        });

        this.eraseButton = (ImageView) findViewById(R.id.erase_paint);
        this.brushBar = (RecyclerView) findViewById(R.id.hsv_brush_bar);
        this.sizeSeekBar = (PopupSeekBar) findViewById(R.id.sizePopupSeekbar);
        this.opacitySeekBar = (PopupSeekBar) findViewById(R.id.opacityPopupSeekbar);
        LinearLayoutManager brushBarManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.brushBar.setLayoutManager(brushBarManager);
        this.brushContainer = (LinearLayout) findViewById(R.id.lay_in_brush);
        this.brushColorButton = (ImageView) findViewById(R.id.brush_color);
        this.stickerView = (StickerView) findViewById(R.id.sticker_view);
        // Left unlocked so stickers can be dragged. saveImage locks it before capturing.
        this.stickerView.setLocked(false);
        this.stickerView.setConstrained(true);

        this.textButton.setOnClickListener(this);

        this.stickerButton.setOnClickListener(this);

        this.bgButton.setOnClickListener(this);
        this.brushColorButton.setOnClickListener(this);
        this.eraseButton.setOnClickListener(this);
        // A view holds only one click listener, so this one replaces the listener set on
        // stickerButton above; bgButton is set up the same way further down.
        this.stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (panelOpen) {
                    stickerView.bringToFront();
                    brushPanel.setVisibility(View.GONE);
                    panelOpen = false;
                    return;
                }
                startActivityForResult(new Intent(getApplicationContext(), StickersActivity.class), requestSticker);
                brushPanel.setVisibility(View.GONE);
                stickerView.bringToFront();
            }
        });
        this.fontStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (panelOpen) {
                    stickerView.bringToFront();
                    brushPanel.setVisibility(View.GONE);
                    panelOpen = false;
                    return;
                }
                // Font styling needs a selected text sticker, which the sticker listener or a
                // newly created text sticker provides.
                if (AppState.currentTextSticker == null) {
                    Toast.makeText(getApplication(), "Please select text first", Toast.LENGTH_LONG).show();
                    return;
                }
                // For example, "Ravi 7" gives 1 and "123" gives 0, because the regex looks for any
                // ASCII letter anywhere in the text.
                if (AppState.currentTextSticker.getText().toString().matches(".*[a-zA-Z].*")) {
                    hasLatinText = 1;
                } else {
                    hasLatinText = 0;
                }
                startActivityForResult(new Intent(getApplicationContext(), AddStyleActivity.class), requestStyle);
                brushPanel.setVisibility(View.GONE);
                stickerView.bringToFront();
            }
        });
        this.fontColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (panelOpen) {
                    stickerView.bringToFront();
                    brushPanel.setVisibility(View.GONE);
                    panelOpen = false;
                    return;
                }
                // Closes the brush panel whether or not the picker opened.
                if (AppState.currentTextSticker != null) {
                    openColorPicker();
                } else {
                    Toast.makeText(getApplication(), "Please select text first", Toast.LENGTH_SHORT).show();
                }
                brushPanel.setVisibility(View.GONE);
                stickerView.bringToFront();
            }
        });
        this.bgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (panelOpen) {
                    stickerView.bringToFront();
                    brushPanel.setVisibility(View.GONE);
                    panelOpen = false;
                    return;
                }
                startActivityForResult(new Intent(getApplicationContext(), BgsActivity.class), requestBg);
                brushPanel.setVisibility(View.GONE);
                stickerView.bringToFront();
            }
        });
        this.backButton.setOnClickListener(this);

        OpacityPopupWindow opacityPopupWindow = new OpacityPopupWindow(this);
        this.opacitySeekBar.setValuePopupWindow(opacityPopupWindow);

        // Makes the canvas square: with a screen 1080 px wide, each layer is 1080 px tall with 10
        // px margins. The same LayoutParams object goes to all four layers, so they overlap
        // exactly.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, metrics.widthPixels);
        layoutParams.setMargins(10, 10, 10, 10);
        this.stickerView.setLayoutParams(layoutParams);
        this.paintView.setLayoutParams(layoutParams);

        this.bgImage = (ImageView) findViewById(R.id.img_bg);
        this.bgImage.setLayoutParams(layoutParams);

        this.bgImageAlt = (ImageView) findViewById(R.id.img_bg1);
        this.bgImageAlt.setLayoutParams(layoutParams);
        this.stickerView.bringToFront();
        this.brushButton.setOnClickListener(this);

        List list = new ArrayList();
        // Starts at 1, so brush 0, which the erase button selects, is not in the bar. getBrushes
        // is called again on every pass.
        for (int i = 1; i < BrushRegistry.getBrushes(this, 0).size(); i++) {
            list.add(BrushRegistry.getBrushes(this, 0).get(i));
        }
        // Selects brush 0 at startup, so paintView always has a brush before the first stroke.
        selectBrush(((Brush) BrushRegistry.getBrushes(this, 0).get(0)).index);

        BrushAdapter brushAdapter = new BrushAdapter(this, list);
        this.brushBar.setAdapter(brushAdapter);
        brushAdapter.setOnBrushClickListener(new OnBrushClickListener() {
            @Override
            public void onBrushClick(View view, Brush brush, int position) {
                selectBrush(brush.index);
                if (position % 4 == 0) {

                }
            }
        });

        this.stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerClicked(Sticker sticker) {
                // Clearing first means that tapping an image sticker deselects any text, and the
                // color and font actions then show their toast.
                AppState.currentTextSticker = null;
                if (sticker instanceof TextSticker) {
                    AppState.currentTextSticker = (TextSticker) sticker;
                }
                Log.d(logTag, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d(logTag, "onStickerDeleted");
                // Deleting an image sticker leaves the current text selection as it is.
                if (sticker instanceof TextSticker) {
                    AppState.currentTextSticker = null;
                }
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d(logTag, "onStickerDragFinished");
                AppState.currentTextSticker = null;
                if (sticker instanceof TextSticker) {
                    AppState.currentTextSticker = (TextSticker) sticker;
                }
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d(logTag, "onStickerZoomFinished");
                AppState.currentTextSticker = null;
                if (sticker instanceof TextSticker) {
                    AppState.currentTextSticker = (TextSticker) sticker;
                }
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                Log.d(logTag, "onStickerFlipped");
                AppState.currentTextSticker = null;
                if (sticker instanceof TextSticker) {
                    AppState.currentTextSticker = (TextSticker) sticker;
                }
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                Log.d(logTag, "onDoubleTapped: double tap will be with two click");
                AppState.currentTextSticker = null;
                if (sticker instanceof TextSticker) {
                    AppState.currentTextSticker = (TextSticker) sticker;
                }
            }
        });
        this.previewButton.setOnClickListener(this);

        // Unlocks the sticker view that saveImage locked. Returning false lets the paint view
        // still handle the touch itself.
        paintView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                stickerView.setLocked(false);
                return false;
            }
        });

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The size is applied only when the finger lifts, not while dragging.
                setBrushSize(seekBar.getProgress() / 100f);
            }
        });

        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignoring changes that do not come from the user keeps the setProgress call in
                // setBrushAlpha from applying the alpha a second time.
                if (!fromUser) {
                    return;
                }
                setBrushAlpha(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Handles codes 0, 1, 2 and 123 here without forwarding them. Every other code, including 124
     * and 125, goes to EasyPermissions, which runs the matching annotated method or the denial
     * callback.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        ConnectivityManager conMan;

        switch (requestCode) {
            case 0:
                // Needs at least two results, and the first two must both be granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    final ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage("Loading...");
                    dialog.show();

                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            // After a 1500 ms loading dialog, starts a text sticker using the
                            // current defaultText.
                            new StickerTextTask().execute();

                        }
                    }, 1 * 1500);
                    return;
                }
                Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    final ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage("Loading...");
                    dialog.show();

                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();

                        }
                    }, 1 * 1500);
                    return;
                }
                Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                // Code 2 ignores the grant results and checks for an active, connected network
                // instead.
                conMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                if (conMan.getActiveNetworkInfo() != null && conMan.getActiveNetworkInfo().isAvailable() && conMan.getActiveNetworkInfo().isConnected()) {

                    final ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage("Loading...");
                    dialog.show();

                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();

                        }
                    }, 1 * 1500);
                    return;
                }
                Toast.makeText(getApplicationContext(), "Data-Connection unavailable..!", Toast.LENGTH_SHORT).show();
                return;
            case 123:
                // Because this code is not forwarded to EasyPermissions, the camera opens from
                // here. A denial returns quietly, without the settings dialog that
                // onPermissionsDenied would show.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                    return;
                }
                return;
            default:
                // EasyPermissions matches the code to an @AfterPermissionGranted method, or calls
                // onPermissionsDenied.
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
                return;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * If the permission is missing, it is requested under code 125. Once granted, EasyPermissions
     * calls this method again, and the capture runs.
     */
    @AfterPermissionGranted(125)
    public void saveTask() {
        if (hasSavePermission()) {
            saveImage();
        } else {
            EasyPermissions.requestPermissions(this, "Storage Permission is need to Save Image.", 125, savePermissions);
        }
    }
}

/*
 * Previews the picture held in AppState.currentBitmap and lets the user save it, share it or
 * leave. Saving asks for read and write storage access; SaveImageTask then grabs the drawing
 * layout as a bitmap on the UI thread and writes it as a timestamped PNG into a "Text Art" folder
 * on external storage in the background, ending with a toast. Sharing writes
 * AppState.currentBitmap to a fixed file in that folder and hands it to a chooser through a
 * FileProvider URI. A banner ad loads at creation, replaced by another network's banner on error.
 */
package com.seldetro.textdesign.editor;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.seldetro.textdesign.editor.View.MyTextView_Bold;
import com.seldetro.textdesign.editor.utils.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import common.app.base.activity.PermissionActivity;
import common.app.base.activity.PermissionCallback;

public class PreviewActivity extends PermissionActivity implements View.OnClickListener {
    /**
     * Static, so it keeps pointing at the last file saved by any instance; each save replaces it.
     */
    public static File savedImageFile;
    public ProgressDialog progressDialog;
    AdView bannerAd;
    final Handler handler = new Handler();
    int unusedCount = 0;
    /**
     * Handed from captureLayoutBitmap to saveToExternalStorage; the save writes whatever this
     * holds.
     */
    Bitmap bitmap;
    LinearLayout drawLayout;
    ImageView imageView;
    MyTextView_Bold previewText;
    ImageView shareButton, saveButton;
    ImageView backButton;

    /**
     * Uses the fixed name IMG_SHARE.png, so each share overwrites the previous one. Any exception
     * along the way, from the write to the FileProvider lookup, ends in the "Image not shared"
     * toast.
     */
    public void shareImage() {

        try {
            String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Text Art/";
            File savePathFile = new File(savePath);
            savePathFile.mkdirs();

            File file = new File(savePathFile, "IMG_SHARE.png");
            FileOutputStream fos = new FileOutputStream(file);
            AppState.currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // getUriForFile turns the path into a content URI under the authority named by
            // provider_name; it throws if the file lies outside the provider's configured paths,
            // which lands in the catch.
            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),getString(R.string.provider_name), file);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);

            startActivity(Intent.createChooser(shareIntent, "Share image using"));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Image not shared", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saving starts only on a grant; the denied and blocked callbacks leave the screen unchanged.
     */
    public void requestStoragePermissionAndSave() {
        askPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        new SaveImageTask().execute(new String[0]);
                    }

                    @Override
                    public void onPermissionDenied() {
                    }

                    @Override
                    public void onPermissionBlocked() {
                    }
                });
    }

    /**
     * Returns true only after the PNG is written and closed; any exception is logged and gives
     * false. AppState.savedImagePath is set as soon as the file is created, before the bitmap is
     * written.
     */
    public boolean saveToExternalStorage() {

        String fullPath = null;

        try {
            // Names have one-second resolution: a save at 14:05:09 gives a name ending in
            // _140509.png, and a second save within that second reuses it, where createNewFile
            // returns false and the stream overwrites the file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "IMG_" + timeStamp + ".png";
            String suri = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Text Art/";

            try {
                File dir = new File(suri);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                savedImageFile = new File(suri, imageFileName);
                savedImageFile.createNewFile();
                fullPath = savedImageFile.getAbsolutePath();
                AppState.savedImagePath = fullPath;

                OutputStream fos = new FileOutputStream(savedImageFile);
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();

                return true;

            } catch (Exception e) {
                Log.e("saveToExternalStorage()", String.valueOf(e.getMessage()));
                return false;
            }
        } catch (Exception e) {
            Log.e("saveToExternalStorage()", String.valueOf(e.getMessage()));
            return false;
        }

    }

    /**
     * createBitmap copies the cache, so the result stays valid after destroyDrawingCache frees it.
     * It works on views, so it must run on the UI thread, which is why SaveImageTask calls it in
     * onPreExecute.
     */
    public Bitmap captureLayoutBitmap() {
        drawLayout.setDrawingCacheEnabled(true);
        drawLayout.buildDrawingCache();
        bitmap = Bitmap.createBitmap(drawLayout.getDrawingCache(true));
        drawLayout.destroyDrawingCache();
        drawLayout.setWillNotCacheDrawing(false);

        return bitmap;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_save:

                requestStoragePermissionAndSave();

                break;
            case R.id.iv_share:

                shareImage();

                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageactivity);


        bannerAd = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        final LinearLayout adContainer = findViewById(R.id.adContainer);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to an AdMob banner when the Facebook banner fails
                com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(PreviewActivity.this);
                mAdView.setAdUnitId(getString(R.string.banner_id));


                try {
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(mAdView);
                    }
                } catch (Exception e) {
                }
                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                        .build();
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                mAdView.loadAd(adRequest);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Added without clearing the container; the error path clears it before adding its
                // fallback.
                if (adContainer != null)
                    adContainer.addView(bannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }



            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        bannerAd.loadAd();

        getIntent().getStringExtra("Image");
        drawLayout = findViewById(R.id.lnr_draw);

        imageView = findViewById(R.id.img_display);

        previewText = findViewById(R.id.preview);
        previewText.setVisibility(View.GONE);
        backButton = findViewById(R.id.back);
        saveButton = findViewById(R.id.iv_save);
        shareButton = findViewById(R.id.iv_share);

        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Height is set to the screen width in pixels and width fills the parent, so the image
        // area is near square: on a 1080-pixel-wide screen it is 1080 pixels tall, and its width
        // is the parent's less 20 pixels of margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, metrics.widthPixels);
        layoutParams.setMargins(10, 10, 10, 10);
        imageView.setLayoutParams(layoutParams);
        // The picture comes from AppState, not from the intent.
        imageView.setImageBitmap(AppState.currentBitmap);
    }

    @Override
    protected void onDestroy() {
        bannerAd.destroy();
        super.onDestroy();
    }

    /**
     * Raw AsyncTask: doInBackground and onPostExecute cast Object to the typed helpers. The result
     * is the saved path, or null on failure.
     */
    public class SaveImageTask extends AsyncTask {
        protected String saveInBackground(String... arg0) {

            return PreviewActivity.this.saveToExternalStorage() ? AppState.savedImagePath : null;
        }

        protected void onSaveComplete(String result) {

            // A null result selects "Image not saved".
            Toast.makeText(PreviewActivity.this.getApplicationContext(), result != null ? "Image saved Successfully" : "Image not saved", Toast.LENGTH_SHORT).show();

        }

        @Override
        protected Object doInBackground(Object[] params) {
            return saveInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onSaveComplete((String) result);
        }

        // Capture runs here, on the UI thread, before the background step saves the picture
        @Override
        protected void onPreExecute() {

            captureLayoutBitmap();
        }
    }

}

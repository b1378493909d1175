/*
 * Shows one saved image named by the "Image" intent extra and lets the user share it or go back.
 * The path is kept in imagePath, drawn with Glide from a file URI and, for sharing, turned into a
 * content URI through FileProvider. A banner ad loads at creation, with another network's banner
 * put in its place if it fails.
 */
package com.seldetro.textdesign.editor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

import java.io.File;

import common.app.base.activity.PermissionActivity;

public class ViewImageActivity extends PermissionActivity implements View.OnClickListener {
    public static File savedImageFile;
    AdView bannerAd;
    final Handler handler = new Handler();
    int unusedCount = 0;
    ImageView imageView;
    MyTextView_Bold previewText;
    ImageView shareImageButton;
    LinearLayout imageLayout;
    ImageView backButton;
    /**
     * Set only when the extra is present and non-empty; shareImage reads it.
     */
    String imagePath;

    public void shareImage() {

        // Shares the file in place, without copying it, under the authority named by
        // provider_name.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),getString(R.string.provider_name), new File(imagePath));
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);

        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_share_image:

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
        setContentView(R.layout.imageviewactivity);


        bannerAd = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        // Final so the listener can reach it; both callbacks check it for null.
        final LinearLayout adContainer = findViewById(R.id.adContainer);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to an AdMob banner when the Facebook banner fails
                com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(ViewImageActivity.this);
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
                // Added without clearing the container, unlike the error path, which empties it
                // before adding its fallback.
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

        // This local shadows the field; the checks below use the local, and the field gets the
        // same extra read again.
        final String imagePath = getIntent().getStringExtra("Image");
        imageLayout = findViewById(R.id.lnr_draw);

        imageView = findViewById(R.id.img_display);
        shareImageButton = findViewById(R.id.iv_share_image);
        previewText = findViewById(R.id.preview);

        shareImageButton.setOnClickListener(this);
        previewText.setVisibility(View.GONE);
        backButton = findViewById(R.id.back);

        if (imagePath != null && !"".equals(imagePath)) {
            this.imagePath = getIntent().getStringExtra("Image");
            Log.e("File", "===" + this.imagePath);
        }


        backButton.setOnClickListener(this);

        if (imagePath != null && !"".equals(imagePath)) {
            if (this.imagePath != null && !"".equals(this.imagePath)) {
                Uri imgUri = Uri.parse("file://" + this.imagePath);
                // fitCenter scales the image to fit inside the view while keeping its aspect
                // ratio; Glide ties the request to this activity.
                com.bumptech.glide.Glide.with(this).load(imgUri).fitCenter().into(imageView);
            } else {
                Toast.makeText(getApplicationContext(), "Please try again.\nSomething Wrong.", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

}

/*
 * Runs the main menu, whose two buttons lead to the name-art editor and to the saved-art list.
 * Both moves go through the application's showInterstitialThen, which may show a full-screen ad
 * first and opens the screen when that ad closes. The saved-art button first checks read-storage
 * access through EasyPermissions; storageTask requests it under code 123, and the library calls
 * storageTask again once it is granted. At creation a native ad is loaded into the ad container,
 * with a banner put in its place if loading fails. Back asks for confirmation and then leaves the
 * app entirely.
 */
package com.seldetro.textdesign.editor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

import java.util.List;

import common.app.base.activity.PermissionActivity;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MenuScreen extends PermissionActivity
        implements View.OnClickListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Single-entry array used both to check and to request the permission, so hasStoragePermission
     * and the request in storageTask always agree on what is needed.
     */
    private static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    Button fancyArtButton;
    Button fancyMyArtButton;
    /**
     * Kept as a field because onAdLoaded renders it after the asynchronous load and onDestroy must
     * release it.
     */
    NativeAd nativeAd;
    int tapCount = 0;
    private String logTag = MenuScreen.class.getSimpleName();

    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, storagePermissions);
    }

    /**
     * Nothing is done here; a grant is acted on by storageTask, which EasyPermissions runs again
     * for the matching request code.
     */
    @Override
    public void onPermissionsGranted(int i, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // Permanently denied: send the user to the app settings screen
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            // A denial that is not permanent does nothing here, so the next tap on the button asks
            // again.
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRationaleAccepted(int i) {
    }

    @Override
    public void onRationaleDenied(int i) {
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do You Want to Exit  ?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Yes sends the user to the launcher as a new task and then kills this process, so
                // the whole app ends instead of only this activity finishing.
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MenuScreen.this.startActivity(intent);
                Process.killProcess(Process.myPid());
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fancy_art:
                // The final argument true lets an interstitial be shown first; with no ad loaded
                // the editor opens at once.
                Intent intent = new Intent(MenuScreen.this, MyNameArt.class);
                ((PaintBrushApp) MenuScreen.this.getApplication()).showInterstitialThen(MenuScreen.this, intent,true);
                return;
            case R.id.btn_fancy_myart:
                storageTask();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menuactivity);

        final LinearLayout adContainer = findViewById(R.id.adContainer);

        nativeAd = new NativeAd(this, getString(R.string.fb_native_ad));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Fall back to an AdMob banner when the native ad fails
                com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(MenuScreen.this);
                mAdView.setAdUnitId(getString(R.string.banner_id));


                // Any failure while swapping views is swallowed, so the banner request below is
                // still made even if the banner was never attached.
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

                NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                        .setBackgroundColor(Color.parseColor("#F4F0F2"))
                        .setTitleTextColor(Color.BLACK)
                        .setButtonColor(Color.parseColor("#DB014D"))
                        .setButtonBorderColor(Color.WHITE)
                        .setButtonTextColor(Color.WHITE);


                // The rendered view is appended without clearing the container, unlike the
                // fallback path, which empties it first.
                if (adContainer != null) {
                    View mAdView = NativeAdView.render(MenuScreen.this, nativeAd, attributes);
                    adContainer.addView(mAdView);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });

        nativeAd.loadAd();

        fancyArtButton = findViewById(R.id.btn_fancy_art);
        fancyMyArtButton = findViewById(R.id.btn_fancy_myart);

        fancyArtButton.setOnClickListener(this);
        fancyMyArtButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and reruns storageTask on a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * With the permission held, the saved-art list opens through the interstitial gate. Otherwise
     * the request is made with a rationale under code 123; once the user grants it, the annotation
     * makes EasyPermissions call this method again, and this time it takes the first branch.
     */
    @AfterPermissionGranted(123)
    public void storageTask() {
        if (hasStoragePermission()) {
            Intent intent = new Intent(this, ViewSavedTextArt.class);
            ((PaintBrushApp) MenuScreen.this.getApplication()).showInterstitialThen(MenuScreen.this, intent,true);
            return;
        }
        EasyPermissions.requestPermissions(this, "Storage Permission is need to View Files.", 123, storagePermissions);
    }
}

/*
 * Holds app-wide ad state and puts a full-screen ad in front of screen changes. onCreate loads
 * brushes, initializes both ad SDKs, and creates and preloads two Audience Network and two Mobile
 * Ads interstitials. showInterstitialThen stores the caller's activity and intent in shared fields
 * and shows the first loaded ad; each ad's close callback reloads that ad and starts the stored
 * intent unless navigationBlocked is set. With no ad ready, the intent starts directly.
 */
package com.seldetro.textdesign.editor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.seldetro.textdesign.editor.drawing.BrushRegistry;

public class PaintBrushApp extends Application {
    /**
     * Each network has two instances on the same unit id; while one reloads after being shown, the
     * other may still be ready.
     */
    InterstitialAd fbInterstitialPrimary, fbInterstitialSecondary;
    com.google.android.gms.ads.InterstitialAd adMobInterstitialPrimary, adMobInterstitialSecondary;
    /**
     * Shared by all four close callbacks, which start whatever intent the latest
     * showInterstitialThen call stored.
     */
    Activity pendingActivity;
    Intent nextIntent;
    /**
     * Reset to false by every showInterstitialThen call and checked by each close callback before
     * it navigates.
     */
    boolean navigationBlocked;
    boolean showAd;

    void loadInterstitials(){
        fbInterstitialSecondary = new InterstitialAd(this, getString(R.string.fb_inter_id));
        fbInterstitialSecondary.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloaded right after dismissal so this instance can be shown again on a later
                // navigation.
                fbInterstitialSecondary.loadAd();
                if(!navigationBlocked)
                    pendingActivity.startActivity(nextIntent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        fbInterstitialSecondary.loadAd();

        adMobInterstitialSecondary = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitialSecondary.setAdUnitId(getResources().getString(R.string.inter_id));
        adMobInterstitialSecondary.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adMobInterstitialSecondary.loadAd(new AdRequest.Builder().build());
                if(!navigationBlocked)
                    pendingActivity.startActivity(nextIntent);
            }
        });
        adMobInterstitialSecondary.loadAd(new AdRequest.Builder().build());
    }

    // Shows the first loaded interstitial; its close callback then starts the intent.
    void showInterstitialThen(Activity activity, Intent intent, boolean showAd){
        pendingActivity = activity;
        nextIntent = intent;
        this.showAd = showAd;
        navigationBlocked = false;

        // Order: Audience Network primary, then secondary, then Mobile Ads primary, then
        // secondary. For example, if only the Mobile Ads secondary is loaded, three checks fail
        // and the fourth shows it; returning leaves the navigation to that ad's onAdClosed.
        if(showAd){
            if (fbInterstitialPrimary.isAdLoaded()) {
                fbInterstitialPrimary.show();
                return;
            }
            if(fbInterstitialSecondary.isAdLoaded()) {
                fbInterstitialSecondary.show();
                return;
            }
            if(adMobInterstitialPrimary.isLoaded()){
                adMobInterstitialPrimary.show();
                return;
            }
            if(adMobInterstitialSecondary.isLoaded()){
                adMobInterstitialSecondary.show();
                return;
            }
        }
        else if(showAd){
            return;
        }
        // Reached when showAd is false or none of the four ads is loaded, so navigation never
        // waits on an ad that is not ready.
        activity.startActivity(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        BrushRegistry.load(getApplicationContext());

        // Both SDKs are initialized before any ad object below is created or loaded.
        AudienceNetworkAds.initialize(this);

        MobileAds.initialize(getApplicationContext());

        loadInterstitials();

        // The primary Audience Network ad is built after loadInterstitials; showInterstitialThen
        // reads all four fields, so it relies on onCreate having finished.
        fbInterstitialPrimary = new InterstitialAd(this, getString(R.string.fb_inter_id));
        fbInterstitialPrimary.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                fbInterstitialPrimary.loadAd();
                if(!navigationBlocked)
                    pendingActivity.startActivity(nextIntent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        fbInterstitialPrimary.loadAd();

        adMobInterstitialPrimary = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitialPrimary.setAdUnitId(getResources().getString(R.string.inter_id));
        adMobInterstitialPrimary.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adMobInterstitialPrimary.loadAd(new AdRequest.Builder().build());
                if(!navigationBlocked)
                    pendingActivity.startActivity(nextIntent);

            }
        });
        adMobInterstitialPrimary.loadAd(new AdRequest.Builder().build());

    }
}

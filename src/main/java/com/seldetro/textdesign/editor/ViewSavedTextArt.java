/*
 * Lists saved art in a horizontal RecyclerView filled from AppState.loadSavedArts, showing a
 * message in place of the list when it is empty. Tapping an item opens ViewImageActivity with that
 * item's path in the "Image" extra. A banner ad loads at creation, with another network's banner
 * as fallback, and is destroyed with the activity.
 */
package com.seldetro.textdesign.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.seldetro.textdesign.editor.View.MyTextView_Bold;
import com.seldetro.textdesign.editor.adapter.SavedArtAdapter;
import com.seldetro.textdesign.editor.listener.OnItemClickListener;
import com.seldetro.textdesign.editor.utils.AppState;

import common.app.base.activity.PermissionActivity;

public class ViewSavedTextArt extends PermissionActivity implements View.OnClickListener {
    ImageView backButton;
    TextView emptyText;
    RecyclerView recyclerView;
    MyTextView_Bold previewText;
    AdView bannerAd;

    @Override
    public void onClick(View v) {


        // Only the back button is registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_saved_art);


        bannerAd = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);

        final LinearLayout adContainer = findViewById(R.id.adContainer);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to an AdMob banner when the Facebook banner fails
                com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(ViewSavedTextArt.this);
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
                // Added without clearing the container; the error path clears it first.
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

        recyclerView = findViewById(R.id.rv_RecyclerView);
        previewText = findViewById(R.id.preview);
        backButton = findViewById(R.id.back);
        emptyText = findViewById(R.id.tv_text);

        previewText.setVisibility(View.GONE);
        // Horizontal and not reversed, so the first saved item sits at the start edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip a full relayout for them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        backButton.setOnClickListener(this);
        // loadSavedArts is called here and again for the adapter, so the visibility choice and the
        // adapter's list come from separate calls. An empty result shows the message and hides the
        // list; a size cannot be negative, so <= 0 acts as == 0.
        if (AppState.loadSavedArts().size() <= 0) {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // The listener is attached after setAdapter and receives the tapped item's path.
        SavedArtAdapter myFrindRepostAdapter
                = new SavedArtAdapter(ViewSavedTextArt.this, AppState.loadSavedArts());
        recyclerView.setAdapter(myFrindRepostAdapter);
        myFrindRepostAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String path, int position) {
                Intent intent = new Intent(ViewSavedTextArt.this.getApplicationContext(), ViewImageActivity.class);
                // The "Image" key must match the one ViewImageActivity reads.
                intent.putExtra("Image", path);
                ViewSavedTextArt.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        bannerAd.destroy();
        super.onDestroy();
    }
}

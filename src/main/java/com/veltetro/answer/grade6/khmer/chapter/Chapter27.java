/*
 * Activity built like the other chapter screens, with a RecyclerView, a banner ad and an offline
 * warning dialog. Here onCreate adds no ChapterModels entries, so ChapterAdapter receives an empty
 * list. Back presses request an interstitial ad, and the activity finishes once that ad is
 * dismissed or fails to load. BannerAds.DestroyBanner runs before each finish().
 */
package com.veltetro.answer.grade6.khmer.chapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.veltetro.answer.grade6.khmer.Ads.BannerAds;
import com.veltetro.answer.grade6.khmer.R;
import com.veltetro.answer.grade6.khmer.adapter.ChapterAdapter;
import com.veltetro.answer.grade6.khmer.databinding.ChapterMainBinding;
import com.veltetro.answer.grade6.khmer.model.ChapterModels;

import java.util.ArrayList;

public class Chapter27 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * No entries are added anywhere in this class, so this stays empty for the activity's
     * lifetime.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Non-blocking warning: onCreate continues past show(), and the dialog's Back button ends
        // the activity.
        if(!isConnected(this)) {
            buildDialog(this).show();
        }

        // Banner configuration comes before ShowBanner at the end of onCreate.
        BannerAds.buildNewConfig(this);

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the empty list, so the RecyclerView has no rows.
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Looked up after setContentView, since the container belongs to the inflated layout.
        FrameLayout adContainerView = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, adContainerView);

    }

    /**
     * Counts only Wi-Fi or cellular on the active network as connected. A null service, no active
     * network, null capabilities or other transports return false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                return capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * Returns the builder without showing it; the positive button calls finish() on this activity.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");


        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());


        return builder;
    }

    /**
     * Becomes true on the first back press and is never reset, so only one interstitial request is
     * ever made.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // Asynchronous load keyed by the interstitial_ads string resource; the listener below ends
        // the activity.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // If loading fails the activity closes straight away; without finish() back would
                // do nothing, since the flag is already set.
                BannerAds.DestroyBanner();

                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Show and click callbacks are intentionally inert; only dismissal closes the
                // screen.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {

                        BannerAds.DestroyBanner();

                        finish();
                    }
                });
                // This activity hosts the ad, so it must not be finished until onAdDismissed.
                pagInterstitialAd.show(Chapter27.this);
            }
        });

    }

}

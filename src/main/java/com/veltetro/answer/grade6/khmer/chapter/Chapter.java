/*
 * Screen that lists ChapterModels in a vertical RecyclerView through ChapterAdapter, with a banner
 * ad and, on leaving, an interstitial ad. onCreate checks connectivity and, when offline, shows a
 * dialog whose only button closes the screen; it then sets up the banner and the list. Back
 * presses do not close the screen directly. onBackPressed loads an interstitial and finishes the
 * activity either when loading fails or after the ad is dismissed, and it destroys the banner in
 * both cases.
 */
package com.veltetro.answer.grade6.khmer.chapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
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

public class Chapter extends AppCompatActivity {

    ChapterMainBinding binding;
    /**
     * Holds this activity so the ad callback can pass it to show.
     */
    Activity activity;
    /**
     * Handed to the adapter by reference; nothing is added to it here, so the adapter reports 0
     * items.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The check runs once, at creation; losing the connection later does not bring the dialog
        // back.
        if (!isConnected(this)) buildDialog(this).show();
        // BannerAds is configured here, before ShowBanner runs further down.
        BannerAds.buildNewConfig(this);

        // Tells RecyclerView that item changes do not change its own size, which lets it skip some
        // layout passes.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        FrameLayout frameLayout = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this,frameLayout);
    }

    /**
     * Returns true only when the active network reports a Wi-Fi or cellular transport. A missing
     * ConnectivityManager, no active network, no capabilities, or any other transport such as
     * Ethernet all give false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            Network n = cm.getActiveNetwork();
            if (n != null) {
                NetworkCapabilities nc = cm.getNetworkCapabilities(n);
                return nc != null &&
                        (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    @NonNull
    public AlertDialog.Builder buildDialog(@NonNull Context c) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. " + "\n" + "\ud83d\ude4f\ud83d\ude4f\ud83d\ude4f");
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Set on the first back press and never cleared, so later presses are ignored while the ad
     * loads or shows.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // If loading fails, the banner is torn down and the screen closes at once, with no
                // ad shown.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(@NonNull PAGInterstitialAd pagInterstitialAd) {

                // Only dismissal leads to closing the screen; the click and show callbacks do
                // nothing.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShowed() {

                    }
                });
                pagInterstitialAd.show(activity);
            }
        });
    }
}

/*
 * Builds a chapter screen with a vertical RecyclerView backed by this class's list field and a
 * banner ad placed in a frame of the same layout. On creation it checks for a Wi-Fi or cellular
 * network and shows a warning dialog if there is none, then continues setup regardless. Leaving
 * the screen goes through onBackPressed, which loads an interstitial and finishes only after that
 * ad is dismissed or its load fails, clearing the banner first.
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

public class Chapter20 extends AppCompatActivity {

    /**
     * Kept so the nested ad callback can reach the activity, since this inside the anonymous
     * listener means the listener.
     */
    Activity activity;

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    ChapterMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity used to show the interstitial
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Check connection
        if (!isConnected(this)) {
            // Setup below still runs while this dialog is up; closing the screen is left to its
            // Back button.
            buildDialog(this).show();
        }

        // Initialize banner config
        BannerAds.buildNewConfig(this);

        // Adapter process
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Must follow setContentView, otherwise the banner frame cannot be found in the view tree.
        FrameLayout frameLayout = findViewById(R.id.bannerId);

        // Banner Ads process
        BannerAds.ShowBanner(this, frameLayout);
    }

    /**
     * Walks service, active network, then capabilities, giving false at the first null; a device
     * on cellular data returns true, one with no active network returns false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isConnected = false;
        if (connectivityManager != null) {

            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                isConnected = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }

        return isConnected;
    }

    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // Finishes straight away, skipping the ad step used for the back key.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Guards onBackPressed: once true it stays true, so repeated presses during a slow ad load are
     * ignored.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id is read from the interstitial_ads string resource, and the activity stays
        // open until one of the listener's callbacks calls finish.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() { // No need

                    }

                    @Override
                    public void onAdClicked() { // No need

                    }

                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                pagInterstitialAd.show(activity);
            }
        });
    }
}

/*
 * Sets up a chapter screen with a vertical RecyclerView fed by a two-entry list of image URL and
 * label pairs, plus a banner ad in the layout's banner frame. A connectivity check in onCreate
 * shows a dialog when neither Wi-Fi nor cellular is active, but setup continues. The back key
 * starts an interstitial load once; the activity removes the banner and finishes when that ad is
 * dismissed or its load fails.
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

public class Chapter23 extends AppCompatActivity {

    /**
     * Needed for the interstitial's show call, which sits in an anonymous listener where this no
     * longer means the activity.
     */
    Activity activity;

    /**
     * Receives its two entries in onCreate before the adapter is built around it.
     */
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
            // The warning does not halt onCreate; only the dialog's Back button leaves the screen.
            buildDialog(this).show();
        }

        // Initialize banner config
        BannerAds.buildNewConfig(this);

        // region put image to model
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-qInoeo7dc3Q/XgxaR0c7SnI/AAAAAAAAIBs/CWzKmt24BqowMhVP7c99061QlQO9fuiRgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_57.jpg","57Aak"));
        // Appended after the previous entry, so it is the second row once the adapter reads the
        // list.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-LuJrnrsAvZw/XgxaSOkhNSI/AAAAAAAAIBw/-yI3x1hNSXIwWMrMOm_34yaeZim3gojxQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_58.jpg","58Aak"));
        // endregion

        // region Adapter process
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // Depends on setContentView having already attached the binding's root.
        FrameLayout frameLayout = findViewById(R.id.bannerId);
        // endregion

        // Banner Ads process
        BannerAds.ShowBanner(this, frameLayout);
    }

    /**
     * Returns false unless an active network reports Wi-Fi or cellular transport; for example, no
     * active network at all gives false, while Wi-Fi alone gives true.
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

        // Finishes immediately, outside the interstitial flow of onBackPressed.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Once the first back press sets this it stays set, so later presses are ignored while the ad
     * is pending.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The activity stays open until one of this listener's callbacks ends it.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // A failed load still destroys the banner and closes the screen, so leaving does
                // not depend on an ad arriving.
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
                // Displays the loaded ad over the stored activity; finishing waits for
                // onAdDismissed.
                pagInterstitialAd.show(activity);
            }
        });
    }
}

/*
 * Presents a chapter screen whose RecyclerView is filled from a one-entry list of image URL and
 * label pairs, with a banner ad in the layout's banner frame. onCreate first checks for Wi-Fi or
 * cellular connectivity and shows a dialog if neither is active, then builds the list, adapter and
 * banner in order. The back key is routed through an interstitial ad: the first press starts the
 * load, and the screen closes after the ad is dismissed or cannot be loaded.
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

public class Chapter21 extends AppCompatActivity {

    /**
     * Stored because the ad callbacks are anonymous classes where this is not the activity, and
     * show needs the activity.
     */
    Activity activity;

    /**
     * Final reference filled once in onCreate; the adapter keeps reading this same list object.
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
            // Purely a warning: the screen keeps building, and the dialog's Back button is what
            // closes it.
            buildDialog(this).show();
        }

        // Initialize banner config
        BannerAds.buildNewConfig(this);

        // region put image to model
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Q5tXi5_KbFg/XgxaPchJ3EI/AAAAAAAAIBU/LtuE3SYlIqAcm0dnxzlD0wDmdQAJSVsQgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_51.jpg","51Aak"));
        // endregion

        // region Adapter process
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the single entry added above, so the list shows one row per entry in
        // insertion order.
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // Works only after setContentView has attached the binding's root view.
        FrameLayout frameLayout = findViewById(R.id.bannerId);
        // endregion

        // Banner Ads process
        BannerAds.ShowBanner(this, frameLayout);
    }

    /**
     * True only for an active network reporting Wi-Fi or cellular transport; each null along the
     * way (service, network, capabilities) leaves the result false.
     */
    public boolean isConnected(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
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

        // Closes the screen at once, bypassing the interstitial that onBackPressed loads.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Becomes true on the first back press and is never reset, so later presses return early while
     * the ad is loading or showing.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // Whatever the error code, the banner is removed and the screen finishes, so a
                // failed load still honours the back press.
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
                // Uses the stored activity field because this here would be the load listener.
                pagInterstitialAd.show(activity);
            }
        });
    }
}

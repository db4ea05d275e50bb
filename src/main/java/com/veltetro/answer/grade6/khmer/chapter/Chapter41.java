/*
 * Displays one chapter as a vertical list of two image entries, each with a label, under a banner
 * ad, and closes through an interstitial ad. The order in onCreate matters: the binding root
 * becomes the content view before binding.rvMain and the bannerId view are used, and
 * BannerAds.buildNewConfig runs before ShowBanner. isConnected and buildDialog together warn the
 * user when offline, and onBackPressed with the backPressed flag turns the back key into a
 * one-time ad load whose callbacks end the activity.
 */
package com.veltetro.answer.grade6.khmer.chapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;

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

public class Chapter41 extends AppCompatActivity {

    Activity activity;

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    ChapterMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // Setting the binding root as content is what lets findViewById(R.id.bannerId) below find
        // the banner container.
        setContentView(binding.getRoot());

        if (!isConnected(this)) buildDialog(this).show();

        // BANNER
        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-BEZbKZLNcUE/XgxZm7-iwkI/AAAAAAAAH68/KTrowq7ZKUM_jKKrdQ4ok9-_OgCH6ra3QCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_100.jpg", "100Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ZrAqF41AAtI/XgxZoDNU4CI/AAAAAAAAH7E/MLgHXxnzDUcm2xF_w0lH4BFRmkOcQqHkQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_101.jpg", "101Aak"));

        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Runs after buildNewConfig above; the banner goes into the view with id bannerId.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }


    // CHECK INTERNET
    public boolean isConnected(Context context) {
        // A null ConnectivityManager or no active network falls through to false without touching
        // capabilities.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities;

        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                // Transport type alone decides: Wi-Fi or cellular counts as connected, while null
                // capabilities or only some other transport, such as Ethernet, count as offline.
                return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }


    // No CONNECTION INTERNET
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n" + "\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // The positive button closes the whole activity, not just the dialog; the builder is
        // returned unshown so the caller calls show().
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    boolean backPressed;

    // Show an interstitial ad before closing; close right away if it fails to load
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        // The flag is set before the load starts, so a press arriving while the request is pending
        // returns at the check above.
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // A failed load removes the banner and closes the screen at once, with no ad
                // shown.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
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

                pagInterstitialAd.show(Chapter41.this);

            }
        });
    }
}

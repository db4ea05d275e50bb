/*
 * Lists three image entries in a vertical RecyclerView, places a banner ad in the bannerId frame,
 * and routes back navigation through an interstitial ad. onCreate inflates the layout, warns with
 * a dialog if neither Wi-Fi nor cellular is active, fills the list for ChapterAdapter and then
 * shows the banner. On the first back press an interstitial is loaded, and the activity finishes
 * either when loading fails or when the shown ad is dismissed, with the banner destroyed
 * beforehand. The backPressed flag is the only state shared between presses.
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

public class Chapter6 extends AppCompatActivity {

    /**
     * Entries are added in onCreate only; the adapter shows them in insertion order, and each new
     * activity instance starts with an empty list.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    ChapterMainBinding binding;
    Activity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved for the anonymous load listener in onBackPressed, which cannot use this to reach
        // the activity.
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Showing the dialog does not halt setup; everything after this line still runs when
        // offline.
        if (!isConnected(this)) buildDialog(this).show();
        BannerAds.buildNewConfig(this);
        // Each entry holds an image address and its label; these three appear in the order added.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-dh8RKWWDIbs/XgxaBeCj3QI/AAAAAAAAH_E/uBeFw89jlDkIHsXYHRI1Fz-v9xBRmpxjwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_19.jpg", "19Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Gjk-DyMhQGw/XgxaCpmeMjI/AAAAAAAAH_M/qUdS_-q1cHg0J3GHxSOzI95JKFb2ayd2ACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_20.jpg", "20Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-M18OEy5TyF4/XgxaDHrSH0I/AAAAAAAAH_U/ikJ0C2mCQQ8GsoMXHp4_vlm2oJkkp086ACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_21.jpg", "21Aak"));
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // Depends on setContentView having run, as the frame lives in the inflated layout.
        FrameLayout bannerId = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, bannerId);
    }


    /**
     * A null manager, no active network or missing capabilities each leave the result at false.
     */
    public boolean isConnected(Context context) {
        boolean result = false;

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null) {
                    // Only transport is tested, not internet access, so a Wi-Fi link without
                    // internet returns true and an Ethernet-only connection returns false.
                    result = (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
                }
            }
        }
        return result;
    }

    /**
     * The builder is returned unshown so the caller controls when it appears.
     */
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // Ends the activity straight away, so this exit shows no interstitial.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }

    /**
     * Stays true once set and is not in the saved instance state, so only this instance is
     * guarded.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        // The screen closes only from the ad callbacks: onError or onAdDismissed. Until one runs,
        // the user stays here, and a further back press loads nothing.
        PAGInterstitialRequest adRequest = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), adRequest, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // Both exit paths destroy the banner before finishing; this one covers a failed
                // load.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // The listener must be set before show, or the dismissal that finishes the screen
                // would not be handled.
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
                // Passes the stored activity, since this here is the load listener.
                pagInterstitialAd.show(activity);
            }
        });
    }
}

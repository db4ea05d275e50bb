/*
 * Activity that shows one chapter's images as a vertical RecyclerView list, with a banner ad.
 * onCreate inflates the binding, warns through a dialog when offline, and configures and shows the
 * banner. It also adds five ChapterModels entries and passes the list to ChapterAdapter. The back
 * key is rerouted through an interstitial ad load. The activity closes only after the ad is
 * dismissed or its load fails, and BannerAds.DestroyBanner runs first each time.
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

public class Chapter25 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Holds the rows the adapter draws; it is populated entirely in onCreate before the adapter
     * exists.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The offline dialog is non-blocking, so setup continues underneath it and the user can
        // still leave through its Back button.
        if(!isConnected(this)) {
            buildDialog(this).show();
        }

        // Banner configuration runs before ShowBanner is called at the end of onCreate.
        BannerAds.buildNewConfig(this);


        // Five entries, each an image URL plus a label string; the list shows them in insertion
        // order because LinearLayoutManager lays out rows by adapter position.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-qLEvsKt4S38/XgxaTA45bJI/AAAAAAAAIB8/AjtvngnywXM8GfNS4YOgP8FElWzQeM3RQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_60.jpg", "60Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-KGICASX7HFg/XgxaTezV5kI/AAAAAAAAICA/JnfQgi_QNuoRDOQkLYwuCQkLor989NtHwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_61.jpg", "61Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-SuXtIPYrmE8/XgxaT8NoGPI/AAAAAAAAICE/ylK_SCYFm18zEMNjsXOEBH06Ir77ptynACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_62.jpg", "62Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-0nkqMRNb4nc/XgxaU7_-XBI/AAAAAAAAICI/DbYU4yuzTYYNLENZjLjV_W_K0BkeRc7eQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_63.jpg", "63Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-AuGbqH3WgEE/XgxaVHKOH0I/AAAAAAAAICM/Tjf1kGYHZaUia7d2p65AEmcd7DI3OYv4ACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_64.jpg", "64Aak"));


        // Fixed-size hint: adapter changes will not resize the RecyclerView itself, so it can skip
        // a layout pass.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // The container is looked up after setContentView, since it belongs to the inflated
        // layout.
        FrameLayout adContainerView = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, adContainerView);

    }

    /**
     * Reports connected only for an active network with Wi-Fi or cellular transport. No
     * ConnectivityManager, no active network, null capabilities or any other transport return
     * false.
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
     * Builds but does not show the warning; "Back" calls finish() on this activity.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");


        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());


        return builder;
    }

    /**
     * Latches true on the first back press and is never reset, so one press starts the ad flow and
     * later presses do nothing.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // Loading is asynchronous; one of the two listener methods below decides when the activity
        // ends.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // On load failure the banner is released and the activity closes at once; skipping
                // finish() would trap the user, since backPressed blocks retries.
                BannerAds.DestroyBanner();

                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Only onAdDismissed acts; showing and clicking leave the activity open.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {

                        // Same teardown order as the error path: banner first, then finish().
                        BannerAds.DestroyBanner();

                        finish();
                    }
                });
                // The activity is passed as the ad's host and must still be running here, which is
                // why finish() is deferred.
                pagInterstitialAd.show(Chapter25.this);
            }
        });
    }

}

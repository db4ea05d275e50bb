/*
 * Shows a chapter screen as a scrolling list of image-and-label entries, with a banner ad and an
 * interstitial ad on exit. onCreate inflates the layout, shows a warning dialog when isConnected
 * finds no Wi-Fi or cellular network, fills arrayList and hands it to ChapterAdapter, then places
 * the banner. Back does not close the screen directly: onBackPressed loads an interstitial and
 * calls finish() from its error or dismiss callback, each after destroying the banner.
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

public class Chapter40 extends AppCompatActivity {

    Activity activity;

    /**
     * Filled once in onCreate; ChapterAdapter gets this same list, with entries in the order they
     * were added.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    ChapterMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The dialog does not block, so the list and banner are still built behind it; its Back
        // button calls finish().
        if (!isConnected(this)) buildDialog(this).show();

        // BANNER
        BannerAds.buildNewConfig(this);

        // Each entry pairs an image URL with a short label; this chapter has two.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-saGm812PGxE/XgxajJh8X2I/AAAAAAAAIEg/s9FpIiirDxQM_wPc2d9zz8ZhQz_QfURsgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_98.jpg", "98Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-j3DB_N2KKJo/XgxajZLTn-I/AAAAAAAAIEk/o5N-1LxKswkQTMYNjT2ss56XyHeaiC05gCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_99.jpg", "99Aak"));

        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }


    /**
     * Gives true only when the connectivity service exists, an active network exists and its
     * capabilities report Wi-Fi or cellular transport; every other case, including null
     * capabilities or another transport alone, gives false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities;

        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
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
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Set on the first back press and never cleared, so later presses return at once and start no
     * second ad load.
     */
    boolean backPressed;

    // Show an interstitial ad before closing; close right away if it fails to load
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // The listener is set before show() so it is in place when the ad is dismissed,
                // which is where the screen closes.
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

                // Chapter40.this names the activity, since plain this here is the anonymous load
                // listener.
                pagInterstitialAd.show(Chapter40.this);

            }
        });
    }
}

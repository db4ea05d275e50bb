/*
 * Activity that lists one chapter's images in a RecyclerView and shows a banner ad. onCreate
 * inflates the view binding, warns with a dialog when there is no Wi-Fi or cellular network, and
 * sets up the banner. It then fills the list with a single ChapterModels entry and hands it to
 * ChapterAdapter. Pressing back loads an interstitial ad. The activity finishes once that ad is
 * dismissed or fails to load, and the banner is destroyed first in both paths.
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

public class Chapter24 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Filled once in onCreate before the adapter is built; final, so the reference handed to
     * ChapterAdapter is never replaced.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // show() does not block, so the list and banner below are still set up behind the dialog.
        if(!isConnected(this)) {
            buildDialog(this).show();
        }

        BannerAds.buildNewConfig(this);

        // Single entry pairing an image URL with its label string.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/--ENlJDCvD9E/XgxaSbkOZwI/AAAAAAAAIB0/BRHtMilu-Dc3jedQPTwM3jBckRx9blspgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_59.jpg", "59Aak"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // bannerId lives in the inflated layout, so this lookup only works after setContentView.
        FrameLayout adContainerView = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, adContainerView);

    }

    /**
     * True only when an active network exists and its capabilities report Wi-Fi or cellular
     * transport. A null ConnectivityManager, no active network, null capabilities or another
     * transport such as Ethernet all yield false.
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
     * Returns the builder unshown so the caller decides when to display it; the Back button
     * finishes the whole activity, not just the dialog.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        builder.setPositiveButton("Back", (dialogInterface, which) -> finish());


        return builder;
    }

    /**
     * Set on the first back press and never cleared, so repeat presses are ignored while the
     * interstitial loads or shows.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        // Back does not close the screen directly; the ad unit id comes from the interstitial_ads
        // string resource.
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // Without finish() here the screen would stay open for good, because backPressed
                // already swallows every later press.
                BannerAds.DestroyBanner();

                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Finishing waits for onAdDismissed so the host activity stays alive while the ad
                // is on screen.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {

                        // Banner is torn down before finish(), matching the load-error path.
                        BannerAds.DestroyBanner();

                        finish();
                    }
                });
                pagInterstitialAd.show(Chapter24.this);
            }
        });
    }

}

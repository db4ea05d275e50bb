/*
 * Displays two image entries in a vertical RecyclerView, with a banner ad in the bannerId frame,
 * and makes leaving the screen go through an interstitial ad. onCreate inflates the layout, shows
 * a warning dialog when no Wi-Fi or cellular network is active, builds the list for ChapterAdapter
 * and places the banner. A back press starts one interstitial load, and the activity ends when
 * that load fails or the shown ad is dismissed, destroying the banner first. The backPressed flag
 * guards against repeated loads.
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

public class Chapter59 extends AppCompatActivity {

    /**
     * Built once in onCreate; list order is the order the adapter gets, and a recreated activity
     * starts from a fresh empty list.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    ChapterMainBinding binding;
    Activity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the ad listener below, where this would mean the anonymous listener instead of
        // the activity.
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The warning is only shown: onCreate continues, so the content and banner load even
        // without a connection.
        if (!isConnected(this)) buildDialog(this).show();
        BannerAds.buildNewConfig(this);
        // Two entries, each an image address with a label, added in display order.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-12kQskiPi5o/XgxZ459khWI/AAAAAAAAH9o/0mPjFaFXfvsfnzJDlkMT9sw-F2vsYfUGQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_139.jpg", "139Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-_WvvEdyDlJw/XgxZ5mM0ypI/AAAAAAAAH9w/834xZoiqg40rWdyECRDy4-Kxxivr4r03QCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_140.jpg", "140Aak"));
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // Must run after setContentView, since the banner frame is part of the inflated layout.
        FrameLayout bannerId = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, bannerId);
    }


    /**
     * Reaching true requires a ConnectivityManager, an active network and its capabilities; any of
     * them null leaves the result false.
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
                    // Checks transport only, so a Wi-Fi connection with no internet access still
                    // returns true, and networks of other transport types return false.
                    result = (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
                }
            }
        }
        return result;
    }

    /**
     * Hands back the configured builder; onCreate calls show on it.
     */
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // Calls finish at once, bypassing the interstitial that the back press path loads.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }

    /**
     * Set on the first press and never cleared; it is not kept in the saved state, so a recreated
     * activity starts with it false.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        // Leaving waits on the ad. The activity stays open until the load fails or the shown ad is
        // dismissed. A second press sends no other request.
        PAGInterstitialRequest adRequest = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), adRequest, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // On a failed load the banner is destroyed and the screen closes, so the user is
                // not left waiting.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Set before show so onAdDismissed is in place when the ad closes.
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
                pagInterstitialAd.show(activity);
            }
        });
    }
}

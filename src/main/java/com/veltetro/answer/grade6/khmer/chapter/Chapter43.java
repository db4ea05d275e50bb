/*
 * Builds a chapter screen whose RecyclerView is driven by ChapterAdapter over arrayList, shows a
 * banner ad, and routes the back key through an interstitial ad. onCreate sets the inflated layout
 * as content, warns through buildDialog when isConnected reports no Wi-Fi or cellular network,
 * attaches the list and then the banner. onBackPressed starts one ad load guarded by backPressed,
 * and the load's error callback or the ad's dismissal destroys the banner and finishes the
 * activity.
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

public class Chapter43 extends AppCompatActivity {

    Activity activity;

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    ChapterMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // The view tree comes from the binding, so rvMain and the bannerId container both live in
        // this one layout.
        setContentView(binding.getRoot());

        // The warning appears over the screen while setup continues; nothing here waits for the
        // user's answer.
        if (!isConnected(this)) buildDialog(this).show();

        // BANNER
        BannerAds.buildNewConfig(this);

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Follows buildNewConfig above, keeping that call order.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }


    // CHECK INTERNET
    public boolean isConnected(Context context) {
        // The result reflects the active network at call time; nothing here listens for later
        // changes.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities;

        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                // True needs non-null capabilities plus a Wi-Fi or cellular transport; for
                // example, an active network reporting only Ethernet yields false.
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
        // Back ends the activity itself instead of dismissing the dialog and staying.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    boolean backPressed;

    // Show an interstitial ad before closing; close right away if it fails to load
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        // The flag is set first, so any further back press returns at the check above for the rest
        // of this activity's life.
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
                // Set before show() so the dismiss callback is in place; onAdClicked and
                // onAdShowed below do nothing.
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

                pagInterstitialAd.show(Chapter43.this);

            }
        });
    }
}

/*
 * Shows three chapter images in a vertical list, each supplied as an address-and-label pair to
 * ChapterAdapter, with a banner ad below in the bannerId view. onCreate first tests for an active
 * Wi-Fi or cellular network and shows a closing dialog if there is none, without halting the rest
 * of setup. The banner config is built before the list and the banner is shown last. Back presses
 * are routed through a one-shot interstitial request, and the activity finishes only when that ad
 * is dismissed or fails to load.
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

public class Chapter34 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Backing list for the adapter; filled in onCreate before the adapter is created, so it holds
     * every entry when first bound.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Referenced from the ad load listener, where this no longer means the activity.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // When offline, the dialog is shown, but the code below still runs, so the screen is fully
        // built behind it.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }
        BannerAds.buildNewConfig(this);

        // Three entries in display order; each takes an image address first, then a label.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-053zPPP4Tqg/XgxacoIeQsI/AAAAAAAAIDc/nfIAVdYkjgIynOHA-SyDj7d4uzW0a1ZOACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_82.jpg",
                "82Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-67G2A8wMzGk/Xgxadlq8MSI/AAAAAAAAIDg/VBFfVXtixGceU3PulL4P_LSBfrWGrUo7ACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_83.jpg",
                "83Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-1VscoVu3_aE/XgxadkNjj6I/AAAAAAAAIDk/jVuU738BJmg3ZWasQIlua0d13Ns1JL0cgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_84.jpg",
                "84Aak"));


        // The list's size does not depend on its items, so RecyclerView can skip re-measuring
        // itself on adapter updates.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Placed after setContentView so that bannerId resolves in the inflated layout.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));


    }

    /**
     * Gives true only for an active network with Wi-Fi or cellular transport; a missing manager,
     * network or capabilities object gives false, and so does any other transport alone.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        boolean connection = false;

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();

            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                    connection = true;
                }
            }
        }

        return connection;
    }

    /**
     * Returns the builder without showing it; the Back button calls finish() directly, with no
     * interstitial and no banner teardown.
     */
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> {
            finish();
        });
        return builder;
    }

    /**
     * Once true, it stays true, so repeated back presses cannot start more ad loads; the screen
     * then waits for a load callback to close it.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id is read from the interstitial_ads string; loading is asynchronous, and
        // one of the two callbacks below follows.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // The failure details are unused; the banner is released before finish() so the
                // user is not stuck on the screen.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    @Override
                    public void onAdShowed() {

                    }
                });
                // The listener must be set before show() so that the dismissal triggers the banner
                // teardown and finish.
                ad.show(activity);
            }
        });
    }
}

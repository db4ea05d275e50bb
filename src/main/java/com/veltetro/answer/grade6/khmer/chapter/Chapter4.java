/*
 * Presents four ChapterModels entries in a vertical RecyclerView with a banner, and shows a dialog
 * if there is no Wi-Fi or cellular connection. onCreate inflates and sets the layout, checks
 * connectivity, builds the ad config, fills the list, binds a ChapterAdapter, and finally shows
 * the banner in the bannerId container. Back presses go through an interstitial ad instead of the
 * default back action. Both the load-error path and the ad-dismissed path destroy the banner and
 * then finish. The backPressed flag is shared state that stops repeat presses from starting more
 * loads.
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

public class Chapter4 extends AppCompatActivity {

    ChapterMainBinding binding;
    /**
     * Final, so the list filled in onCreate is the same object handed to the adapter.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // Until this runs, the activity has no view tree, and the findViewById call for the banner
        // would not find its container.
        setContentView(binding.getRoot());

        // activity used to show the interstitial ad
        activity = this;

        //check internet connection
        if (!isConnected(Chapter4.this)) buildDialog(Chapter4.this).show();

        // build ads config
        BannerAds.buildNewConfig(this);

        //arrayList
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-DiNX8CVGq2o/XgxZ0wXrZWI/AAAAAAAAH9A/-0ErEBEduNgLxhFCqlTnjmNT_cIwuEePQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_13.jpg", "13Aak"));
        // The entries are appended in sequence, and all four are in the list before the adapter is
        // constructed.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-pUAGPYh50GY/XgxZ5N0anVI/AAAAAAAAH9s/VzofEbJ1p58Upd91L0QbbiWxDodBdP9ZQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_14.jpg", "14Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-xgOiOY8rtvE/XgxZ839HE1I/AAAAAAAAH-Y/ULmjxhJ_yIcbABDLXTSiEMQ30mRi0xa3wCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_15.jpg", "15Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-lny9gY2J0Lw/XgxaASuFKtI/AAAAAAAAH-4/xfftqrhA3EASvRkC-eBLo2gew6zoHWXzQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_16.jpg", "16Aak"));

        //show recyclerview
        binding.rvMain.setHasFixedSize(true);
        // Because of setHasFixedSize, adapter changes do not force the RecyclerView to re-measure
        // itself. Items stack in one vertical column.
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(Chapter4.this, arrayList);
        binding.rvMain.setAdapter(adapter);

        //show banner
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * check connection
     */
    public boolean isConnected(Context context) {
        // A null service, a null active network, or null capabilities each lead to the final
        // false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                // True requires capabilities that report Wi-Fi or cellular. A network with only a
                // VPN or Ethernet transport returns false.
                return networkCapabilities != null &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * build dialog alert
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // Tapping Back calls this activity's finish(). onCreate does not wait on the dialog, so
        // the list and banner are already set up behind it.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());

        return builder;
    }

    /**
     * False until the first press. No code here resets it, so the listener below runs at most once
     * per instance.
     */
    boolean backPressed;

    /**
     * super.onBackPressed() is intentionally absent; the activity closes only when the load fails
     * or the ad is dismissed. Pressing back again before then starts no other load.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;

        //show interstitial ads on backpressed
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // The error details are unused. Any load failure destroys the banner, then closes
                // the screen.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // The listener is attached before show() so dismissal reaches it.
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
                // Uses the activity field, because "this" in this anonymous listener is not the
                // activity.
                pagInterstitialAd.show(activity);
            }
        });
    }
}

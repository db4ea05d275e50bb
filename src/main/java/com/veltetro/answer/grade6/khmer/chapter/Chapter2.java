/*
 * Shows one chapter screen: it inflates a layout holding a vertical RecyclerView, fills it from a
 * fixed list of image URL and label pairs, and places a banner ad in a frame of that layout.
 * During onCreate a dialog warns when no Wi-Fi or cellular network is active, but the list and
 * banner are still set up. The first back press loads an interstitial ad, and the screen removes
 * the banner and finishes once that ad is dismissed or fails to load.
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

public class Chapter2 extends AppCompatActivity {

    /**
     * Holds this activity so the ad load callback in onBackPressed can pass it to show; inside
     * that anonymous listener, this would refer to the listener instead.
     */
    Activity activity;

    /**
     * Entries are appended in onCreate before the adapter is built, and the adapter is given this
     * same list object.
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
            // The dialog only informs; onCreate goes on to build the list and banner, and only the
            // dialog's Back button closes the screen.
            buildDialog(this).show();
        }

        // Initialize banner config
        BannerAds.buildNewConfig(this);

        // region add Image to model
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-6LPj5ez0Wz4/XgxaKZOM_DI/AAAAAAAAIAg/ZH9Vjs3STt4RwBp2uyp5-Y51eyE6gRzFwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_4.jpg","4Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-t833yb_fPW4/XgxaOrhoi4I/AAAAAAAAIBM/Jn0qnmjNCqQRoIPR1pYzzhQloj1A6p10wCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_5.jpg","5Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-YbhE6ZNbONQ/XgxaSr0aRpI/AAAAAAAAIB4/CpxHQViuZqoSOih2-CrrTLGV-DuTfMOpwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_6.jpg","6Aak"));
        // endregion

        // Adapter process
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // This lookup works only because setContentView above has already attached the binding's
        // root.
        FrameLayout frameLayout = findViewById(R.id.bannerId);

        // Banner Ads process
        BannerAds.ShowBanner(this, frameLayout);
    }

    /**
     * Returns true only when an active network exists and its capabilities report Wi-Fi or
     * cellular transport; a missing service, no active network or null capabilities give false,
     * and so does, for example, an ethernet-only link.
     */
    public boolean isConnected(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                isConnected = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }

        return isConnected;
    }

    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // Back finishes the activity directly, without the interstitial flow that onBackPressed
        // uses.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Set on the first back press and never cleared, so presses made while the ad loads or shows
     * start no second load.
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
                // Any load error still ends the screen, so the back press is not lost when no ad
                // arrives.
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
                pagInterstitialAd.show(activity);
            }
        });
    }
}

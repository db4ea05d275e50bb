/*
 * Shows four page images as a vertical list, with a banner ad beneath. onCreate checks the network
 * once, shows a warning dialog when offline, sets up the banner helper, fills arrayList and hands
 * it to ChapterAdapter, then shows the banner in the bannerId container. Back loads an
 * interstitial ad, and the activity closes only when that load fails or the ad is dismissed, each
 * path destroying the banner first. The backPressed flag stops repeat presses from starting more
 * loads.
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

public class Chapter65 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Holds this from onCreate so the load callback can show the interstitial on it; it is null
     * until onCreate runs.
     */
    Activity activity;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        // When offline the dialog appears, but the setup below still runs; only the dialog's Back
        // button closes the screen.
        if (!isConnected(Chapter65.this)) buildDialog(Chapter65.this).show();
        BannerAds.buildNewConfig(this);

        // Each entry pairs an image address with a label, and the adapter lists them in insertion
        // order.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-gKO35vYEMYU/XgxZ-jZyvtI/AAAAAAAAH-o/9jfY1WTIursICx9eZttVv5uy7hEoEcfRACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_153.jpg","153Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/--m_RIebwLQo/XgxZ_Vaz8bI/AAAAAAAAH-s/SMajEPOWtB4ojUybfKvEQLBEAPBVfl57ACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_154.jpg","154Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-rJHPP4zmx7E/XgxZ_9ZoqbI/AAAAAAAAH-w/DWKOBFHpiwcwHMP-ep2fclK9mWE3XlE8gCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_155.jpg","155Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-mbt3aZWXOS8/XgxaAHrNBrI/AAAAAAAAH-0/DjSKXfAN7LEovdp2UbIk-uKzlLVpCodfQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_156.jpg","156Aak"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(Chapter65.this,arrayList);
        binding.rvMain.setAdapter(adapter);

        final FrameLayout mBannerContainer = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, mBannerContainer);

    }
    // internet connection checking
    public boolean isConnected(Context context) {
        // The result is true only when the active network reports a Wi-Fi or cellular transport;
        // no service, no active network, null capabilities or another transport such as Ethernet
        // all give false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connection = false;
        if (connectivityManager != null) {
            Network nw = connectivityManager.getActiveNetwork();
            if (nw != null) {
                NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
                if (actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)))
                    connection = true;
            }
        }
        return connection;
    }
    // dialog shown when there is no connection
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // The builder is returned unshown, and its Back button finishes the activity.
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    /**
     * Starts false and is never reset here, so only the first back press requests an ad.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the screen ends only through the callbacks
        // below.
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still closes the screen, so back still leaves it when no ad is
                // available.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdDismissed() {
                        // If the ad is shown but never dismissed, the activity stays open, because
                        // later back presses return early.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                ad.show(activity);
            }
        });
    }
}

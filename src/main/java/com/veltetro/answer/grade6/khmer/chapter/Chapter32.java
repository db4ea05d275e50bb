/*
 * Shows a scrolling list of three chapter images, built from fixed address-and-label pairs handed
 * to ChapterAdapter, with a banner ad in the bannerId view. onCreate first checks connectivity
 * and, if no Wi-Fi or cellular network is active, shows a dialog whose button closes the screen,
 * while the rest of the setup carries on underneath. Leaving goes through onBackPressed, which
 * requests an interstitial ad and finishes only once that ad is dismissed or fails to load,
 * destroying the banner on both paths.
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

public class Chapter32 extends AppCompatActivity {
    /**
     * View binding for the chapter_main layout; assigned in onCreate and used to reach the rvMain
     * list.
     */
    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Kept so the anonymous ad listener in onBackPressed can pass the activity to show(), where a
     * bare this would mean the listener itself.
     */
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The offline check runs after setContentView, so the dialog appears over the laid-out
        // screen; it does not return early, so the list and banner are still set up.
        if (!isConnected(this)){
            buildDialog(this).show();
        }
            // The banner configuration is built here, before ShowBanner runs at the end of
            // onCreate.
            BannerAds.buildNewConfig(this);

        // Each entry pairs an image address with a label; the adapter receives them in the order
        // they are appended.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-etDOBkvbI-o/XgxabQGglgI/AAAAAAAAIDM/X2lQ0aEa1TgjNXUpJk1QthRHJ_t2vkdwACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_79.jpg",
                "79Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-w5MQGYIiiqE/XgxacBY5GSI/AAAAAAAAIDU/d667q67rdrw8Pn3BHXqRXAOXjP0J15kqwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_80.jpg",
                "80Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-IcbiCRsB7Is/XgxacfmrO7I/AAAAAAAAIDY/3tuZ1m_M-jYbq2Si9iE5FbKfi1gVYzsYACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_81.jpg",
                "81Aak"));


        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this,arrayList);
        binding.rvMain.setAdapter(adapter);

            // findViewById finds the banner container because setContentView has already attached
            // the binding root.
            BannerAds.ShowBanner(this,findViewById(R.id.bannerId));


}

    /**
     * Returns true only when the active network reports Wi-Fi or cellular transport; a null
     * manager, no active network or null capabilities give false, as does a network with only
     * other transports, such as Ethernet.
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
     * Only builds the dialog; the caller must call show(). Its Back button finishes the activity
     * directly, skipping the interstitial path.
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
     * Set on the first back press and never cleared, so later presses are ignored while the ad
     * loads or shows; from then on the screen closes only from the ad callbacks.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id comes from the interstitial_ads string resource; the result arrives later
        // through exactly one of the two load callbacks.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                    // On a load failure, the error code and message are ignored; the banner is
                    // torn down and the activity finishes, so the user still leaves.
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
                // The interaction listener is attached before show(), so the dismissal reaches
                // onAdDismissed, which closes the screen.
                ad.show(activity);
            }
        });
    }
}

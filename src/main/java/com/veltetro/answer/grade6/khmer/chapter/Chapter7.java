/*
 * Displays a single page image in a RecyclerView through ChapterAdapter and shows a banner ad at
 * the bottom. On creation it checks connectivity, warns when offline, configures the banner helper
 * before showing it, and loads its one-entry list into the adapter. A back press requests an
 * interstitial ad, and the activity finishes after a load error or after the ad is dismissed,
 * removing the banner in both cases.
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

public class Chapter7 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Assigned in onCreate and used by onAdLoaded as the activity to show the ad on.
     */
    Activity activity;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        // The check happens only at creation, so losing the connection later shows no dialog.
        if (!isConnected(Chapter7.this)) buildDialog(Chapter7.this).show();
        BannerAds.buildNewConfig(this);

        // The list has one row: an image address with its label.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ezRGtjbJ8sg/XgxaDCsbd5I/AAAAAAAAH_Q/MiRmK5cLQ1wsH5H4O9mz7JSK_uwFdYSqACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_22.jpg","22Aak"));

        // setHasFixedSize tells the RecyclerView that adapter changes will not resize it, so it
        // can skip relayout for those changes.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(Chapter7.this,arrayList);
        binding.rvMain.setAdapter(adapter);

        final FrameLayout mBannerContainer = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, mBannerContainer);

    }
    // internet connection checking
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connection = false;
        if (connectivityManager != null) {
            Network nw = connectivityManager.getActiveNetwork();
            if (nw != null) {
                NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
                // Only Wi-Fi or cellular counts as connected; any other transport, or a null at
                // any step, leaves the result false.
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
        // Tapping Back ends the activity; the caller decides when to show the dialog.
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    boolean backPressed;

    @Override
    public void onBackPressed() {
        // Guards against a second load, so every press after the first is ignored.
        if (backPressed) return;
        backPressed = true;
        // Loads a fresh ad on the first press, using the ad unit id from the interstitial_ads
        // string resource.
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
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
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                // Shows the ad on the activity saved in onCreate; the listener set just above must
                // already be in place so that dismissal can finish the screen.
                ad.show(activity);
            }
        });
    }
}

/*
 * Activity that lists one ChapterModels entry in a vertical RecyclerView through ChapterAdapter,
 * with a banner ad while open and an interstitial ad on the way out. On creation it warns with a
 * dialog if no Wi-Fi or cellular network is active; the dialog's Back button finishes the screen.
 * The back key starts an interstitial load instead of closing. The activity finishes when the load
 * fails or the shown ad is dismissed, and it destroys the banner first in each case.
 */
package com.veltetro.answer.grade6.khmer.chapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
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

public class Chapter1 extends AppCompatActivity {

    ChapterMainBinding binding;
    /**
     * Set to this in onCreate and used by the interstitial callback as the host for show.
     */
    Activity activity;
    /**
     * Filled in onCreate before the adapter is built, so it already holds its single entry when
     * the list first lays out.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This is a single check at startup; a connection lost later does not reopen the dialog.
        if (!isConnected(this)) buildDialog(this).show();


        // BannerAds is configured before ShowBanner is called at the end of onCreate.
        BannerAds.buildNewConfig(this);

        /*Load Subject*/

        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-wrblJgxe1-Y/XgxaGj9KqII/AAAAAAAAH_0/_NZ5xN4__UQKt5t5CWX9C1QSZ48djrjQwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_3.jpg",
                "3Aak"
        ));


        // The list's size does not depend on its items, which lets RecyclerView skip some layout
        // passes.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps arrayList itself, and the entry is added before this line, so no
        // notify call is needed for it to show.
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        FrameLayout frameLayout = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this,frameLayout);
    }

    /**
     * True only when the active network has a Wi-Fi or cellular transport; null
     * ConnectivityManager, null network, null capabilities or another transport such as Ethernet
     * return false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            Network n = cm.getActiveNetwork();
            if (n != null) {
                NetworkCapabilities nc = cm.getNetworkCapabilities(n);
                return nc != null &&
                        (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    @NonNull
    public AlertDialog.Builder buildDialog(@NonNull Context c) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. " + "\n" + "\ud83d\ude4f\ud83d\ude4f\ud83d\ude4f");
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }
    /**
     * Flipped on the first back press and never reset, so repeated presses cannot start a second
     * ad load.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still ends the screen, after the banner is destroyed.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(@NonNull PAGInterstitialAd pagInterstitialAd) {

                // Only onAdDismissed acts; clicks and showing leave the screen open.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    @Override
                    public  void onAdClicked() {

                    }

                    @Override
                    public  void onAdShowed() {

                    }
                });
                pagInterstitialAd.show(activity);
            }
        });
    }
}

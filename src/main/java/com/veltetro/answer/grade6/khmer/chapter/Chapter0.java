/*
 * Activity that shows ChapterModels rows in a vertical RecyclerView through ChapterAdapter, framed
 * by a banner ad and closed behind an interstitial ad. When there is no Wi-Fi or cellular network
 * at creation, a "No Connection" dialog offers a Back button that finishes the screen. The back
 * key triggers an interstitial load; the screen finishes only from the load-error callback or the
 * ad's dismiss callback, each of which first destroys the banner.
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

public class Chapter0 extends AppCompatActivity {

    ChapterMainBinding binding;
    /**
     * Stored in onCreate so the interstitial callback can hand this activity to show.
     */
    Activity activity;
    /**
     * Shared by reference with the adapter; it gets no entries in this class, so getItemCount
     * returns 0.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Connectivity is checked only once, here; the dialog is not shown again if the network
        // drops later.
        if (!isConnected(this)) buildDialog(this).show();


        // Runs before ShowBanner below, which displays the banner in bannerId.
        BannerAds.buildNewConfig(this);


        // Declares that the list's own size does not depend on its contents, so RecyclerView can
        // skip some layout passes.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        FrameLayout frameLayout = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this,frameLayout);
    }

    /**
     * Gives false when the ConnectivityManager, active network or its capabilities is null, and
     * also for transports other than Wi-Fi and cellular; true needs one of those two on the active
     * network.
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
     * Becomes true on the first back press and stays true, blocking further interstitial loads.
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
                // On a load error the banner is destroyed and the activity finishes without
                // showing an ad.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(@NonNull PAGInterstitialAd pagInterstitialAd) {

                // Dismissal is the only ad event that closes the screen.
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

/*
 * Shows a chapter's six answer pages, labelled 7Aak through 12Aak, as a vertical RecyclerView list
 * backed by ChapterAdapter, plus a BannerAds banner. The connectivity check in onCreate only adds
 * a dialog on top, and the list and banner are set up either way. The back button is taken over:
 * the first press requests an interstitial ad. The activity then finishes from the ad's error or
 * dismissal callback, after the banner is destroyed.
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

public class Chapter3 extends AppCompatActivity {
    ChapterMainBinding binding;
    Activity activity;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (!isConnected(this))//Check internet connection
        {
            // onCreate does not return after this, so an offline user sees the dialog over the
            // fully built list and banner.
            buildDialog(this).show();
        }
        BannerAds.buildNewConfig(this);
        // Six entries are added in order, so the first item handed to the adapter is 7Aak and the
        // sixth is 12Aak.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-S5HYXzQt5AI/XgxaXbmF_CI/AAAAAAAAICk/LVNChU-aAMQJR5Ezpct982KYwzNFIPm-ACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_7.jpg","7Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-810rlVRdcDg/XgxabnucsNI/AAAAAAAAIDQ/awD1qw9Yk3EpUX7q0cS48UKlSx8DKiaIgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_8.jpg","8Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-eUaIgxcV26M/XgxagG4tqAI/AAAAAAAAID8/aVt7-xWs5I8xswwxz9yA0Fj_L5t4CRRrQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_9.jpg","9Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-EtIwG87xUfg/XgxZm1zRGHI/AAAAAAAAH64/iyCj8LJ9zWo1-gxcXhoa-0ltFnWm3ShogCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_10.jpg","10Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Z18wC6Yw3ng/XgxZrTTdr4I/AAAAAAAAH7o/ccKuxormccUHrxQ2e_elW0MGcDCWOHZUwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_11.jpg","11Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-sFAQODLpGBM/XgxZwShO_3I/AAAAAAAAH8U/xVW-Uv3087M9h4WiRmRmf9g4RjpPBfPWQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_12.jpg","12Aak"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the finished list, and nothing in this class adds to it afterwards.
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // The bannerId view must be a FrameLayout in this layout, or passing it throws.
        BannerAds.ShowBanner(this,findViewById(R.id.bannerId));
    }
    /**
     * Wi-Fi or cellular on the active network counts as connected. Every null along the way, and
     * any other transport on its own, returns the initial false.
     */
    public boolean isConnected(Context context) {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    connected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                }
            }
        }
        return connected;
    }
    /**
     * Returns the builder unshown so the caller decides when to call show; the title and message
     * are fixed text.
     */
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    /**
     * Guards onBackPressed: it is true from the first press onward and never reset, so at most one
     * ad request is made per activity instance.
     */
    boolean backPressed;

    /**
     * Without a super call, the default of finishing on back never runs; finish() happens only in
     * the ad callbacks below.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd( getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // On the load failure path the banner is destroyed, then the activity finishes, so
                // the exit does not depend on an ad being available.
                BannerAds.DestroyBanner();
                finish();
            }
            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                // The listener is set before show, so onAdDismissed is in place when the ad
                // closes.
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
                // Chapter3.this is needed because plain this here refers to the anonymous load
                // listener.
                ad.show(Chapter3.this);
            }
        });
    }
}

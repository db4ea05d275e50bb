/*
 * Displays four chapter entries, each pairing a URL with a label from "143Aak" to "146Aak", in a
 * RecyclerView, and shows a banner ad in the layout's bannerId view. onCreate checks connectivity
 * once. If there is no connection, it shows the dialog from buildDialog, whose button closes the
 * screen, and setup continues either way. Leaving goes through onBackPressed, whose interstitial
 * callbacks finish the activity. The activity field and the backPressed flag carry state from
 * onCreate and the first back press into those callbacks.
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

public class Chapter61 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Filled once in onCreate before the adapter is built. The adapter receives this same list, so
     * insertion order is display order.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Kept so the anonymous ad listeners, where this means the listener, can hand the activity to
     * show().
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // Inflating and then calling setContentView must come before the findViewById lookup of
        // the banner view at the end of this method.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //Check internet connection
        if (!(isConnected(Chapter61.this))) {
            buildDialog(Chapter61.this).show();
        }

        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-JE1hU-9QV5M/XgxZ6lH1t-I/AAAAAAAAH98/dYAYL7rodEM-Nsgtj6cIOg7bVNXAZqWgQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_143.jpg",
                "143Aak"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-wQA8vy4ZNHE/XgxZ7Huqc-I/AAAAAAAAH-A/R1SRuSYQooAcMP9Syc6zPt-Yyt3AOjmWACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_144.jpg",
                "144Aak"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/--q7khW_oCp0/XgxZ7cNntwI/AAAAAAAAH-E/c_hDuXBJBow49Axe64YrzJPtGv0xsY2MQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_145.jpg",
                "145Aak"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-e80M8FGcvtg/XgxZ79Q4FyI/AAAAAAAAH-I/ZOivU-oewWQBCyOCCS4PtgTbSQhw0_jBQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_146.jpg",
                "146Aak"));

        // The list does not change after setup, so RecyclerView can skip re-measuring itself when
        // item content changes.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));

        ChapterAdapter adapter = new ChapterAdapter(Chapter61.this, arrayList);
        binding.rvMain.setAdapter(adapter);
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }

    /**
     * Returns true only when the active network reports Wi-Fi or cellular transport. A null
     * manager, no active network or null capabilities each leave it false. For example, a device
     * on Ethernet alone yields false and triggers the dialog.
     */
    public boolean isConnected(Context context) {
        boolean connected = false;

        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network nw = cm.getActiveNetwork();
            if (nw != null) {
                NetworkCapabilities actNw =
                        cm.getNetworkCapabilities(nw);

                if (actNw != null) {
                    connected = actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                }
            }
        }
        return connected;
    }

    // alert box show if not internet network
    public AlertDialog.Builder buildDialog(Context c) {
        // Returns the builder without showing it, so the caller must call show(). Its Back button
        // finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Starts false and is set only in onBackPressed, never cleared, so it lasts for this activity
     * instance.
     */
    boolean backPressed;

    /**
     * Back never closes the screen directly, and only the first press starts an ad load. The screen
     * closes from onError or onAdDismissed, and in both paths the banner is destroyed before
     * finish().
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id comes from the interstitial_ads string resource. The outcome arrives
        // through onError or onAdLoaded below.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Attached before show() so the listener is in place as soon as the ad appears.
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
                pagInterstitialAd.show(activity);
            }
        });
    }
}

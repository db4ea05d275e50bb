/*
 * Displays one chapter entry, a URL labelled "148Aak", in a RecyclerView and shows a banner ad in
 * the bannerId view of the inflated layout. A single connectivity check in onCreate may show a
 * dialog whose Back button finishes the activity, and setup continues either way. Pressing back
 * loads an interstitial, and either a load error or dismissal of the shown ad destroys the banner
 * and finishes the activity. The activity field and backPressed flag connect onCreate,
 * onBackPressed and the ad callbacks.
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

public class Chapter63 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Filled in onCreate and handed to ChapterAdapter, which shows entries in list order.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Supplies the activity to show() inside the anonymous listener, where this refers to the
     * listener.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // The banner lookup with findViewById depends on this layout being set first.
        setContentView(binding.getRoot());

        //Check internet connection
        if (!(isConnected(Chapter63.this))) {
            buildDialog(Chapter63.this).show();
        }

        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-NO77DiD1PJ0/XgxZ8RpaNcI/AAAAAAAAH-Q/Ln-fwZPdAuY0a9WezWqj1a43Q_Us6N9MwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_148.jpg",
                "148Aak"));

        // Contents stay fixed after setup, letting RecyclerView skip re-measuring on item changes.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));

        ChapterAdapter adapter = new ChapterAdapter(Chapter63.this, arrayList);
        binding.rvMain.setAdapter(adapter);
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }

    /**
     * Yields true only if the active network carries Wi-Fi or cellular transport. A missing
     * manager, network or capabilities gives false, as does an Ethernet-only connection.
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
        // The builder is returned unshown, and its Back button finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Set on the first press and never cleared for this instance.
     */
    boolean backPressed;

    /**
     * The first back press starts an ad load instead of finishing; later presses do nothing.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id is read from the interstitial_ads string resource. Results come back in
        // onError or onAdLoaded.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still closes the screen, destroying the banner first.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Registered before show() so dismissal reaches this listener.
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

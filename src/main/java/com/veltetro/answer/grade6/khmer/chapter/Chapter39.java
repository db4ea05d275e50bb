/*
 * Sets up a chapter screen: a vertical RecyclerView bound to a ChapterAdapter, a banner, and a
 * no-connection dialog when neither Wi-Fi nor cellular is active. No entries are added to the
 * list, so the adapter is built over an empty list. Back presses start one interstitial load. The
 * activity closes, after destroying the banner, when the load fails or the ad is dismissed.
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

public class Chapter39 extends AppCompatActivity {

    ChapterMainBinding binding;
    /**
     * Final list given to the adapter. Nothing is added to it in this class, so the adapter starts
     * with zero items.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // findViewById for the banner depends on this view tree being set first.
        setContentView(binding.getRoot());

        // activity used to show the interstitial ad
        activity = this;

        //check internet connection
        if (!isConnected(Chapter39.this)) buildDialog(Chapter39.this).show();

        // build ads config
        BannerAds.buildNewConfig(this);

        //show recyclerview
        binding.rvMain.setHasFixedSize(true);
        // setHasFixedSize above skips re-measuring the RecyclerView on adapter changes.
        // LinearLayoutManager stacks rows vertically.
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(Chapter39.this, arrayList);
        binding.rvMain.setAdapter(adapter);

        //show banner
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * check connection
     */
    public boolean isConnected(Context context) {
        // Any null along the way (service, active network, capabilities) ends in false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                // Only Wi-Fi or cellular transports make this true. For example, an active network
                // with only an Ethernet transport returns false.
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

        // finish() closes this activity from the dialog. The rest of onCreate has already run by
        // the time the user taps it.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());

        return builder;
    }

    /**
     * Starts false and is not cleared here, so only the first press starts an ad load.
     */
    boolean backPressed;

    /**
     * No super call, so back only closes through onError or onAdDismissed. Only the first press
     * begins a load.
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
                BannerAds.DestroyBanner();
                // The error code and message are ignored. Any failed load destroys the banner and
                // finishes.
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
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
                // Passes the stored activity, since "this" in the anonymous listener refers to the
                // listener.
                pagInterstitialAd.show(activity);
            }
        });
    }
}

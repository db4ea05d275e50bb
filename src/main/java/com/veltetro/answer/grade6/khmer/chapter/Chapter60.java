/*
 * Presents two image entries in a vertical RecyclerView, shows a banner ad in the bannerId frame,
 * and sends back navigation through an interstitial ad. onCreate inflates the layout, warns with a
 * dialog when no Wi-Fi or cellular network is active, builds the list for ChapterAdapter and
 * places the banner. The first back press loads an interstitial; the screen finishes when the load
 * fails or when the shown ad is dismissed, destroying the banner first. backPressed is the only
 * state shared across presses.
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

public class Chapter60 extends AppCompatActivity {

    /**
     * Populated once in onCreate; insertion order is display order, and a recreated activity
     * begins with an empty list.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    ChapterMainBinding binding;
    Activity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the nested ad listener a reference to the activity, since this inside it is the
        // listener.
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog only warns; setup below continues whether or not it is shown.
        if (!isConnected(this)) buildDialog(this).show();
        BannerAds.buildNewConfig(this);
        // Two entries, each an image address plus a label, in display order.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/--H2wz99qVQo/XgxZ5_S8YnI/AAAAAAAAH90/0TYv1tZ0lRY1IzlxbtPyRIjCP8KBYwaxACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_141.jpg", "141Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-9Pc7TYeN6uw/XgxZ6CpVg-I/AAAAAAAAH94/DUHia2b4M-kcMSzjJwHGBo-A5esQBDHMgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_142.jpg", "142Aak"));
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // Only valid after setContentView, because the frame is part of the inflated layout.
        FrameLayout bannerId = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, bannerId);
    }


    /**
     * The result stays false when the manager, the active network or its capabilities is null.
     */
    public boolean isConnected(Context context) {
        boolean result = false;

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null) {
                    // Tests only the transport type, so Wi-Fi without internet access counts as
                    // connected and an Ethernet-only link does not.
                    result = (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
                }
            }
        }
        return result;
    }

    /**
     * The builder is returned rather than shown; the caller shows it.
     */
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // Finishes straight away, so this route out skips the interstitial.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }

    /**
     * Set once and never cleared; it is not saved, so a recreated activity starts with it false.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        // Back waits for the ad. Finishing happens only in onError or after the ad is dismissed.
        // Only the first press issues a request.
        PAGInterstitialRequest adRequest = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), adRequest, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // A failed load still closes the screen, after the banner is destroyed.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Registered before show so the dismissal that finishes the activity is received.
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
                // Uses the stored activity, because this refers to the load listener here.
                pagInterstitialAd.show(activity);
            }
        });
    }
}

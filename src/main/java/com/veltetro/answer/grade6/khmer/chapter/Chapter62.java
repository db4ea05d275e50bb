/*
 * Displays a single chapter entry, a URL labelled "147Aak", in a RecyclerView, with a banner ad
 * placed in the layout's bannerId view. onCreate checks connectivity once and, if offline, shows a
 * dialog whose button closes the screen, while setup carries on regardless. The back key starts an
 * interstitial load, and the load-error or ad-dismissed callback destroys the banner and finishes
 * the activity. The activity field and backPressed flag carry state into those callbacks.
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

public class Chapter62 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Passed by reference to ChapterAdapter after being filled, so its order is the display order.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Lets the anonymous ad listeners pass the activity to show(), since this inside them is the
     * listener.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // Must precede the findViewById call for bannerId at the end of onCreate.
        setContentView(binding.getRoot());

        //Check internet connection
        if (!(isConnected(Chapter62.this))) {
            buildDialog(Chapter62.this).show();
        }

        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-omgPtNdfDbc/XgxZ8PU6kyI/AAAAAAAAH-M/wlytNnqniOAq8DOCdA3NYBl8Xv2P494ZQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_147.jpg",
                "147Aak"));

        // The single-item list never changes, so RecyclerView may skip re-measuring itself.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));

        ChapterAdapter adapter = new ChapterAdapter(Chapter62.this, arrayList);
        binding.rvMain.setAdapter(adapter);
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }

    /**
     * True only for an active network with Wi-Fi or cellular transport. Any null along the chain
     * leaves it false, and an Ethernet-only device also gets false.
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
        // Returned unshown, so onCreate calls show(). Back finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Never reset once set, so a second back press during loading or display is ignored.
     */
    boolean backPressed;

    /**
     * There is no direct finish here, and only the first press requests an interstitial.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // On load failure the screen closes at once, banner destroyed first.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        // Dismissing the shown ad is the other path that closes the screen.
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

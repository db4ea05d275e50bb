/*
 * An Android screen that lists four chapter pages, each an image URL with a label, in a vertical
 * RecyclerView and shows a banner ad in the bannerId container. It first tests for an active Wi-Fi
 * or cellular network and shows a closing dialog if there is none, but builds the list and banner
 * either way. The back button is overridden to load an interstitial ad once; the activity finishes
 * only when that ad is dismissed or its load fails, and the banner is destroyed just before in
 * both cases.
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

public class Chapter49 extends AppCompatActivity {
    /**
     * Filled in onCreate before it goes to ChapterAdapter; the four entries, 115Aak through
     * 118Aak, give a four-row list in the order added.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Holds this activity for the ad listener, where this refers to the anonymous listener and
     * cannot be passed to show.
     */
    Activity activity;
    ChapterMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // The dialog does not halt onCreate; the rows and banner are still set up behind it.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }


        // Placed before ShowBanner at the end of onCreate, so configuration precedes display.
        BannerAds.buildNewConfig(this);
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-CnrtnR6J-ko/XgxZuMtdFRI/AAAAAAAAH8A/ryS4rEcI5e0hUrf51cVxWqUCOAOvAhGiQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_115.jpg", "115Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-wdVtv0dMrDQ/XgxZug1GoLI/AAAAAAAAH8E/lis2_yg-LDQ6bJ623VgrPoihOk-JjGmqgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_116.jpg", "116Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-8P-jXl6LvSs/XgxZvaUpAZI/AAAAAAAAH8I/EgdKglK2vM0s6hySZijaZ6fEiE4_0Ed_wCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_117.jpg", "117Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Rqd41bfzgvQ/XgxZvw6l1XI/AAAAAAAAH8M/9WrgbqTs8wk6oqAHjqeraI8un2IxilmKwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_118.jpg", "118Aak"));

        // Marking the size fixed lets RecyclerView skip resizing itself when items change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        FrameLayout bannerId = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, bannerId);
    }

    /**
     * Returns true only if an active network reports Wi-Fi, or otherwise cellular transport; a
     * missing ConnectivityManager, no active network, null capabilities or another transport such
     * as Ethernet gives false.
     */
    public boolean isConnected(Context context) {
        boolean hasConnect = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        hasConnect = true;
                    } else
                        hasConnect = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);

                }
            }
        }
        return hasConnect;
    }

    /**
     * Produces an unshown builder so the caller chooses when to show it; its single Back button
     * finishes the activity.
     */
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }

    /**
     * Tracks whether back was already pressed; it starts false and is never reset, so only the
     * first press starts an ad load.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        // Since super is never called, back alone never closes the screen; closing waits on the ad
        // callbacks.
        if (backPressed) return;
        backPressed = true;

        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The unit ID is read from the interstitial_ads string resource; the load is asynchronous
        // and reports in onError or onAdLoaded.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // On any load error the banner is destroyed and the activity finishes without
                // showing an ad.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // The interaction listener must be set before show so that dismissal reaches
                // onAdDismissed.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    // No action when the ad is shown or clicked; they do not change when the
                    // screen closes.
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        // Dismissal ends the screen, destroying the banner before finish just as
                        // the error path does.
                        BannerAds.DestroyBanner();
                        finish();

                    }
                });
                // Shows the ad over the stored activity, since this inside this callback is the
                // load listener.
                pagInterstitialAd.show(activity);
            }
        });
    }
}

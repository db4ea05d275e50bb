/*
 * Shows a chapter as a list of two labelled image entries in a RecyclerView, with a banner ad and
 * a closing interstitial ad. onCreate runs in a set order: layout inflation and setContentView, an
 * offline dialog from buildDialog when isConnected returns false, banner setup, list filling and
 * adapter binding, then ShowBanner into the bannerId view. The back key is intercepted by
 * onBackPressed, which uses backPressed to allow a single ad load and leaves finish() to the ad's
 * error or dismiss callbacks.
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

public class Chapter44 extends AppCompatActivity {

    Activity activity;

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    ChapterMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Online means an active Wi-Fi or cellular network; anything else opens the dialog.
        if (!isConnected(this)) buildDialog(this).show();

        // BANNER
        BannerAds.buildNewConfig(this);

        // Each entry is an image URL paired with a label; two entries make up this chapter.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-f5-PH9lJCuI/XgxZqCo2F1I/AAAAAAAAH7Y/XLuINkwu7SQK1r71XwAWxnpF7YAK9bBMwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_106.jpg", "106Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-7u5PQtQ5TDI/XgxZqYvxzYI/AAAAAAAAH7c/Gx4fiWr23JAlPDXM5y66sorgk7RiTP8UgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_107.jpg", "107Aak"));

        // Fixed size spares the RecyclerView a re-measure of itself whenever its adapter contents
        // change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // The banner view is looked up by id in the content view set above.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }


    // CHECK INTERNET
    public boolean isConnected(Context context) {
        // When the service lookup gives null, the method skips straight to returning false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities;

        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }


    // No CONNECTION INTERNET
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n" + "\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // finish() runs from the button's click handler, so tapping Back closes the activity.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    boolean backPressed;

    // Show an interstitial ad before closing; close right away if it fails to load
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        // Setting the flag before loading means a second press during a slow load starts nothing
        // new.
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                BannerAds.DestroyBanner();
                // Without finish() here a failed load would leave the screen open, since back
                // never closes it directly.
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        // Dismissal is the normal exit after a shown ad: the banner is destroyed,
                        // then the activity finishes.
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

                // Chapter44.this is the activity the ad is shown over; plain this would be the
                // anonymous listener.
                pagInterstitialAd.show(Chapter44.this);

            }
        });
    }
}

/*
 * Sets up a list screen with a banner ad, but adds no entries, so ChapterAdapter is given an empty
 * list and the RecyclerView shows no rows while the banner still appears below. onCreate checks
 * the network once and shows a dialog when offline, then configures the banner helper, attaches
 * the adapter and shows the banner. The first back press loads an interstitial ad, and the
 * activity finishes after a load error or after the ad is dismissed, with the banner destroyed
 * beforehand.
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

public class Chapter9 extends AppCompatActivity {
    ChapterMainBinding binding;
    Activity activity;
    /**
     * Nothing is added to this list anywhere in the class, so it stays empty.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        // The dialog is shown without waiting, and setup continues beneath it.
        if (!isConnected(Chapter9.this)) buildDialog(Chapter9.this).show();
        BannerAds.buildNewConfig(this);

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the empty list, so it has zero items to bind.
        ChapterAdapter adapter = new ChapterAdapter(Chapter9.this,arrayList);
        binding.rvMain.setAdapter(adapter);

        final FrameLayout mBannerContainer = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, mBannerContainer);

    }
    // internet connection checking
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connection = false;
        if (connectivityManager != null) {
            Network nw = connectivityManager.getActiveNetwork();
            if (nw != null) {
                NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
                // The && short-circuits, so hasTransport is queried only when the capabilities are
                // non-null.
                if (actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)))
                    connection = true;
            }
        }
        return connection;
    }
    // dialog shown when there is no connection
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // Only one button is set, and it finishes the activity.
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    boolean backPressed;

    @Override
    public void onBackPressed() {
        // Once the flag is true, back presses are swallowed, including while the ad request is
        // still pending.
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure ends the screen at once, after removing the banner.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdDismissed() {
                        // The banner is removed before finish, matching the error path above.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                // Inside the anonymous listener, this refers to the listener, so the activity
                // field saved in onCreate is passed instead.
                ad.show(activity);
            }
        });
    }
}

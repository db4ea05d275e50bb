/*
 * Lists two page images, each a ChapterModels of image address and label, in a RecyclerView backed
 * by ChapterAdapter, and places a banner ad in the bannerId frame. onCreate first warns with a
 * dialog if there is no Wi-Fi or cellular network, then sets up the banner, the list and the
 * adapter in that order. Back starts an interstitial ad load whose callbacks destroy the banner
 * and finish the activity, either on a load error or when the shown ad is dismissed, and a flag
 * blocks repeat loads.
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

public class Chapter8 extends AppCompatActivity {
    ChapterMainBinding binding;
    Activity activity;
    /**
     * A final reference, filled once in onCreate before the adapter receives it.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        // The dialog does not stop onCreate; the list and the banner are still set up behind it.
        if (!isConnected(Chapter8.this)) buildDialog(Chapter8.this).show();
        BannerAds.buildNewConfig(this);

        // Rows appear in the order added, so this entry comes first and the next one second.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-wLq4qk6JZxE/XgxaDjGvJmI/AAAAAAAAH_Y/sy_tftF6GncjdNNkYOV8demRsnhRY0AGQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_23.jpg","23Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-pr1x6jJiZ4k/XgxaEDZ-RdI/AAAAAAAAH_c/0I2sfGKifQsK2Phu3hdYam1l6NMBF7QmACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_24.jpg","24Aak"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(Chapter8.this,arrayList);
        binding.rvMain.setAdapter(adapter);

        final FrameLayout mBannerContainer = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, mBannerContainer);

    }
    // internet connection checking
    public boolean isConnected(Context context) {
        // getSystemService may return null, and that case leaves the result false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connection = false;
        if (connectivityManager != null) {
            Network nw = connectivityManager.getActiveNetwork();
            if (nw != null) {
                NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
                // A network whose only transport is something other than Wi-Fi or cellular, such
                // as Ethernet, still counts as not connected.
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
        // Back closes the activity right away, with no ad and no banner teardown.
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    boolean backPressed;

    @Override
    public void onBackPressed() {
        // The flag is set before the asynchronous load starts, so pressing back again while
        // waiting does nothing.
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // Without an ad, the banner is destroyed and the screen closes at once.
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
                        // Once an ad has loaded, this is the only way the screen closes; showing
                        // or clicking the ad does not end it.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                ad.show(activity);
            }
        });
    }
}

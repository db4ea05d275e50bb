/*
 * Activity that renders one chapter's images in a RecyclerView and displays a banner ad. onCreate
 * inflates the binding, shows a no-connection dialog when needed, configures the banner, and adds
 * two ChapterModels entries before attaching ChapterAdapter. Back presses start an interstitial ad
 * load instead of closing directly. The screen finishes either when the ad is dismissed or when
 * loading fails, after destroying the banner.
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

public class Chapter26 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Populated only in onCreate, before ChapterAdapter receives it; the final reference is never
     * reassigned.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Showing the dialog does not stop onCreate, so the list and banner are still built.
        if(!isConnected(this)) {
            buildDialog(this).show();
        }

        BannerAds.buildNewConfig(this);


        // Two entries, each an image URL with a label string, shown in this order.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-FQ2QW754di4/XgxaVJhgCII/AAAAAAAAICQ/fFR7KJ2pYCUwu-jw80BIPU3m0TQTxoYQwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_65.jpg", "65Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-N-7AVCnVJzg/XgxaVsPwGfI/AAAAAAAAICU/4LE1FIRqroQIuc8u4dGroqMJToRp5PePwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_66.jpg", "66Aak"));


        // Declares that content changes will not alter the RecyclerView's own size.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Valid only after setContentView, because bannerId is part of the inflated layout.
        FrameLayout adContainerView = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, adContainerView);

    }

    /**
     * Returns true only if the active network has Wi-Fi or cellular transport. A missing service,
     * no active network, null capabilities or a different transport such as Ethernet all give
     * false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                return capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * Hands back an unshown builder; its "Back" button finishes the activity.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");


        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());


        return builder;
    }

    /**
     * Guard for onBackPressed; it turns true on the first press and stays true, so the ad is
     * requested at most once per activity instance.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        // The request uses the ad unit id from the interstitial_ads string resource; the result
        // arrives in one of the listener methods.
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // Error path: release the banner and close immediately. Without finish() the
                // activity could not be left, because backPressed now blocks every press.
                BannerAds.DestroyBanner();

                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Closing is deferred to onAdDismissed, so the activity remains alive as the ad's
                // host.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {

                        // Banner destroyed before finish(), as in the error path.
                        BannerAds.DestroyBanner();

                        finish();
                    }
                });
                pagInterstitialAd.show(Chapter26.this);
            }
        });

    }

}

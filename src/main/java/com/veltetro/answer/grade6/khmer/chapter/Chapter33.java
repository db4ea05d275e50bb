/*
 * Hosts a chapter screen built on the same pattern: a RecyclerView fed by ChapterAdapter and a
 * banner ad in the bannerId view. In onCreate, no entries are added to arrayList before it is
 * passed to the adapter. A missing Wi-Fi or cellular connection raises a dialog whose Back button
 * finishes the activity, while setup continues. Pressing back loads an interstitial and finishes
 * after it is dismissed or fails to load.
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

public class Chapter33 extends AppCompatActivity {
    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Lets the nested ad listener pass this activity to show(), since this inside the anonymous
     * class refers to the listener.
     */
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog does not block the code that follows; the banner and the list are configured
        // whether or not the device is online.
        if (!isConnected(this)){
            buildDialog(this).show();
        }
            // The configuration is created before the ShowBanner call below.
            BannerAds.buildNewConfig(this);


        // Fixed size lets RecyclerView skip resizing itself when the adapter's contents change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this,arrayList);
        binding.rvMain.setAdapter(adapter);

            // The banner view is looked up after setContentView, so it exists in the current
            // hierarchy.
            BannerAds.ShowBanner(this,findViewById(R.id.bannerId));


}

    /**
     * Walks manager, then active network, then capabilities; any null along the way leaves the
     * result false. Only Wi-Fi or cellular transport counts as connected.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        boolean connection = false;

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();

            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                    connection = true;
                }
            }
        }

        return connection;
    }

    /**
     * Returns an unshown builder; its single Back button calls finish(), bypassing onBackPressed
     * and its ad.
     */
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> {
            finish();
        });
        return builder;
    }

    /**
     * Guards onBackPressed: the first press starts one ad request and every later press returns at
     * once.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                    // A failed load closes the screen without showing an ad, after releasing the
                    // banner.
                    BannerAds.DestroyBanner();
                    finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                            // Dismissing the shown ad closes the screen with the same banner
                            // teardown as the error path.
                            BannerAds.DestroyBanner();
                            finish();
                    }

                    @Override
                    public void onAdShowed() {

                    }
                });
                ad.show(activity);
            }
        });
    }
}

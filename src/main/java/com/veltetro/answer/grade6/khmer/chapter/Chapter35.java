/*
 * Lists five chapter images, given as address-and-label pairs, through ChapterAdapter in a
 * RecyclerView, with a banner ad in the bannerId view. onCreate checks for a Wi-Fi or cellular
 * network, shows a dialog that can close the screen if there is none, and still builds the list
 * and banner. The back press is taken over: it requests one interstitial ad and finishes only
 * after that ad is dismissed or its load fails, destroying the banner first in both cases.
 * backPressed ensures that only the first press starts this sequence.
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

public class Chapter35 extends AppCompatActivity{
    ChapterMainBinding binding;
    /**
     * Filled with all five entries before the adapter is built; the adapter shows them in
     * insertion order.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Gives the anonymous load listener a way to pass this activity to show(), where this would
     * mean the listener.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog is non-blocking: onCreate continues, so its Back button is the only way it
        // ends the screen early.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }

        // This sets up the banner configuration that ShowBanner relies on at the end of onCreate.
        BannerAds.buildNewConfig(this);

        // Five entries in display order, each an image address followed by its label.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-gdF4iZ3dT5o/Xgxad3IRRgI/AAAAAAAAIDo/aN0q19MSNe4xp2L4nIFvqOc1VPYeYbAogCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_85.jpg",
                "85Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-FYgsjQiSB-0/Xgxaeo9jasI/AAAAAAAAIDw/_lSz2tuy3XA503FL96-Ty7AQC9KT1WhLQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_86.jpg",
                "86Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-PJrF5OpYdKM/XgxaevSSs6I/AAAAAAAAIDs/3Oe0nZ1e-m8OkJPnplbu6ZecJrVJRkabwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_87.jpg",
                "87Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-dWUF_ph5fY4/Xgxae4S5qGI/AAAAAAAAID0/06qOonksoiMxmQxavIqPQf6lxU8u7pYcgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_88.jpg",
                "88Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-NoLEDI1VATM/Xgxafli_TMI/AAAAAAAAID4/FvC48xr6F1cXSMtZeGXxG98AZNPb9lgQwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_89.jpg",
                "89Aak"));


        // The RecyclerView's own size does not depend on its contents, which lets it avoid a full
        // re-layout when items change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Looked up with findViewById after setContentView, so the banner container is already in
        // the layout.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));


    }

    /**
     * Checks manager, active network and its capabilities in turn; a null at any step returns
     * false. Only Wi-Fi or cellular transport makes it true, so for example an Ethernet-only link
     * reports not connected.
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
     * Only assembles the dialog; onCreate calls show(). Pressing Back finishes the activity at
     * once, skipping the interstitial and the banner teardown.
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
     * Never reset after the first back press, so the activity does not close on later presses; it
     * closes through a load error or a dismissed ad.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The unit id is taken from the interstitial_ads string resource; exactly one of onError
        // or onAdLoaded reports the outcome later.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // The failure code and message are ignored; closing here keeps a failed load from
                // leaving the screen open.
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
                        // Runs once the user closes the shown ad; it mirrors the error path,
                        // releasing the banner and then finishing.
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    @Override
                    public void onAdShowed() {

                    }
                });
                // Shown on the activity held in the field, after the interaction listener is in
                // place so that dismissal is caught.
                ad.show(activity);
            }
        });
    }

}

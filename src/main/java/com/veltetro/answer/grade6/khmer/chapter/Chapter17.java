/*
 * Shows one chapter screen: a vertical RecyclerView, fed by ChapterAdapter, lists three entries,
 * each a hosted image URL with a label. onCreate inflates the layout and checks connectivity,
 * showing a warning dialog from buildDialog when isConnected fails. It then sets up the banner,
 * fills and binds the list, and displays the banner. Back presses start an interstitial load, and
 * the screen finishes from the ad's dismissal or error callback. The activity field and
 * backPressed flag carry state into those callbacks.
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

public class Chapter17 extends AppCompatActivity {
    /**
     * Used by the ad callback to show the interstitial on this screen, because this inside an
     * anonymous class refers to the listener.
     */
    Activity activity;
    ChapterMainBinding binding;

    /**
     * The adapter receives this list after the three add calls, so every entry is present before
     * the first layout.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing connection only raises the dialog; the code below still runs, so the list and
        // banner are set up behind it.
        if (!isConnected(this))
            buildDialog(this).show();

        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-PtlAXPMfAOE/XgxaLjD_t8I/AAAAAAAAIAs/MgwCpMarskMgyKw-4oV_qci_j-INjbnXwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_42.jpg", "42Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-zHEIZFtQMBE/XgxaMPpRUsI/AAAAAAAAIAw/QbE83W0u2CQZpgn7glJPq5A8NpUCMDjvACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_43.jpg", "43Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-qAM5_BMW76c/XgxaMidB7-I/AAAAAAAAIA4/pRFmQ9s0NcI9qMcD5nDvwG5ZE2w_5tCTACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_44.jpg", "44Aak"));
        // With a fixed size, item changes in the adapter do not force the RecyclerView to measure
        // itself again.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter chapterAdapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(chapterAdapter);

        // Must stay after setContentView, since findViewById searches the view tree attached
        // there.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * Gives true only if an active network exists and reports a Wi-Fi or cellular transport. Null
     * service, null network, null capabilities and other transports all leave the result false. A
     * Wi-Fi link without internet access still counts as connected, since only the transport is
     * tested.
     */
    public boolean isConnected(Context context) {
        boolean connectivity = false;
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities actNw = cm.getNetworkCapabilities(network);
                connectivity = actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return connectivity;
    }

    public AlertDialog.Builder buildDialog(Context c) {

        // Returned unshown so the caller decides when to display it. Cancelable stays at its
        // default, so only the Back button closes the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }

    /**
     * Never reset once set, so every back press after the first is ignored for the rest of this
     * screen's life.
     */
    boolean backPressed;

    /**
     * Without a super call, the screen stays open until the ad is dismissed or loading reports an
     * error. Only the first press starts a load.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The load runs asynchronously, so this method returns at once and closing the screen is
        // left to the callbacks below.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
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
                        // The banner is destroyed before finish on this path, matching the error
                        // path.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                pagInterstitialAd.show(activity);
            }

            @Override
            public void onError(int i, String s) {
                BannerAds.DestroyBanner();
                finish();
            }
        });
    }
}

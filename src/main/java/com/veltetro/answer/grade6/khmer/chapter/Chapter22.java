/*
 * Displays a chapter screen listing five image URL and label pairs in a vertical RecyclerView,
 * with a banner ad shown in a frame of the same layout. The connectivity check in onCreate only
 * triggers a warning dialog; the list, adapter and banner are built whether or not a network is
 * present. Exiting is driven by onBackPressed, which loads an interstitial once and finishes the
 * activity, after removing the banner, when the ad is dismissed or the load reports an error.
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

public class Chapter22 extends AppCompatActivity {

    /**
     * Keeps a reference to this activity for the interstitial's show call, which runs inside an
     * anonymous listener where this is not the activity.
     */
    Activity activity;

    /**
     * Filled in onCreate before the adapter is created; the adapter is given this same list rather
     * than a copy made here.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    ChapterMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity used to show the interstitial
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Check connection
        if (!isConnected(this)) {
            // Does not stop onCreate; the remaining setup still runs behind the dialog.
            buildDialog(this).show();
        }

        // Initialize banner config
        BannerAds.buildNewConfig(this);

        // region put image to model
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-2WIe1on80xo/XgxaP9vspOI/AAAAAAAAIBY/qPsyCmFq9wwtCi2uzfGDHKb6JORYOMKJACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_52.jpg","52Aak"));
        // Entries are appended in display order, so the first add above becomes the first row and
        // this one the second.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-kvxLD5n0zZE/XgxaQRaes2I/AAAAAAAAIBc/Lb04cpDBuDkNbS_KHwK6cqZL4DGDjArKQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_53.jpg","53Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-WZjjQCTOCPs/XgxaQuXUuUI/AAAAAAAAIBg/M8SjCK1Io_k1ujCb0ZS6mwsQnFSciVLtQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_54.jpg","54Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-14YSwgYr48o/XgxaQzggItI/AAAAAAAAIBk/fzVvXIyAlLUvsQMDEjLOOeVEHMgPYOK3ACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_55.jpg","55Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-0UGDQs_HrbE/XgxaRaPZ8sI/AAAAAAAAIBo/bXw1dvda1xINfOHJeYFf0KMqSRYSdiHVgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_56.jpg","56Aak"));

        // endregion

        // region Adapter process
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        // All five entries are already in the list when the adapter receives it.
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // The frame is found through the activity's view tree, which is only populated after
        // setContentView above.
        FrameLayout frameLayout = findViewById(R.id.bannerId);
        // endregion

        // Banner Ads process
        BannerAds.ShowBanner(this, frameLayout);

    }

    /**
     * Checks the active network's transports: for example, Wi-Fi or cellular gives true, while no
     * service, no active network, missing capabilities or an ethernet-only link give false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isConnected = false;
        if (connectivityManager != null) {

            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                isConnected = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }

        return isConnected;
    }

    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // This button finishes the activity directly, with no interstitial step.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * First back press sets this for good, so any further press while the ad loads or shows
     * returns immediately.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // Loading is asynchronous; finish is deferred to whichever callback fires, onError or
        // onAdDismissed.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // Removes the banner before finishing so the back press still closes the screen
                // when no ad is available.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() { // No need

                    }

                    @Override
                    public void onAdClicked() { // No need

                    }

                    @Override
                    public void onAdDismissed() {
                        // The banner is torn down only once the user has closed the interstitial,
                        // and then the screen finishes.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                pagInterstitialAd.show(activity);
            }
        });
    }
}

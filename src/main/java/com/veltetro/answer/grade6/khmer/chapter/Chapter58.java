/*
 * Shows a fixed list of three image entries in a vertical RecyclerView, with a banner ad in the
 * bannerId frame, and turns leaving the screen into an interstitial ad step. onCreate inflates the
 * layout, warns with a dialog when neither Wi-Fi nor cellular is active, fills the list, hands it
 * to ChapterAdapter and then places the banner. The first back press loads an interstitial, and
 * the activity finishes from either the load error or the dismissed ad, destroying the banner
 * first. The backPressed flag is the only state carried between presses.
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

public class Chapter58 extends AppCompatActivity {

    /**
     * Filled once in onCreate, in display order; a recreated activity is a new instance with an
     * empty list, so entries are never added twice.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    ChapterMainBinding binding;
    Activity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so the anonymous listener in onBackPressed can pass the activity to show(),
        // because inside that listener this refers to the listener.
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog does not stop onCreate, so when offline the list and banner are still built
        // behind it.
        if (!isConnected(this)) buildDialog(this).show();
        BannerAds.buildNewConfig(this);
        // Each entry pairs an image address with its label, and the adapter receives them in the
        // order they are added here.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-kK8Zumxtvvc/XgxZ38jzhdI/AAAAAAAAH9c/pNnrzIQzTAsAEbAuEwu7E9u84p8ItceWACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_136.jpg", "136Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-tRkgFaaCWUE/XgxZ4JmIO6I/AAAAAAAAH9g/BxwP0GMJfm42eUrgIvY7ltX09MIPe9UEQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_137.jpg", "137Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ecC3AVPikVw/XgxZ4Q9r9uI/AAAAAAAAH9k/a-d2ECPipTMzu0MIqRxtucXtKE8XZCMHgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_138.jpg", "138Aak"));
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // The frame comes from the layout set by setContentView, so this lookup must stay after
        // that call.
        FrameLayout bannerId = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, bannerId);
    }


    /**
     * Each null step gives false: no ConnectivityManager, no active network, or no capabilities
     * for it.
     */
    public boolean isConnected(Context context) {
        boolean result = false;

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null) {
                    // Only the transport type is checked, so a Wi-Fi link with no working internet
                    // counts as connected, while an Ethernet-only or other transport counts as
                    // not.
                    result = (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
                }
            }
        }
        return result;
    }

    /**
     * Returns the builder unshown, and the caller decides when to show it.
     */
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // Finishes directly, so leaving through this button skips the interstitial that
        // onBackPressed would load.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }

    /**
     * Never reset and not saved in the instance state, so it holds only for this activity
     * instance.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        // Back does not close at once. The screen finishes only when the ad fails to load or is
        // dismissed. Only the first press starts a load.
        PAGInterstitialRequest adRequest = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), adRequest, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // The banner is destroyed before finishing on both exit paths, here and in
                // onAdDismissed.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Attached before show so the dismissal callback that ends the screen is caught.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                pagInterstitialAd.show(activity);
            }
        });
    }
}

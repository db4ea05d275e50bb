/*
 * Activity that lists two ChapterModels image entries in a RecyclerView and shows a banner ad.
 * onCreate inflates the binding, pops a no-connection dialog when needed and configures the
 * banner. It then fills the list and attaches ChapterAdapter, and finally places the banner in its
 * container. Back presses are turned into an interstitial ad load. The activity finishes after the
 * ad is dismissed or fails to load, destroying the banner before each finish().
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

public class Chapter28 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Filled in onCreate before the adapter is created; final, so the adapter's list reference is
     * never swapped out.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // show() returns immediately, so the rest of onCreate still runs behind the dialog.
        if(!isConnected(this)) {
            buildDialog(this).show();
        }


        BannerAds.buildNewConfig(this);


        // Two entries, each an image URL and a label string, displayed in insertion order.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-N503A3xoEvY/XgxaWLNCXWI/AAAAAAAAICY/9TAno7-CHQslgj9MEEfRX72okLf2tI9-wCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_67.jpg", "67Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-4cH7KhgYoVg/XgxaWeY4OfI/AAAAAAAAICc/9-Hx5VC_1uoi1bctry8UZ32MCG6y264fACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_68.jpg", "68Aak"));


        // The RecyclerView's own size is treated as independent of its content.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Requires setContentView to have run, because bannerId is in the inflated layout.
        FrameLayout adContainerView = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, adContainerView);

    }

    /**
     * True only for an active network whose capabilities include Wi-Fi or cellular. A missing
     * manager, no active network, null capabilities or another transport all fall through to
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
     * The caller shows the returned builder; "Back" finishes this activity rather than only
     * closing the dialog.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");


        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());


        return builder;
    }

    /**
     * Latched true on the first back press and never cleared, so further presses are dropped while
     * the ad loads or plays.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // Loads asynchronously with the id from the interstitial_ads resource; the activity ends
        // only from the callbacks.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // Failure path: destroy the banner and finish immediately, otherwise the flag
                // would leave the user unable to leave.
                BannerAds.DestroyBanner();

                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Only onAdDismissed acts, so the activity stays open for as long as the ad is
                // visible.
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
                // Shown with this activity as host, which is why finish() waits for dismissal.
                pagInterstitialAd.show(Chapter28.this);
            }
        });

    }

}

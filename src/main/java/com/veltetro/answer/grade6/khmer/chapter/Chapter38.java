/*
 * Builds a screen of two ChapterModels entries in a RecyclerView with a banner and shows a dialog
 * when the active network is neither Wi-Fi nor cellular. onCreate fixes the order: inflate and set
 * the layout, check the connection, configure ads, fill the list, attach a ChapterAdapter, show
 * the banner. Pressing back loads an interstitial instead of closing. The activity finishes after
 * a load error or after the ad is dismissed, and in both cases the banner is destroyed first.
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

public class Chapter38 extends AppCompatActivity {

    ChapterMainBinding binding;
    /**
     * Final reference. It is filled in onCreate and then given to the adapter.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // Must run before the findViewById call for the banner, which searches this content view.
        setContentView(binding.getRoot());

        // activity used to show the interstitial ad
        activity = this;

        //check internet connection
        if (!isConnected(Chapter38.this)) buildDialog(Chapter38.this).show();

        // build ads config
        BannerAds.buildNewConfig(this);

        //arrayList
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Px_KTypoFYk/XgxaiON1IQI/AAAAAAAAIEY/KHNfLgrNN9gu6ymSzoxLYPDnG8ttRug2gCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_96.jpg", "96Aak"));
        // Both entries are added before the adapter is built from the list.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-6Elu7u2ErWQ/XgxaioE5SaI/AAAAAAAAIEc/iWdwiWIjsXkBIAlBADUSxLWs19JMeOmeACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_97.jpg", "97Aak"));

        //show recyclerview
        binding.rvMain.setHasFixedSize(true);
        // Fixed size means content changes do not trigger a re-measure of the RecyclerView itself.
        // The linear manager gives a single vertical column.
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(Chapter38.this, arrayList);
        binding.rvMain.setAdapter(adapter);

        //show banner
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * check connection
     */
    public boolean isConnected(Context context) {
        // Returns false at each gap: no service, no active network, or null capabilities.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                // A Wi-Fi or cellular transport gives true. Any other transport alone, such as
                // Ethernet, gives false.
                return networkCapabilities != null &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * build dialog alert
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // Back ends this activity through finish(). onCreate keeps building the list and banner
        // while the dialog shows.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());

        return builder;
    }

    /**
     * Set on the first press and never reset in this class, so each later press returns
     * immediately.
     */
    boolean backPressed;

    /**
     * super.onBackPressed() is skipped, so closing depends on the ad callbacks below; only the
     * first press starts a load.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;

        //show interstitial ads on backpressed
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                // A load failure still closes the screen, after the banner is torn down.
                finish();
            }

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
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                // The activity field is passed because "this" inside the anonymous listener is not
                // the activity.
                pagInterstitialAd.show(activity);
            }
        });
    }
}

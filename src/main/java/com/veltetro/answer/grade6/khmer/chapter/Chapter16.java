/*
 * Shows one chapter screen: a vertical RecyclerView, fed by ChapterAdapter, lists four entries,
 * each pairing a hosted image URL with a short label. onCreate builds the view, warns with a
 * dialog when isConnected finds no Wi-Fi or cellular link, prepares and shows a banner, and fills
 * the list. Leaving goes through onBackPressed, which loads an interstitial and finishes the
 * screen from its callbacks. The backPressed flag and the activity reference are the state those
 * callbacks share with the back handler.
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

public class Chapter16 extends AppCompatActivity {
    /**
     * Kept so the ad callbacks can pass this screen to show(), because inside the anonymous
     * listeners this names the listener, not the activity.
     */
    Activity activity;
    ChapterMainBinding binding;

    /**
     * Filled once in onCreate and then given to the adapter, which shows the entries in the order
     * they were added.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The dialog only warns: onCreate goes on to build the list and banner either way, and the
        // screen closes only when the dialog's Back button is tapped.
        if (!isConnected(this))
            buildDialog(this).show();

        // Banner configuration is built here, before ShowBanner at the end of onCreate asks for
        // the banner to be displayed.
        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-FTRsKvQtjgA/XgxaJ-0mEZI/AAAAAAAAIAY/dXdioLOpd-8lWy1CZhnsF6arqXQ6iSkvQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_38.jpg", "38Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-mfO48a8VbXo/XgxaKbhPYwI/AAAAAAAAIAc/wNv-xQ2wTGY71WjI7XHLyvfjZkzCbRkmwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_39.jpg", "39Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-u2aljN8ZpM8/XgxaLHo2BiI/AAAAAAAAIAk/vP5cQFu6gKg9KK6NBKjGXVTxpy2RFuNUQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_40.jpg", "40Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-6d3UBoSYV6M/XgxaLmPfjuI/AAAAAAAAIAo/EO08gGERhy0JmJjIevq47q9x-f1Dk3cEQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_41.jpg", "41Aak"));

        // A fixed size tells the RecyclerView that changes to the adapter's items do not change
        // its own dimensions, so it can skip measuring itself again.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter chapterAdapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(chapterAdapter);

        // findViewById finds the banner container only because setContentView has already attached
        // the binding's root.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * Returns true only when an active network exists and its capabilities report a Wi-Fi or
     * cellular transport. A missing service, no active network, null capabilities or any other
     * transport, such as Ethernet, all give false. The test looks at transport only, not at
     * whether the link reaches the internet.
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

        // The builder keeps the default cancelable setting, so closing the dialog any other way
        // leaves the screen open; only the positive button calls finish().
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }

    /**
     * Set by the first back press and never cleared, so later presses return at once while the ad
     * loads or shows.
     */
    boolean backPressed;

    /**
     * super is not called, so back never closes the screen directly. It finishes only after the ad
     * is dismissed or fails to load, and only the first press starts a load.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The load is asynchronous, so onBackPressed returns before either callback runs, and the
        // screen stays up until one of them calls finish().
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
                        // Both exit paths release the banner first and then finish, in the same
                        // order as onError.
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

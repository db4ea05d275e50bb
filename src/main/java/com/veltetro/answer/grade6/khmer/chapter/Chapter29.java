/*
 * Lists one chapter's answer pages in a RecyclerView backed by ChapterAdapter, with a BannerAds
 * banner below. There are four entries, labelled 69Aak to 72Aak, and each pairs an image URL with
 * a label. onCreate first checks connectivity through isConnected; when offline, it shows the
 * dialog from buildDialog, whose Back button finishes the activity. Leaving normally goes through
 * onBackPressed, which loads an interstitial ad. The activity finishes only from that ad's
 * callbacks, and the banner is torn down first.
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

public class Chapter29 extends AppCompatActivity {
    ChapterMainBinding binding;
    Activity activity;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (!isConnected(this))//Check internet connection
        {
            buildDialog(this).show();
        }
        BannerAds.buildNewConfig(this);
        // ArrayList keeps insertion order, so ChapterAdapter receives 69Aak first and 72Aak last.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-9ebXGxaq47M/XgxaWpGj_TI/AAAAAAAAICg/aACSrOi0eAowHjI8c9Scyjp7nH2h5KSNQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_69.jpg","69Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-VC_pZwVxkws/XgxaXStSUyI/AAAAAAAAICo/xXk5n_0EyiE5oe0vYomagIl_x0UsbkIBgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_70.jpg","70Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-owrzJylIttI/XgxaXx3zS7I/AAAAAAAAICs/MngtBjCq07wZY8DnrYCvogK0J8kwMmzdACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_71.jpg","71Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-3R-yabIJUBM/XgxaY5K25-I/AAAAAAAAICw/YQjhZdD9ya8Rlbsnt_wUM-Z-q7WbPMPAQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_72.jpg","72Aak"));

        // Fixed size tells RecyclerView that its own bounds do not depend on adapter contents, so
        // a content change need not re-measure it.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // The bannerId view must be a FrameLayout in the layout, or passing it throws.
        BannerAds.ShowBanner(this,findViewById(R.id.bannerId));
    }
    /**
     * Gives true only when an active network exists and its capabilities include Wi-Fi or
     * cellular. A null ConnectivityManager, no active network, null capabilities, or a network
     * with only another transport such as Ethernet all leave the initial false.
     */
    public boolean isConnected(Context context) {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    connected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                }
            }
        }
        return connected;
    }
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // Only a positive button is set, and tapping Back closes this activity directly, without
        // the exit ad.
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    /**
     * Set by the first back press and never cleared, so later presses return at once instead of
     * starting more ad loads while one is pending or showing.
     */
    boolean backPressed;

    /**
     * super.onBackPressed is never called, so the activity closes only through finish() in onError
     * or onAdDismissed.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd( getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // On a failed load the banner is destroyed and the activity finishes at once, so
                // the user can still leave when no ad is available.
                BannerAds.DestroyBanner();
                finish();
            }
            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                // The listener goes on before show, so the dismissal that ends the activity is
                // caught.
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }
                    @Override
                    public void onAdShowed() {
                    }
                });
                ad.show(Chapter29.this);
            }
        });
    }
}

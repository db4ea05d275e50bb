/*
 * Shows a short chapter of two answer pages, 73Aak and 74Aak, in a RecyclerView through
 * ChapterAdapter, with a BannerAds banner below. Each page is an image URL paired with a label. An
 * offline start adds a dialog whose Back button finishes at once, while the rest of onCreate still
 * runs. Pressing back instead loads an interstitial ad, and the activity finishes when that load
 * fails or the shown ad is dismissed, each time after destroying the banner.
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

public class Chapter30 extends AppCompatActivity {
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
        // The config is built here, ahead of ShowBanner, which is the last step of onCreate.
        BannerAds.buildNewConfig(this);
        // There are only two entries: index 0 is 73Aak and index 1 is 74Aak in the list passed to
        // the adapter.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-72wrYsTJGsk/XgxaZFDudHI/AAAAAAAAIC0/VqFzb_NioB4OoT3lpnvMfo5GEvlID238wCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_73.jpg","73Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-uQawvijBw0E/XgxaZAXWY0I/AAAAAAAAIC4/bhThZEfo3Qk4FBH6ws9EA4bG2_i9JwI1wCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_74.jpg","74Aak"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // bannerId must be a FrameLayout in the layout, or passing it throws.
        BannerAds.ShowBanner(this,findViewById(R.id.bannerId));
    }
    /**
     * Checks the manager, then the active network, then its capabilities, and returns false at the
     * first null. A true result needs TRANSPORT_WIFI or TRANSPORT_CELLULAR, so a network reporting
     * only another transport counts as offline.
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
        // Back calls finish() directly, which skips onBackPressed and therefore the exit ad.
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    /**
     * Acts as a one-way latch for onBackPressed: it is false until the first press, then stays
     * true for the life of the activity.
     */
    boolean backPressed;

    /**
     * Does not call super, so back never closes the activity by itself; only the callbacks below
     * call finish().
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd( getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // On a failed load the banner is destroyed before finish, the same order as on
                // dismissal.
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
                        BannerAds.DestroyBanner();
                        finish();
                    }
                    @Override
                    public void onAdShowed() {
                    }
                });
                // Chapter30.this passes the activity, since this inside the listener refers to the
                // listener.
                ad.show(Chapter30.this);
            }
        });
    }
}

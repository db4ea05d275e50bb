/*
 * Shows two ChapterModels entries in a vertical RecyclerView, adds a banner, and warns with a
 * dialog when neither Wi-Fi nor cellular is active. onCreate runs in this order: inflate the
 * layout, check the connection, configure ads, fill the list, bind it to a ChapterAdapter, then
 * place the banner. The back press starts an interstitial load. The activity finishes, after the
 * banner is destroyed, when that load fails or the shown ad is dismissed. The backPressed flag
 * limits this to one attempt.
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

public class Chapter36 extends AppCompatActivity {

    Activity activity;
    /**
     * Final, so the list reference handed to the adapter cannot be swapped out. Entries are added
     * to it in onCreate before the adapter is built.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    ChapterMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // The binding root must be the content view before findViewById looks up the banner
        // container at the end of onCreate; otherwise that lookup finds nothing.
        setContentView(binding.getRoot());

        // activity used to show the interstitial ad
        activity = this;

        //check internet connection
        if (!isConnected(Chapter36.this)) buildDialog(Chapter36.this).show();

        // build ads config
        BannerAds.buildNewConfig(this);

        //arrayList
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-91GTvQEGA_8/XgxagOmPLCI/AAAAAAAAIEA/ee-KTG32cQ02T03MVwLWkBGmiT3q12NZgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_90.jpg", "90Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-xchxUg8OugU/XgxagkvDcZI/AAAAAAAAIEE/h2Dobr1hlaAUMRXIkvt3Wx9VDzijpW1WwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_91.jpg", "91Aak"));

        //show recyclerview
        binding.rvMain.setHasFixedSize(true);
        // setHasFixedSize above tells RecyclerView that its own size does not depend on adapter
        // contents, so item changes skip re-measuring it. The linear manager stacks items in one
        // vertical column.
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(Chapter36.this, arrayList);
        binding.rvMain.setAdapter(adapter);

        //show banner
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * check connection
     */
    public boolean isConnected(Context context) {
        // Each missing piece ends in false: no ConnectivityManager, no active network, or no
        // capabilities for that network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                // Only Wi-Fi and cellular transports count. A device whose active network is
                // Ethernet alone gets false and sees the dialog.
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

        // finish() belongs to this activity, so tapping Back closes the whole screen. onCreate
        // does not stop after showing the dialog, so the list and banner are still built behind
        // it.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());

        return builder;
    }

    /**
     * Starts false. No code here sets it back, so once it is set, every later press returns at
     * once for the life of this activity instance.
     */
    boolean backPressed;

    /**
     * super.onBackPressed() is not called, so the activity only closes through the ad callbacks
     * below. Only the first press starts an ad load.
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
                // Uses the field because inside these anonymous listeners "this" is the listener,
                // not the activity.
                pagInterstitialAd.show(activity);
            }
        });
    }
}

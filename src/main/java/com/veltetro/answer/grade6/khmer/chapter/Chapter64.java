/*
 * Displays four chapter entries, URLs labelled "149Aak" through "152Aak", in a RecyclerView, with
 * a banner ad placed in the layout's bannerId view. onCreate checks connectivity once and shows a
 * dialog offering to close the screen when offline, but finishes setup regardless. Leaving is
 * handled by onBackPressed, which loads an interstitial whose callbacks end the activity. The
 * activity field and backPressed flag carry state from creation and the first back press into
 * those asynchronous callbacks.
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

public class Chapter64 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Filled once in onCreate before being passed to ChapterAdapter. The order of add calls is the
     * order on screen.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Needed because inside the anonymous ad listeners this is the listener, not the activity
     * passed to show().
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // Binding inflation and setContentView must come before findViewById for the banner, or
        // that lookup cannot find the view.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //Check internet connection
        if (!(isConnected(Chapter64.this))) {
            buildDialog(Chapter64.this).show();
        }

        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-P00bxOgX-rw/XgxZ8-CrRjI/AAAAAAAAH-U/rf-G6pXY8lId40DgJa7K5C5jxL9a7pE4gCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_149.jpg",
                "149Aak"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-b9ALLr_QSlg/XgxZ9UvuEBI/AAAAAAAAH-c/aP0fd1LpiTEP3bUJ4pHy7E_T3grBsw7oACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_150.jpg",
                "150Aak"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-t1LrE_5ECmg/XgxZ-EJHX5I/AAAAAAAAH-g/yKi29L_vZg8vLKscBH0pAggp9o-4ucG-gCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_151.jpg",
                "151Aak"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-JJRwBpkSans/XgxZ-CuK9RI/AAAAAAAAH-k/pqnHmBTCh6UeZBpe96qKJEEUj2OR1o8LgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_152.jpg",
                "152Aak"));

        // The four entries never change after setup, so RecyclerView can skip re-measuring itself
        // when item content changes.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));

        ChapterAdapter adapter = new ChapterAdapter(Chapter64.this, arrayList);
        binding.rvMain.setAdapter(adapter);
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }

    /**
     * Returns true only when the active network has Wi-Fi or cellular transport. A null manager,
     * no active network or null capabilities each leave it false. For example, a device connected
     * only over Ethernet gets false, and onCreate shows the dialog.
     */
    public boolean isConnected(Context context) {
        boolean connected = false;

        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network nw = cm.getActiveNetwork();
            if (nw != null) {
                NetworkCapabilities actNw =
                        cm.getNetworkCapabilities(nw);

                if (actNw != null) {
                    connected = actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                }
            }
        }
        return connected;
    }

    // alert box show if not internet network
    public AlertDialog.Builder buildDialog(Context c) {
        // Returned without being shown, so the caller must call show(). The Back button finishes
        // this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * False until the first back press, then never cleared for this activity instance.
     */
    boolean backPressed;

    /**
     * Back never calls finish() directly, and only the first press loads an interstitial. The
     * screen closes from onError or onAdDismissed, each destroying the banner before finishing.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id comes from the interstitial_ads string resource. The load reports back
        // through onError or onAdLoaded.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Attached before show() so the listener is in place once the ad is on screen.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShowed() {

                    }
                });
                pagInterstitialAd.show(activity);
            }
        });
    }
}

/*
 * Presents a chapter screen listing four image entries with labels through ChapterAdapter in a
 * RecyclerView, alongside a banner ad, and puts an interstitial ad in front of the back key. When
 * the device has no Wi-Fi or cellular network at creation, a dialog offers to leave. The
 * backPressed field ties onBackPressed to its asynchronous ad callbacks: it lets one load start,
 * and after a back press the activity ends when that load fails or the shown ad is dismissed, with
 * the banner destroyed first in both cases.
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

public class Chapter42 extends AppCompatActivity {

    Activity activity;

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    ChapterMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Checked once at creation; losing the network later raises no dialog.
        if (!isConnected(this)) buildDialog(this).show();

        // BANNER
        BannerAds.buildNewConfig(this);

        // Four entries here, each an image URL and a label; the adapter receives them in this
        // order.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-XSo3t8dSlrg/XgxZogTQomI/AAAAAAAAH7I/lQe-m3-bNs4w6J7HalPKtLpvWhh-ljtxACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_102.jpg", "102Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-l958VL1o0H4/XgxZogKzGfI/AAAAAAAAH7M/16XE4yl25QQ2SH699oHiPwe_SaeMz7JRACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_103.jpg", "103Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-lkrbJdrHV_M/XgxZpOY69nI/AAAAAAAAH7Q/xhgduDgDTosYdnNffXwElEbe4Zm6LUiEQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_104.jpg", "104Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-G0_GmRVK1yo/XgxZp1XN-BI/AAAAAAAAH7U/NNOWFLflGWYQV6XfqAqzLdG-rrrcbGXOwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_105.jpg", "105Aak"));

        // The layout manager and adapter are set on the rvMain that the binding inflated, so the
        // list appears inside this screen's content view.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }


    // CHECK INTERNET
    public boolean isConnected(Context context) {
        // getSystemService may return null here, which the check below turns into a false result
        // rather than an exception.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities;

        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                // Example: an active Wi-Fi network gives true; an active network whose
                // capabilities are null gives false.
                return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }


    // No CONNECTION INTERNET
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n" + "\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // The lambda ignores which dialog and button fired; pressing Back calls finish() on this
        // activity.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    boolean backPressed;

    // Show an interstitial ad before closing; close right away if it fails to load
    @Override
    public void onBackPressed() {
        // Repeated back presses stop here, since super.onBackPressed() is never called and the
        // flag stays true until the activity is gone.
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id is read from the interstitial_ads string resource; results come back
        // through onError or onAdLoaded.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        // The banner is destroyed before finish(), matching the order in onError,
                        // so both exit paths clean up the same way.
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

                pagInterstitialAd.show(Chapter42.this);

            }
        });
    }
}

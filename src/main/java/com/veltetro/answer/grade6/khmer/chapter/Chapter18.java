/*
 * Shows one chapter screen: a vertical RecyclerView, fed by ChapterAdapter, lists three entries,
 * each pairing a hosted image URL with a label. onCreate sets the content view, then checks the
 * network with isConnected and shows buildDialog's warning when no Wi-Fi or cellular transport is
 * found. It then configures the banner, fills and binds the list, and shows the banner.
 * onBackPressed replaces the default back behaviour with an interstitial load, and the ad's
 * dismissal or error callback finishes the screen. The activity field and backPressed flag are
 * shared with those callbacks.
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

public class Chapter18 extends AppCompatActivity {
    /**
     * Lets the interstitial listener pass the activity to show(), since this inside that anonymous
     * class is the listener itself.
     */
    Activity activity;
    ChapterMainBinding binding;

    /**
     * Built in onCreate with three entries and passed to ChapterAdapter; list order is display
     * order.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The warning does not stop onCreate, so the list and banner load anyway; the screen
        // closes only if the user taps the dialog's Back button.
        if (!isConnected(this))
            buildDialog(this).show();

        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Kx6t673qfxk/XgxaMv2mRPI/AAAAAAAAIA0/S2sFoB2vkmoRz98lEsJWfCGWWDqIZxOGwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_45.jpg", "45Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-_4QdKzfzjSU/XgxaNUK3iLI/AAAAAAAAIA8/bzdu9TP1CFENgZ05oNsqklDQQNhSlyGWwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_46.jpg", "46Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-8kd5zsKIy1g/XgxaNqQouCI/AAAAAAAAIBA/TwfhH0d8_9k5tFXtveD9GCZii6VQP88XwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_47.jpg", "47Aak"));
        // Declares that adapter content changes leave the RecyclerView's own size unchanged, which
        // lets it skip measuring itself again.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter chapterAdapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(chapterAdapter);

        // Depends on setContentView having run earlier, or findViewById would find no banner
        // container.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * Yields true only when the active network's capabilities include Wi-Fi or cellular transport;
     * each null along the way, or any other transport, keeps the default false. Whether the
     * network actually reaches the internet is not checked.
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

        // Left cancelable by default, so dismissing the dialog without the Back button keeps the
        // screen open.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }

    /**
     * Guards onBackPressed: the first press sets it and no code clears it, so repeated presses
     * cannot start a second load.
     */
    boolean backPressed;

    /**
     * The screen never closes directly on back because super is skipped. It finishes only on ad
     * dismissal or a load error, and only the first press starts a load.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // Asynchronous load: onBackPressed ends here, and finish() is reached only through
        // onAdDismissed or onError.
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
                        // The banner is destroyed, then the screen finishes, in the same order as
                        // the load-error path.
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

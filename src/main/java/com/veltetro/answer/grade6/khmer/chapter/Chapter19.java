/*
 * Shows one chapter screen: a vertical RecyclerView, fed by ChapterAdapter, lists three entries,
 * each a hosted image URL with its label. onCreate inflates the layout, warns through buildDialog
 * when isConnected sees no Wi-Fi or cellular transport, prepares the banner, fills and binds the
 * list, and shows the banner. A back press does not close the screen itself; it loads an
 * interstitial, and the ad's dismissal or error callback finishes the activity. Those callbacks
 * share the activity field and the backPressed flag with the back handler.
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

public class Chapter19 extends AppCompatActivity {
    /**
     * Needed by the interstitial callback, where this points at the anonymous listener rather than
     * the screen.
     */
    Activity activity;
    ChapterMainBinding binding;

    /**
     * Receives three entries in onCreate before being handed to the adapter, which lists them in
     * insertion order.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only a warning: onCreate goes on to set up the list and banner, and the dialog's Back
        // button is what closes the screen.
        if (!isConnected(this))
            buildDialog(this).show();

        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-F1q3npHjWo4/XgxaOH9yKzI/AAAAAAAAIBE/fE6OjmZPCCQkHoYFalsCJqYaJvmuqgYCQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_48.jpg", "48Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-i8g-NfW8qt4/XgxaOoCre_I/AAAAAAAAIBI/_QlciygSMXc27fWsZ6iaEP8yEcaTLemdwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_49.jpg", "49Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-UpcgMWHXHms/XgxaPE5n0-I/AAAAAAAAIBQ/2ngsKu4_XkYxpEKMO4D-I38cIstiWRNgQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_50.jpg", "50Aak"));
        // Fixed size means adapter updates do not make the RecyclerView measure itself again.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter chapterAdapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(chapterAdapter);

        // findViewById relies on the content view set earlier in onCreate; moved before
        // setContentView, it would find nothing.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * True only if there is an active network whose capabilities list Wi-Fi or cellular transport;
     * missing service, network or capabilities, or a different transport, return false. Internet
     * reachability itself is not tested, only the link type.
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

        // Returned without show() so onCreate controls display; the default cancelable setting
        // lets the dialog close without finishing the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }

    /**
     * Flipped to true on the first back press and never reset, so later presses do nothing while
     * the ad is pending.
     */
    boolean backPressed;

    /**
     * super is never called, so the screen stays until the ad is dismissed or fails to load.
     * Only the first press starts a load.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The call returns immediately and the ad arrives later, so the screen's exit depends on
        // these callbacks.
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
                        // The banner is destroyed before finish, the same order the error path
                        // uses.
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

/*
 * Activity that lists four ChapterModels entries in a vertical RecyclerView through
 * ChapterAdapter, shows a banner ad, and puts an interstitial ad between the back key and closing.
 * onCreate first checks for a Wi-Fi or cellular network and, if there is none, shows a dialog
 * whose Back button finishes the screen; it then configures the banner, fills the list, attaches
 * the adapter and shows the banner. onBackPressed loads an interstitial once, and the activity
 * finishes either when that load fails or after the ad is dismissed, with the banner destroyed
 * just before.
 */
package com.veltetro.answer.grade6.khmer.chapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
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

public class Chapter10 extends AppCompatActivity {

    ChapterMainBinding binding;
    /**
     * Assigned in onCreate so the interstitial load callback can give this activity to show.
     */
    Activity activity;
    /**
     * Filled with four entries in onCreate before the adapter sees it, so all four rows show on
     * the first layout.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Checked only at creation; a connection lost afterwards does not bring the dialog back.
        if (!isConnected(this)) buildDialog(this).show();


        // BannerAds is configured here, ahead of ShowBanner at the end of onCreate.
        BannerAds.buildNewConfig(this);

        /*Load Subject*/

        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-q2Zgq8CahJU/XgxaEfI0blI/AAAAAAAAH_g/m8C4PeucEX4bspk5YOqcnW0zvUIFbuhggCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_25.jpg",
                "25Aak"
        ));
        // Rows appear in insertion order, so this entry is position 1 of positions 0 to 3.
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-PIva2AVsSnU/XgxaE8yY8KI/AAAAAAAAH_k/osLDzBDyiXY6WXU1aU7xEihuqYWCxP8UwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_26.jpg",
                "26Aak"
        ));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-3xABLXW1ft8/XgxaFRePQ9I/AAAAAAAAH_o/yzZ8QnxeseIpwnzo1LJipKGKF0KewgBbQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_27.jpg",
                "27Aak"
        ));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-aBi29IxW32M/XgxaFkdLuGI/AAAAAAAAH_s/GcRSVV4WJMIoIEY5or7p92TFMkf9YBsOwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_28.jpg",
                "28Aak"
        ));


        // The RecyclerView's size does not change with its items, so some layout passes can be
        // skipped.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads arrayList directly; entries added after this point would need a notify
        // call to appear.
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        FrameLayout frameLayout = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this,frameLayout);
    }

    /**
     * For true, the active network must report Wi-Fi or cellular transport. A null
     * ConnectivityManager, a null active network, null capabilities, or only another transport
     * such as Ethernet all lead to false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            Network n = cm.getActiveNetwork();
            if (n != null) {
                NetworkCapabilities nc = cm.getNetworkCapabilities(n);
                return nc != null &&
                        (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    @NonNull
    public AlertDialog.Builder buildDialog(@NonNull Context c) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. " + "\n" + "\ud83d\ude4f\ud83d\ude4f\ud83d\ude4f");
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Set once on the first back press and never cleared, so later presses return early instead of
     * loading more ads.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // When loading fails, the banner is destroyed and the activity finishes without an
                // ad.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(@NonNull PAGInterstitialAd pagInterstitialAd) {

                // Closing is tied to dismissal only; onAdClicked and onAdShowed leave the screen
                // as it is.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    @Override
                    public  void onAdClicked() {

                    }

                    @Override
                    public  void onAdShowed() {

                    }
                });
                // Shown from the stored activity; finish comes later, from onAdDismissed.
                pagInterstitialAd.show(activity);
            }
        });
    }
}

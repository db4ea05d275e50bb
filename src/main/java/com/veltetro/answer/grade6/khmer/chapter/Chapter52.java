/*
 * Sets up a chapter screen with the shared chapter_main layout, a RecyclerView driven by
 * ChapterAdapter, and a banner from BannerAds. No ChapterModels entries are added here, so the
 * adapter receives an empty list and no rows appear. A dialog built by buildDialog appears when
 * isConnected finds no cellular or Wi-Fi network. Back presses load an interstitial ad first and
 * close the activity from its callbacks.
 */
package com.veltetro.answer.grade6.khmer.chapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.widget.FrameLayout;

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

public class Chapter52 extends AppCompatActivity {

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    ChapterMainBinding binding;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // show() returns immediately, so layout, adapter and banner setup continue whether or not
        // the dialog is up.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);

        // arrayList is still empty at this point, so ChapterAdapter is created with a list of size
        // 0.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(Chapter52.this));
        ChapterAdapter adapter = new ChapterAdapter(Chapter52.this, arrayList);
        binding.rvMain.setAdapter(adapter);

        FrameLayout frameLayout = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, frameLayout);

    }

    /**
     * Checks only the currently active network. Connected means that network has a cellular or
     * Wi-Fi transport; every other case returns false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);
                if (capabilities != null) {
                    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                }
            }
        }
        return false;
    }

    /**
     * The message string is passed through unchanged. The Back button calls finish() on this
     * activity, not on the Context passed in.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> {

            finish();

        });

        return builder;
    }

    /**
     * Guards the back press so that only one ad load and one finish() sequence can ever start.
     */
    boolean backPressed;

     @Override
      public void onBackPressed(){
         if (backPressed) return;
         backPressed = true;

         PAGInterstitialRequest request = new PAGInterstitialRequest();
         // The load is asynchronous: onBackPressed returns at once, and either onError or
         // onAdLoaded runs later.
         PAGInterstitialAd.loadAd(this.getString(R.string.interstitial_ads), request,
                  new PAGInterstitialAdLoadListener() {
                      @Override
                      public void onError(int code, String message) {
                          // On a load error the banner is destroyed and the activity finishes
                          // immediately, so back still works without an ad.
                          BannerAds.DestroyBanner();
                          finish();

                      }

                      @Override
                      public void onAdLoaded(PAGInterstitialAd ad) {

                          ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                              @Override
                              public void onAdShowed() {

                              }

                              @Override
                              public void onAdClicked() {

                              }

                              @Override
                              public void onAdDismissed() {
                                  // Leaving is tied to the dismissal of the ad; onAdShowed and
                                  // onAdClicked do nothing.
                                  BannerAds.DestroyBanner();
                                  finish();

                              }
                          });
                          ad.show(Chapter52.this);

                      }
                  });

      }

}

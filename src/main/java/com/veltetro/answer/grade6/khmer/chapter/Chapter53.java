/*
 * Lists one chapter's answer pages: three ChapterModels, each an image URL and a label, are shown
 * in order through ChapterAdapter in a vertical RecyclerView. onCreate first checks connectivity
 * with isConnected and shows buildDialog's warning if neither cellular nor Wi-Fi is active, then
 * configures BannerAds, fills the list, attaches the adapter and shows the banner. onBackPressed
 * runs at most once per activity; it loads an interstitial, and either a load error or the ad's
 * dismissal destroys the banner and finishes the activity.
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

public class Chapter53 extends AppCompatActivity {

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    ChapterMainBinding binding;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The warning does not stop setup. The user can dismiss it and still see the list, or tap
        // Back to close the screen.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);

        // Three entries are added, so the list has size 3 and the rows appear in this order:
        // 121Aak, 122Aak, 123Aak.
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-Xcd7f1tH04Y/XgxZw3Bw2PI/AAAAAAAAH8Y/X7ZPkeTnxCc8FKwMwnbiRUmgcUfyrCJsACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_121.jpg",
                "121Aak"));

        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-ODliuXBHJYI/XgxZxRXWcHI/AAAAAAAAH8g/p0du3MEdtxIgpeHrJKZkOBStP4tHhyqQQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_122.jpg",
                "122Aak"));

        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-CHQdjLQzBoI/XgxZyL-NgWI/AAAAAAAAH8k/IYk3czBuYUwIPYxIa61vzySCmlvNfy2EwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_123.jpg",
                "123Aak"));


        // The list is complete before the adapter is built, and it is not modified afterwards.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(Chapter53.this));
        ChapterAdapter adapter = new ChapterAdapter(Chapter53.this, arrayList);
        binding.rvMain.setAdapter(adapter);

        FrameLayout frameLayout = findViewById(R.id.bannerId);
        // ShowBanner comes after buildNewConfig, so the configuration is in place before the
        // banner is shown in the bannerId container.
        BannerAds.ShowBanner(this, frameLayout);

    }

    /**
     * A network with Ethernet or VPN-only transport gives false here, because only the cellular
     * and Wi-Fi flags are tested.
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
     * Nothing is shown here; the builder is returned so that onCreate can call show(). Choosing
     * Back finishes this activity.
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

    boolean backPressed;

     @Override
      public void onBackPressed(){
         // This flag check must come first, so that repeated presses don't queue several
         // interstitial loads.
         if (backPressed) return;
         backPressed = true;

         PAGInterstitialRequest request = new PAGInterstitialRequest();
         // The ad unit id comes from the interstitial_ads string resource. The load runs in the
         // background, and its result arrives in one of the two callbacks.
         PAGInterstitialAd.loadAd(this.getString(R.string.interstitial_ads), request,
                  new PAGInterstitialAdLoadListener() {
                      @Override
                      public void onError(int code, String message) {
                          BannerAds.DestroyBanner();
                          finish();

                      }

                      @Override
                      public void onAdLoaded(PAGInterstitialAd ad) {

                          // The listener is set before show() so that the close of the ad reaches
                          // onAdDismissed.
                          ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                              @Override
                              public void onAdShowed() {

                              }

                              @Override
                              public void onAdClicked() {

                              }

                              @Override
                              public void onAdDismissed() {
                                  // This and onError are the only places this screen finishes
                                  // after a back press.
                                  BannerAds.DestroyBanner();
                                  finish();

                              }
                          });
                          ad.show(Chapter53.this);

                      }
                  });

      }

}

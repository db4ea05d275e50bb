/*
 * Presents four answer pages, 75Aak to 78Aak, as image URL and label pairs in a vertical
 * RecyclerView via ChapterAdapter. A BannerAds banner goes in the bannerId view. onCreate shows a
 * no-connection dialog from buildDialog when isConnected reports false, but still builds the list
 * and banner. Back presses go to an interstitial ad flow guarded by backPressed, and the activity
 * ends from the ad callbacks after the banner is destroyed.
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

public class Chapter31 extends AppCompatActivity {
    ChapterMainBinding binding;
    Activity activity;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog is shown without stopping onCreate, so everything below still runs when
        // offline.
        if (!isConnected(this)) {//Check internet connection
            buildDialog(this).show();
        }
        BannerAds.buildNewConfig(this);
        // Entries are added in the order 75Aak, 76Aak, 77Aak, 78Aak, which is the order the
        // adapter receives.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-aGmCpaTYulw/XgxaaCBhKoI/AAAAAAAAIC8/7cx_8NRvQNkWcrL2KoahueFLGXewre6PACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_75.jpg","75Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-nq7sNyF2tQU/XgxaafUOYuI/AAAAAAAAIDA/-LMIGczvYsMiw6iNdJYwqymJmx71rv3WQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_76.jpg","76Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-2aKzH6Z9Muw/Xgxaaq9VpGI/AAAAAAAAIDE/z2KOWnYYRswax6KvY0_IA6JyYF8hwYVlQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_77.jpg","77Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-5EYwS412FZw/Xgxaa_3BAtI/AAAAAAAAIDI/6JFQ9iQoRE8Er9uDXBH0BCeVAzoXhDUxwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_78.jpg","78Aak"));

        // The list is filled before the adapter is made, so the adapter starts with all four
        // items.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // The bannerId view must be a FrameLayout in the layout, or passing it throws.
        BannerAds.ShowBanner(this,findViewById(R.id.bannerId));
    }

    /**
     * The result is false unless every step yields non-null and the active network has Wi-Fi or
     * cellular transport.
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
        // Back finishes immediately, so the offline path exits without loading the ad.
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    /**
     * Flipped on the first back press and left true, which keeps a second press from sending
     * another ad request.
     */
    boolean backPressed;

    /**
     * super.onBackPressed is left out, so leaving depends on onError or onAdDismissed calling
     * finish().
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd( getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // On a failed load there is no ad to wait for, so the banner is destroyed and the
                // activity closes straight away.
                BannerAds.DestroyBanner();
                finish();
            }
            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                // The listener is set before show; only onAdDismissed acts, and the clicked and
                // showed callbacks are empty.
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
                // The outer activity is passed as Chapter31.this, since this here refers to the
                // load listener.
                ad.show(Chapter31.this);
            }
        });
    }
}

/*
 * Shows one chapter screen with a vertical list of two image entries, a banner ad and an exit
 * interstitial. onCreate inflates the layout and calls isConnected. If that finds neither Wi-Fi
 * nor cellular transport, it shows the buildDialog dialog, whose button closes the screen, and
 * setup continues regardless. ChapterAdapter receives the entries, and the banner is configured
 * before it is displayed. onBackPressed defers closing to the interstitial load callbacks, which
 * destroy the banner and then finish.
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

public class Chapter13 extends AppCompatActivity {

    /**
     * View binding inflated in onCreate; the root is set as the content view and rvMain is the
     * list.
     */
    ChapterMainBinding binding;
    /**
     * List handed to ChapterAdapter; onCreate fills it before creating the adapter, and the order
     * of adds is display order.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Holds this from onCreate so the ad callback has the host activity for ad.show.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;


        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // Needed before findViewById below, which resolves the banner container from this inflated
        // hierarchy.
        setContentView(binding.getRoot());
        // Showing the dialog returns at once, so the list and banner are still set up behind it.
        if (!isConnected(Chapter13.this)) {
            buildDialog(Chapter13.this).show();
        }
        // Banner configuration is created before ShowBanner is called later in onCreate.
        BannerAds.buildNewConfig(Chapter13.this);
        // Each entry pairs an image URL with a short label; two are added for this chapter.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-IjBkOAvXDxU/XgxaH9Z7_bI/AAAAAAAAIAE/XkcFhJ4Y4sYMcs17npF74Z8ezmsDUY5GACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_33.jpg", "33Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-tQDTGZvK3iY/XgxaIXTFJeI/AAAAAAAAIAI/UrL0FqF5llMAOMdz2cVJZhtwuqFSF5YjwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_34.jpg", "34Aak"));
        // Lets RecyclerView avoid re-measuring when the adapter's data changes.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(Chapter13.this));
        ChapterAdapter adapter = new ChapterAdapter(Chapter13.this, arrayList);
        binding.rvMain.setAdapter(adapter);


        //Ads
        FrameLayout adContainerView = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(Chapter13.this, adContainerView);
    }


    /**
     * True only if the active network has Wi-Fi or cellular transport. A null service, no active
     * network, null capabilities or any other transport returns false; for instance, an
     * Ethernet-only device fails both checks and reaches the final false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);

                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds the offline dialog without showing it; the caller shows it. Its only button, Back,
     * finishes the activity.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        builder.setPositiveButton("Back", (dialog, which) -> Chapter13.this.finish());


        return builder;
    }

    /**
     * Used only by onBackPressed and never reset, so repeat presses do nothing while the first ad
     * load is pending.
     */
    boolean backPressed;

    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;

        // Back skips super, so the screen closes only when the ad fails to load or is dismissed;
        // only the first press starts a load.
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id comes from the interstitial_ads string resource; the callbacks below
        // complete the deferred Back.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {

            @Override
            public void onError(int code, String message) {
                // Releases the banner before finishing when no interstitial could be loaded.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                // Attached before show so that the dismiss callback is registered by the time the
                // ad can close.
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        // Dismissing the ad completes the back navigation.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                // Shows the ad over the activity saved in onCreate.
                ad.show(activity);
            }
        });
    }

}

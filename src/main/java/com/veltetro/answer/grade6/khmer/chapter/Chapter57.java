/*
 * Presents a chapter of answer page images in a list and handles ads on entry and exit. onCreate
 * tests connectivity with isConnected and shows the buildDialog alert when offline. It then
 * configures banner ads, adds five image entries to arrayList, binds them to the RecyclerView
 * through ChapterAdapter and shows the banner. The backPressed flag lets only the first Back press
 * request an interstitial, and finish waits for that ad's error or dismissal callback, which first
 * destroys the banner.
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

public class Chapter57 extends AppCompatActivity {

    /**
     * Created in onCreate from the layout inflater; its root becomes the content view and its
     * rvMain hosts the list.
     */
    ChapterMainBinding binding;
    Activity activity;

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // setContentView must come before findViewById(R.id.bannerId) at the end of onCreate,
        // because the lookup searches this view tree.
        setContentView(binding.getRoot());

        // Check network connection
        if (!isConnected(Chapter57.this)) buildDialog(Chapter57.this).show();

        // initial Ads
        BannerAds.buildNewConfig(this);

        // add data to adapter
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-_eqg0-QltYA/XgxZ1cYaAbI/AAAAAAAAH9I/YvqfZZEMPLMAR-bQ0BtSLADynDsYoz1zQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_131.jpg", "131Aak"));
        // Entries are image address and label pairs, "131Aak" through "135Aak", and they reach the
        // adapter in the order added.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-q1-0lzZUevA/XgxZ2NeUxlI/AAAAAAAAH9M/8N0nfpTyKxM9JzcmkEwa_uKPKqEb9hLNwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_132.jpg", "132Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-tDv81cFE2bs/XgxZ2gB8pxI/AAAAAAAAH9Q/VbM6wl-91QwIz9aNWDMiqJlnQBlnGP2EACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_133.jpg", "133Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-NNbnyb1sLL8/XgxZ2wPgKGI/AAAAAAAAH9U/pkw8d22AljgTViKzRX5MH_EC0I9uXiHAwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_134.jpg", "134Aak"));
        // After this line the list holds five entries, so the adapter has positions 0 to 4.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-IQQiD53bueA/XgxZ3P9gtzI/AAAAAAAAH9Y/Pksfq2jLdMEryOPlnQJGmg16_YTSC6LyQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_135.jpg", "135Aak"));

        // config recycle view
        binding.rvMain.setHasFixedSize(true);
        // One page per row in a vertical LinearLayoutManager; the fixed-size hint above means
        // adapter changes do not resize the RecyclerView.
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));

        // pass value to adapter & run
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        // arrayList is shared with the adapter by reference, so it is filled before attaching;
        // changes made afterwards would need an adapter notify call to show.
        binding.rvMain.setAdapter(adapter);

        // add banner Ads
        BannerAds.ShowBanner(this,  findViewById(R.id.bannerId));

    }

    // check internet connection
    public boolean isConnected(Context context) {
        // Reports connected only for an active network with Wi-Fi or cellular transport; no
        // manager, no active network, null capabilities or any other transport alone all give
        // false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = null;
        boolean isConnected = false;
        if (connectivityManager != null) {
            network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)))
                    isConnected = true;
                else isConnected = false;
            }
        } else isConnected = false;
        // Only the one qualifying branch sets the flag true; every other path returns the initial
        // false.
        return isConnected;
    }

    public AlertDialog.Builder buildDialog(Context c) {
        // The builder is handed back unshown; onCreate shows it only when offline, and its setup
        // continues behind the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        // Each 0x1F64F exceeds 0xFFFF, so Character.toChars returns a surrogate pair, and the text
        // gets three of them.
        builder.setMessage("Please help connect to the internet. \n" + new String(Character.toChars(0x1F64F)) + new String(Character.toChars(0x1F64F)) + new String(Character.toChars(0x1F64F)));
        // Tapping the button closes the activity, not just the dialog.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }


    /**
     * Set on the first press and never cleared, which limits the screen to one interstitial
     * request.
     */
    boolean backPressed;

    /**
     * Back only starts an ad load. finish runs later, from onError or onAdDismissed, and only the
     * first press requests an ad.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;

        // Initial and load Full Ads
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // Uses the ad unit id from the interstitial_ads string resource; the callbacks below are
        // the only places this screen finishes.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {

            @Override
            public void onError(int i, String s) {
                // When loading fails no ad appears; the banner is destroyed, then the activity
                // finishes immediately.
                BannerAds.DestroyBanner();
                finish();
            }
            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {

                // Registered ahead of show so the dismiss callback is ready the moment the ad is
                // displayed.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    // Show and click events do nothing here.
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        // Dismissal tears down the banner before finishing, the same sequence as
                        // onError.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                pagInterstitialAd.show(Chapter57.this);

            }

        });

    }


}

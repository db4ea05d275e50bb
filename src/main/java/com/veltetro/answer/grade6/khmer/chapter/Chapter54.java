/*
 * Shows one chapter's answer pages as a vertical list, with a banner ad on the screen and an
 * interstitial ad on exit. onCreate first calls isConnected and, when it returns false, shows the
 * dialog built by buildDialog. It then fills arrayList with two image entries, gives the list to
 * ChapterAdapter for the RecyclerView and attaches the banner. The backPressed flag is shared
 * across Back presses: the first press requests an interstitial, and the ad callbacks destroy the
 * banner and then finish the activity.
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

public class Chapter54 extends AppCompatActivity {

    /**
     * Assigned in onCreate from the inflated layout; rvMain is reached through it, while the
     * banner view is looked up by id.
     */
    ChapterMainBinding binding;
    Activity activity;

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // The content view has to be set before findViewById(R.id.bannerId) at the end of
        // onCreate, or that lookup would return null.
        setContentView(binding.getRoot());

        // Check network connection
        if (!isConnected(Chapter54.this)) buildDialog(Chapter54.this).show();

        // initial Ads
        BannerAds.buildNewConfig(this);

        // add data to adapter
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Fizttorn1zA/XgxZyLFPo8I/AAAAAAAAH8o/cAtIr_jFZe03nTFK2UOjRZACI-HSkmxDACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_124.jpg", "124Aak"));
        // Each entry pairs an image address with a page label, and the adapter receives them in
        // this order: "124Aak", then "125Aak".
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-rD2GPamva8U/XgxZyrmwH8I/AAAAAAAAH8s/6GStC3RXTRU6qVDjW_SCKr0kfDugQ6xrQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_125.jpg", "125Aak"));

        // config recycle view
        binding.rvMain.setHasFixedSize(true);
        // A LinearLayoutManager stacks the pages one per row, and the fixed-size hint above tells
        // RecyclerView that adapter changes never resize the list view itself.
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));

        // pass value to adapter & run
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        // The adapter holds this same arrayList, so the entries are added before it is attached;
        // any later addition would need a notify call to appear.
        binding.rvMain.setAdapter(adapter);

        // add banner Ads
        BannerAds.ShowBanner(this,  findViewById(R.id.bannerId));

    }

    // check internet connection
    public boolean isConnected(Context context) {
        // Returns true only when the active network reports Wi-Fi or cellular transport; a null
        // manager, no active network, missing capabilities or any other transport alone, such as
        // Ethernet, all give false.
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
        // The flag starts false and only the one matching branch sets it true, so each else branch
        // just restates the default.
        return isConnected;
    }

    public AlertDialog.Builder buildDialog(Context c) {
        // The builder is returned unshown; onCreate calls show only when isConnected is false, and
        // the rest of onCreate still runs behind the open dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        // The message ends with three copies of one code point, and Character.toChars yields a
        // surrogate pair for it because the value lies above 0xFFFF.
        builder.setMessage("Please help connect to the internet. \n" + new String(Character.toChars(0x1F64F)) + new String(Character.toChars(0x1F64F)) + new String(Character.toChars(0x1F64F)));
        // The dialog's button finishes the whole activity, not just the dialog.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }


    /**
     * Starts false and is never cleared, so every press after the first is ignored while the ad
     * loads or shows.
     */
    boolean backPressed;

    /**
     * Back does not close the screen right away. It closes only after the ad fails to load or the
     * shown ad is dismissed, and only the first press starts a load.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;

        // Initial and load Full Ads
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id comes from the interstitial_ads string resource, and the screen is
        // finished only from the listener callbacks below.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {

            @Override
            public void onError(int i, String s) {
                // On a failed load no ad is shown; the banner is released first and then the
                // activity closes at once.
                BannerAds.DestroyBanner();
                finish();
            }
            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {

                // The interaction listener is set before show, so onAdDismissed is in place by the
                // time the ad appears.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    // Showing and clicking take no action; only dismissal closes the screen.
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        // Same order as onError: the banner is destroyed first, then finish.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                pagInterstitialAd.show(Chapter54.this);

            }

        });

    }


}

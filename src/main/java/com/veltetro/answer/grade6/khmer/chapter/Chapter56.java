/*
 * Sets up a chapter screen that lists page entries in a RecyclerView between ad calls. onCreate
 * checks isConnected, shows the buildDialog alert when there is no Wi-Fi or cellular network,
 * prepares the banner config, hands arrayList to ChapterAdapter and shows the banner. backPressed
 * ties Back presses together: only the first one loads an interstitial, and the activity finishes
 * from the ad's error or dismiss callback after the banner is destroyed.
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

public class Chapter56 extends AppCompatActivity {

    /**
     * Filled in onCreate by inflating the layout, which provides rvMain; the banner view is found
     * separately by id.
     */
    ChapterMainBinding binding;
    Activity activity;

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // The banner lookup at the end of onCreate searches this content view, so it has to be set
        // first.
        setContentView(binding.getRoot());

        // Check network connection
        if (!isConnected(Chapter56.this)) buildDialog(Chapter56.this).show();

        // initial Ads
        BannerAds.buildNewConfig(this);

        // config recycle view
        binding.rvMain.setHasFixedSize(true);
        // LinearLayoutManager lays the entries out in one vertical column, and setHasFixedSize
        // above lets RecyclerView skip re-measuring itself when the adapter's data changes.
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));

        // pass value to adapter & run
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        // The adapter shares the arrayList reference, so whatever the list holds when it is
        // attached is what it displays until it is notified of changes.
        binding.rvMain.setAdapter(adapter);

        // add banner Ads
        BannerAds.ShowBanner(this,  findViewById(R.id.bannerId));

    }

    // check internet connection
    public boolean isConnected(Context context) {
        // Returns true only if the active network has Wi-Fi or cellular transport; every null
        // along the way and any other transport give false.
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
        // The result defaults to false and is set true on the one qualifying path only.
        return isConnected;
    }

    public AlertDialog.Builder buildDialog(Context c) {
        // Returned without being shown; onCreate shows it only when isConnected is false, and the
        // rest of onCreate runs on regardless.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        // Each Character.toChars(0x1F64F) produces a surrogate pair since the value exceeds
        // 0xFFFF, and three copies follow the text.
        builder.setMessage("Please help connect to the internet. \n" + new String(Character.toChars(0x1F64F)) + new String(Character.toChars(0x1F64F)) + new String(Character.toChars(0x1F64F)));
        // The button finishes the activity, so an offline user can leave the screen from the
        // dialog.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }


    /**
     * Once true it stays true, so repeat presses return at once and never start a second load.
     */
    boolean backPressed;

    /**
     * The screen stays open until the ad fails to load or is dismissed. Only the first Back press
     * issues a load.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;

        // Initial and load Full Ads
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id is read from the interstitial_ads string resource, and finish is called
        // only in the callbacks below.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {

            @Override
            public void onError(int i, String s) {
                // A failed load skips the ad: the banner is destroyed first, then the screen
                // closes.
                BannerAds.DestroyBanner();
                finish();
            }
            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {

                // Set before show so the dismissal callback is registered when the ad appears.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    // No action when the ad shows or is clicked.
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        // Dismissing the ad tears down the banner and then finishes, matching the
                        // error path.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                pagInterstitialAd.show(Chapter56.this);

            }

        });

    }

}

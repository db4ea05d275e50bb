/*
 * Lists four ChapterModels entries in a vertical RecyclerView with a banner, after first checking
 * for a Wi-Fi or cellular connection and showing a dialog if there is none. In onCreate,
 * setContentView comes first so the banner container can be found, and the ad config is built
 * before the banner is shown. onBackPressed replaces the default back action with an interstitial
 * load. Both the load-failure and ad-dismissal callbacks destroy the banner and call finish(). The
 * backPressed flag and the activity field are the state those callbacks depend on.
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

public class Chapter37 extends AppCompatActivity {

    ChapterMainBinding binding;
    /**
     * Kept final so the same list object given to the adapter is the one filled in onCreate.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // findViewById for the banner works only after this call has installed the binding's view
        // tree.
        setContentView(binding.getRoot());

        // activity used to show the interstitial ad
        activity = this;

        //check internet connection
        if (!isConnected(Chapter37.this)) buildDialog(Chapter37.this).show();

        // build ads config
        BannerAds.buildNewConfig(this);

        //arrayList
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-HMiR_AFg5wo/XgxahE_93SI/AAAAAAAAIEI/8ZIFRSmarucJet9z8BNQoT31PuazVFb4QCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_92.jpg", "92Aak"));
        // Four entries are added before the adapter is created, so the adapter receives a list
        // that is already populated.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-5m1nce_M_Yo/XgxahOGz0cI/AAAAAAAAIEM/XYXTprrbpSYueb0zXOuGYukS2rj1mhKcQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_93.jpg", "93Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-qzVZ8vm5Ypk/XgxahptSAMI/AAAAAAAAIEQ/psE7l6mfgHMzG70H6ZcoesfOFKVtth0BwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_94.jpg", "94Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-bwWiQ0d7qxA/XgxaiAMSbjI/AAAAAAAAIEU/XXd-0ywgkkIQXKE8O2DlcZOBvNFuJEYRQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_95.jpg", "95Aak"));

        //show recyclerview
        binding.rvMain.setHasFixedSize(true);
        // With fixed size set, adapter updates do not make RecyclerView re-measure itself.
        // LinearLayoutManager lays the rows out vertically.
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(Chapter37.this, arrayList);
        binding.rvMain.setAdapter(adapter);

        //show banner
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * check connection
     */
    public boolean isConnected(Context context) {
        // getSystemService may give null, and getActiveNetwork gives null when there is no default
        // network; either case falls through to false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                // The result is true only if the capabilities exist and list Wi-Fi or cellular. A
                // capabilities object present but showing neither transport yields false.
                return networkCapabilities != null &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * build dialog alert
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // The button calls this activity's finish(), whatever context built the dialog. Setup in
        // onCreate continues while the dialog is up.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());

        return builder;
    }

    /**
     * Default false. It is set on the first press and not cleared anywhere here, so repeat presses
     * cannot start a second load.
     */
    boolean backPressed;

    /**
     * Back never calls super here; the screen closes only from onError or onAdDismissed. Only the
     * first press starts a load.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;

        //show interstitial ads on backpressed
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // The code and message are not used. Any failed load destroys the banner and
                // closes the screen, so a load error does not keep the user here.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // The listener is attached before show() so that the dismissal callback is in
                // place when the ad appears.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                pagInterstitialAd.show(activity);
            }
        });
    }
}

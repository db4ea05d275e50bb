/*
 * Displays a chapter's answer pages in a RecyclerView and manages ads around the screen's
 * lifetime. onCreate calls isConnected and opens the buildDialog alert when no Wi-Fi or cellular
 * network is found. It then builds a banner config, loads five image entries into arrayList, binds
 * them through ChapterAdapter and shows the banner. On Back, the backPressed flag lets only the
 * first press load an interstitial, and the load or dismiss callback destroys the banner before
 * finishing the activity.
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

public class Chapter55 extends AppCompatActivity {

    /**
     * Holds the inflated layout; onCreate reads rvMain from it, and setContentView uses its root
     * view.
     */
    ChapterMainBinding binding;
    Activity activity;

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // The root must be installed before the banner lookup by R.id.bannerId at the end of
        // onCreate, which searches this content view.
        setContentView(binding.getRoot());

        // Check network connection
        if (!isConnected(Chapter55.this)) buildDialog(Chapter55.this).show();

        // initial Ads
        BannerAds.buildNewConfig(this);

        // add data to adapter
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-cwPtLTWBHvo/XgxZzdRG4EI/AAAAAAAAH8w/4ISv8jNMAIY_f_KwKqVptM-rOEDLBs9oQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_126.jpg", "126Aak"));
        // Entries 126 to 130 go in as five image address and label pairs; the list order is the
        // order the adapter receives them in.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-3VQv0VnT7is/XgxZztBZuFI/AAAAAAAAH80/5tuvnUKWbQAd-g1dBBVY1Gsa03xf4G1pgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_127.jpg", "127Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-5F_I6OGKcOs/XgxZzuFoGUI/AAAAAAAAH84/fdxNXnRws0QauP7y3zjLqpOklzpHpqI_ACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_128.jpg", "128Aak"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-iXIphyLW9F8/XgxZ0GqvyGI/AAAAAAAAH88/Nf42LF2Vci45z9x1CqQWg9g4lOgcfOSYQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_129.jpg", "129Aak"));
        // This is the last entry, so the adapter starts with five items, positions 0 to 4.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-sBPtzM28mkI/XgxZ09mI7yI/AAAAAAAAH9E/vwlMDdBoSYYGFtb4qtWNG_xbzuHH1vClwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-30%2B16.07.26_130.jpg", "130Aak"));

        // config recycle view
        binding.rvMain.setHasFixedSize(true);
        // The vertical LinearLayoutManager gives one page per row, and setHasFixedSize above means
        // adapter updates never resize the RecyclerView.
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));

        // pass value to adapter & run
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        // ChapterAdapter keeps a reference to arrayList, which is why all entries are added before
        // this call; later changes would not show without notifying the adapter.
        binding.rvMain.setAdapter(adapter);

        // add banner Ads
        BannerAds.ShowBanner(this,  findViewById(R.id.bannerId));

    }

    // check internet connection
    public boolean isConnected(Context context) {
        // Answers true only for an active network with Wi-Fi or cellular transport; a missing
        // manager, no active network, null capabilities or a network with neither of those
        // transports gives false.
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
        // isConnected only becomes true on the single matching branch; every other path leaves its
        // initial false.
        return isConnected;
    }

    public AlertDialog.Builder buildDialog(Context c) {
        // Only configures the dialog; the caller decides whether to show it, and onCreate does so
        // only when offline, without stopping the setup that follows.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        // Character.toChars turns each 0x1F64F into a two-char surrogate pair because it is above
        // 0xFFFF, and the same symbol is appended three times.
        builder.setMessage("Please help connect to the internet. \n" + new String(Character.toChars(0x1F64F)) + new String(Character.toChars(0x1F64F)) + new String(Character.toChars(0x1F64F)));
        // Choosing the dialog button closes this activity through finish.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }


    /**
     * Never reset once set, so a single ad request is made no matter how many times Back is
     * pressed.
     */
    boolean backPressed;

    /**
     * Closing waits on the ad: finish runs only in onError or onAdDismissed. Only the first press
     * starts a load.
     */
    @Override
    public void onBackPressed() {
        if (backPressed) return;
        backPressed = true;

        // Initial and load Full Ads
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // Requests the interstitial under the id held in the interstitial_ads string resource; the
        // activity stays open until one of the callbacks below runs finish.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {

            @Override
            public void onError(int i, String s) {
                // If the load fails, the banner is destroyed and the screen closes right away with
                // no ad.
                BannerAds.DestroyBanner();
                finish();
            }
            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {

                // The listener is attached before show so that the dismissal callback exists when
                // the ad is displayed.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    // The show and click events are left empty; neither of them closes the screen.
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        // After the user dismisses the ad, the banner is destroyed before the
                        // activity finishes, the same order as the error path.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                pagInterstitialAd.show(Chapter55.this);

            }

        });

    }

}

package com.veltetro.answer.grade6.khmer.Ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.veltetro.answer.grade6.khmer.R;

/**
 * The app's banner ads: configures the ad SDK, puts a banner into a screen's frame and destroys
 * it when the screen is left. One banner is held at a time, the one shown last.
 */
public class BannerAds {
    private static final String TAG = "BannerAds";
    private static PAGBannerAd bannerAd;

    /** Configures and initialises the ad SDK with the app's id. */
    public static void buildNewConfig(Context context) {
        PAGConfig config = new PAGConfig.Builder()
                .appId(context.getString(R.string.ads_app_id))
                .build();
        PAGSdk.init(context, config, new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String message) {
                Log.w(TAG, "Ad SDK not initialised: " + code + " " + message);
            }
        });
    }

    /** Loads a banner and, once it is there, puts its view into frameLayout. */
    public static void ShowBanner(Activity activity, FrameLayout frameLayout) {
        PAGBannerRequest request = new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50);
        PAGBannerAd.loadAd(activity.getString(R.string.banner_ads), request, new PAGBannerAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                Log.w(TAG, "No banner: " + code + " " + message);
            }

            @Override
            public void onAdLoaded(@NonNull PAGBannerAd ad) {
                bannerAd = ad;
                frameLayout.addView(ad.getBannerView());
            }
        });
    }

    /** Destroys the banner shown last; does nothing when there is none. */
    public static void DestroyBanner() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}

/*
 * Stand-in for the ad SDK, which no registry here serves (an ad service is not rebuilt). It fetches
 * and shows no real ads: loads are answered as the SDK answers them, with plain placeholders.
 */
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/** A loaded banner: a placeholder view of the asked size. */
public class PAGBannerAd {
    private final View bannerView;

    private PAGBannerAd(View bannerView) {
        this.bannerView = bannerView;
    }

    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PAGSdk.answer(listener, context -> {
            float density = context.getResources().getDisplayMetrics().density;
            View view = PAGSdk.placeholder(context);
            view.setLayoutParams(new FrameLayout.LayoutParams(Math.round(request.size.width * density),
                    Math.round(request.size.height * density), Gravity.CENTER));
            return new PAGBannerAd(view);
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    /** Takes the banner off the screen. */
    public void destroy() {
        ViewGroup parent = (ViewGroup) bannerView.getParent();
        if (parent != null) {
            parent.removeView(bannerView);
        }
    }
}

/*
 * Stand-in for the ad SDK, which no registry here serves (an ad service is not rebuilt). It fetches
 * and shows no real ads: loads are answered as the SDK answers them, with plain placeholders.
 */
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

public interface PAGBannerAdLoadListener extends PAGLoadListener<PAGBannerAd> {
}

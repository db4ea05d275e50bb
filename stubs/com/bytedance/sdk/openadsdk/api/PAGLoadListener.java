/*
 * Stand-in for the ad SDK, which no registry here serves (an ad service is not rebuilt). It fetches
 * and shows no real ads: loads are answered as the SDK answers them, with plain placeholders.
 */
package com.bytedance.sdk.openadsdk.api;

/** What every ad load answers: an error, or the loaded ad. */
public interface PAGLoadListener<Ad> {
    void onError(int code, String message);

    void onAdLoaded(Ad ad);
}

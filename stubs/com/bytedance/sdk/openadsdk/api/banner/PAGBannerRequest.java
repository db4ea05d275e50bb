/*
 * Stand-in for the ad SDK, which no registry here serves (an ad service is not rebuilt). It fetches
 * and shows no real ads: loads are answered as the SDK answers them, with plain placeholders.
 */
package com.bytedance.sdk.openadsdk.api.banner;

/** A banner load's request: the size asked for. */
public class PAGBannerRequest {
    final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }
}

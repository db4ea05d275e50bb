/*
 * Stand-in for the ad SDK, which no registry here serves (an ad service is not rebuilt). It fetches
 * and shows no real ads: loads are answered as the SDK answers them, with plain placeholders.
 */
package com.bytedance.sdk.openadsdk.api.banner;

/** A banner's size in dp. */
public class PAGBannerSize {
    public static final PAGBannerSize BANNER_W_320_H_50 = new PAGBannerSize(320, 50);

    final int width;
    final int height;

    public PAGBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

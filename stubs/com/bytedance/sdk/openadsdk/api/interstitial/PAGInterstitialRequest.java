/*
 * Stand-in for the ad SDK, which no registry here serves (an ad service is not rebuilt). It fetches
 * and shows no real ads: loads are answered as the SDK answers them, with plain placeholders.
 */
package com.bytedance.sdk.openadsdk.api.interstitial;

/** An interstitial load's request; it asks nothing more of the stand-in. */
public class PAGInterstitialRequest {
}

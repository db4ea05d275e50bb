/*
 * Stand-in for the ad SDK, which no registry here serves (an ad service is not rebuilt). It fetches
 * and shows no real ads: loads are answered as the SDK answers them, with plain placeholders.
 */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

import java.util.function.Function;

/** Initialises the SDK, and answers the ad loads of the other stand-in classes. */
public final class PAGSdk {
    public static final int ERROR_NOT_INITIALISED = 4001;
    public static final int ERROR_NO_NETWORK = 4002;
    private static Context appContext;

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    private PAGSdk() {
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (config.appId == null || config.appId.isEmpty()) {
            callback.fail(ERROR_NOT_INITIALISED, "no app id");
            return;
        }
        appContext = context.getApplicationContext();
        callback.success();
    }

    /**
     * Answers a load on the main thread, later, as the SDK does: an error when the SDK was not
     * initialised or the device has no network, else the ad that makeAd builds.
     */
    public static <Ad> void answer(PAGLoadListener<Ad> listener, Function<Context, Ad> makeAd) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appContext == null) {
                listener.onError(ERROR_NOT_INITIALISED, "SDK not initialised");
                return;
            }
            ConnectivityManager cm = appContext.getSystemService(ConnectivityManager.class);
            if (cm == null || cm.getActiveNetwork() == null) {
                listener.onError(ERROR_NO_NETWORK, "no network");
                return;
            }
            listener.onAdLoaded(makeAd.apply(appContext));
        });
    }

    /** A blank ad: the word "Ad" on a solid grey shape. */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}

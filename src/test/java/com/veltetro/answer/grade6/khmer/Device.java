package com.veltetro.answer.grade6.khmer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The device's side in tests: its network, and time passing on the main thread. */
public final class Device {
    private Device() {
    }

    /** An active network with just these transports (NetworkCapabilities.TRANSPORT_*). */
    public static void online(int... transports) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        for (int transport : transports) {
            shadowOf(capabilities).addTransportType(transport);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** No active network at all. */
    public static void offline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Lets the main thread run in short steps, and the other threads with it, until done. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int step = 0; step < 150 && !done.getAsBoolean(); step++) {
            step();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets this much time pass on the main thread, in the same steps. */
    public static void pass(Duration time) throws InterruptedException {
        for (long step = 0; step < time.toMillis() / 100; step++) {
            step();
        }
    }

    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }
}

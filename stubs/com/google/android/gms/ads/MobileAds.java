/*
 * Stand-in of the mobile ads SDK, written for this library's mediation adapter and its tests: it is not
 * the SDK. It holds only what the adapter calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.mediation.VersionInfo;

/** Entry point of the SDK: its version and its initialization. */
public final class MobileAds {
    /**
     * A fixed 1.0.0, not the SDK's version.
     */
    private static final VersionInfo VERSION = new VersionInfo(1, 0, 0);

    private MobileAds() {
    }

    public static VersionInfo getVersion() {
        return VERSION;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(true));
    }
}

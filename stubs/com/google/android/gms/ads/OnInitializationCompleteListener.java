/*
 * Stand-in of the mobile ads SDK, written for this library's mediation adapter and its tests: it is not
 * the SDK. It holds only what the adapter calls.
 */
package com.google.android.gms.ads;

/** Told when MobileAds has finished initializing. */
public interface OnInitializationCompleteListener {
    /**
     * The SDK passes an InitializationStatus, not a boolean.
     */
    void onInitializationComplete(boolean initialized);
}

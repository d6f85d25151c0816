/*
 * Stand-in of the mobile ads SDK, written for this library's mediation adapter and its tests: it is not
 * the SDK. It holds only what the adapter calls.
 */
package com.google.android.gms.ads.mediation;

/** Implemented by the host: the events of a loaded banner. */
public interface MediationBannerAdCallback extends MediationAdCallback {
}

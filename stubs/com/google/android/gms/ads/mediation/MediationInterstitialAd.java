/*
 * Stand-in of the mobile ads SDK, written for this library's mediation adapter and its tests: it is not
 * the SDK. It holds only what the adapter calls.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;

/** A interstitial ad that an adapter loaded: the host shows it. */
public interface MediationInterstitialAd {
    void showAd(Context context);
}

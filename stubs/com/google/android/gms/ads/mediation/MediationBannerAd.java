/*
 * Stand-in of the mobile ads SDK, written for this library's mediation adapter and its tests: it is not
 * the SDK. It holds only what the adapter calls.
 */
package com.google.android.gms.ads.mediation;

import android.view.View;

/** A banner that an adapter loaded: the host places its view. */
public interface MediationBannerAd {
    View getView();
}

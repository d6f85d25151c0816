/*
 * Stand-in of the mobile ads SDK, written for this library's mediation adapter and its tests: it is not
 * the SDK. It holds only what the adapter calls.
 */
package com.google.android.gms.ads;

/** The banner sizes that can be asked for. */
public enum AdSize {
    BANNER
}

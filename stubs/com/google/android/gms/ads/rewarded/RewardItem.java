/*
 * Stand-in of the mobile ads SDK, written for this library's mediation adapter and its tests: it is not
 * the SDK. It holds only what the adapter calls.
 */
package com.google.android.gms.ads.rewarded;

/** What a rewarded ad grants: an amount of a type. */
public interface RewardItem {
    int getAmount();

    String getType();
}

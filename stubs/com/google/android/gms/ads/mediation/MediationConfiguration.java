/*
 * Stand-in of the mobile ads SDK, written for this library's mediation adapter and its tests: it is not
 * the SDK. It holds only what the adapter calls.
 */
package com.google.android.gms.ads.mediation;

/** The settings of one mediation source, as the host hands them to an adapter at initialization. */
public class MediationConfiguration {
}

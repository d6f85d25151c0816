package com.norvomex.consent;

/**
 * Receives the outcome of a consent request; every path in ConsentManager passes true.
 */
public interface ConsentCallback {
    void onConsentResult(boolean canRequestAds);
}

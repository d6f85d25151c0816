package com.norvomex.consent;

/**
 * Receives the outcome of a consent request; a failed info update in ConsentManager passes true.
 */
public interface ConsentCallback {
    void onConsentResult(boolean canRequestAds);
}

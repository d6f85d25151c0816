/*
 * Process-wide singleton that starts the Yandex Mobile Ads SDK at most once. isReady reports
 * whether the SDK's completion callback has fired.
 */
package com.norvomex.ads2;

import android.content.Context;

import com.yandex.mobile.ads.common.MobileAds;

public class MobileAdsInitializer{

    private static final MobileAdsInitializer instance = new MobileAdsInitializer();
    private static boolean initialized;
    private volatile boolean ready = false;

    public synchronized static MobileAdsInitializer getInstance() {
        return instance;
    }

    private void markReady() {
        ready = true;
    }

    public synchronized void initialize(Context context) {
        if (!initialized) {
            try {
                MobileAds.initialize(context, this::markReady);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // This is set even when initialize throws, so a failed attempt is never retried.
            initialized = true;
        }
    }

    public boolean isReady() {
        return ready;
    }

}

/*
 * Static helpers shared by the ad classes: building AdError values in the SDK error domain, and
 * the set of ad events those classes forward.
 */
package com.google.ads.mediation.gam;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;

public class GamAdapterUtil
{

    @NonNull
    static AdError createAdError( int code, @NonNull String message )
    {
        // Every error built here uses SDK_ERROR_DOMAIN.
        return new AdError( code, message, GamMediationAdapter.SDK_ERROR_DOMAIN );
    }

    @NonNull
    static AdError createSDKError( @NonNull int code, @NonNull String message )
    {
        return GamAdapterUtil.createAdError( code, message );
    }

    private GamAdapterUtil()
    {
    }

    /**
     * The banner and interstitial sendAdEvent methods act only on OPENED, CLICKED, CLOSED and
     * IMPRESSION; other values hit their default branch.
     */
    public enum AdEvent
    {
        LOADED,
        OPENED,
        CLICKED,
        CLOSED,
        LEFT_APPLICATION,
        IMPRESSION,
        VIDEO_START,
        REWARD,
        VIDEO_COMPLETE
    }
}

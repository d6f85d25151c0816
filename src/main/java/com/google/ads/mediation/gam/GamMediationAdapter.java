/*
 * Base Google Ad Manager mediation adapter. It reports the Mobile Ads SDK version and the
 * adapter's own version as VersionInfo, and initializes MobileAds. It also defines the log tag,
 * error domains, server-parameter keys and error codes that the ad classes use. Loading ads is
 * left to the GamAdapter subclass and the ad classes it creates.
 */
package com.google.ads.mediation.gam;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.List;

public class GamMediationAdapter extends Adapter
{
    /**
     * Adapter logging tag.
     */
    public static final String TAG = "GAM_MEDIATION";
    /**
     * SDK error domain.
     */
    public static final String SDK_ERROR_DOMAIN = "google_ad_manager";
    /**
     * Adapter error domain.
     */
    public static final String ADAPTER_ERROR_DOMAIN = "com.google.ads.mediation.gam";

    /**
     * Key for parsing placement id from server parameters.
     */
    static final String KEY_PLACEMENT_ID = "adId";

    /**
     * Key for parsing app id from server parameters.
     */
    static final String KEY_APP_ID = "appId";

    /**
     * Adapter error codes.
     */
    static final int ERROR_INVALID_SERVER_PARAMETERS = 101;
    /**
     * Together with ERROR_INVALID_SERVER_PARAMETERS these form codes 101 to 111. The ad classes
     * use 101 for a missing ad id, and 105 in their context checks and in the interstitial's
     * not-loaded show check.
     */
    static final int ERROR_PLACEMENT_STATE_NO_FILL = 102;
    static final int ERROR_PLACEMENT_STATE_DISABLED = 103;
    static final int ERROR_NULL_CONTEXT = 104;
    static final int ERROR_CONTEXT_NOT_ACTIVITY = 105;
    static final int ERROR_AD_NOT_READY = 106;
    static final int ERROR_UNITY_ADS_NOT_SUPPORTED = 107;
    static final int ERROR_AD_ALREADY_LOADING = 108;
    static final int ERROR_FINISH = 109;
    static final int ERROR_BANNER_SIZE_MISMATCH = 110;
    static final int ERROR_INITIALIZATION_FAILURE = 111;


    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo()
    {
        String versionString = MobileAds.getVersion().toString();
        // split takes a regex, so the dot is escaped. A plain "." would match every character and
        // leave no parts.
        String[] splits = versionString.split( "\\." );

        // Only the first three parts are used, and each must parse as an int. Fewer than three
        // parts falls back to 0.0.0 with a warning.
        if (splits.length >= 3)
        {
            int major = Integer.parseInt( splits[0] );
            int minor = Integer.parseInt( splits[1] );
            int micro = Integer.parseInt( splits[2] );

            return new VersionInfo( major, minor, micro );
        }

        String error = String.format( "Unexpected SDK version format: %s. Returning 0.0.0 for SDK version.", versionString );
        Log.w( GamMediationAdapter.TAG, error );
        return new VersionInfo( 0, 0, 0 );
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo()
    {
        String versionString = "8.1.9.0";
        String[] splits = versionString.split( "\\." );

        if (splits.length >= 4)
        {
            int major = Integer.parseInt( splits[0] );
            int minor = Integer.parseInt( splits[1] );
            int micro = Integer.parseInt( splits[2] ) * 100 + Integer.parseInt( splits[3] );

            return new VersionInfo( major, minor, micro );
        }

        String error = String.format( "Unexpected adapter version format: %s. Returning 0.0.0 for adapter version.", versionString );
        Log.w( GamMediationAdapter.TAG, error );
        return new VersionInfo( 0, 0, 0 );
    }

    @Override
    public void initialize( @NonNull Context context,
                            @NonNull InitializationCompleteCallback initializationCompleteCallback,
                            @NonNull List<MediationConfiguration> list)
    {
        // context is checked despite @NonNull, so a null from a caller that ignores the annotation
        // reports a failure instead of reaching MobileAds.
        if ( context == null )
        {
            String aux = "Initialization Failed: Context is null.";
            initializationCompleteCallback.onInitializationFailed(aux);
            return;
        }

        // Success is reported once MobileAds finishes initializing. The status passed to the
        // lambda is not inspected, so no failure is ever reported on this path.
        MobileAds.initialize( context, initializationStatus -> {
            initializationCompleteCallback.onInitializationSucceeded();
        });

    }
}

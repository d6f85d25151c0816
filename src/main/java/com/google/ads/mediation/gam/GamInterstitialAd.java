/*
 * Loads and shows a Google Ad Manager interstitial in two phases. load checks the context and
 * reads the ad unit id from the server parameters, then starts InterstitialAd.load. On success the
 * returned ad is kept in _interstitialAd and the mediation layer is told through onSuccess; the
 * callback that call returns receives all later events. showAd needs an Activity and a loaded ad,
 * attaches fullScreenContentCallback and shows the ad. Full-screen events reach the callback
 * through sendAdEvent, while show failures go straight to onAdFailedToShow.
 */
package com.google.ads.mediation.gam;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import org.json.JSONObject;

public class GamInterstitialAd implements MediationInterstitialAd
{
    /**
     * Assigned at the top of load so every early return there can still report a failure.
     */
    protected MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback;

    /**
     * Null until sendLoadSuccess runs. While it is null, events and show failures are not
     * delivered to the mediation layer.
     */
    protected MediationInterstitialAdCallback mediationInterstitialAdCallback;

    /**
     * Holds the ad passed to onAdLoaded; showAd refuses to show while it is null.
     */
    private InterstitialAd _interstitialAd;

    private InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialAdLoadCallback()
    {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadError)
        {
            super.onAdFailedToLoad( loadError );
            // Same fallback as the banner: the finally block always reports a failure, with code
            // -1 if converting the load error throws.
            AdError adError = null;
            try
            {
                adError = GamAdapterUtil.createAdError( loadError.getCode(), loadError.getMessage() );
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (adError == null)
                {
                    adError = GamAdapterUtil.createAdError( -1, "uncaught error" );
                }
                sendLoadFailure( adError );
            }
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd)
        {
            super.onAdLoaded( interstitialAd );
            // The ad is stored before sendLoadSuccess, so it is already in place when the
            // mediation layer learns that the load succeeded.
            _interstitialAd = interstitialAd;
            sendLoadSuccess();
        }
    };


    /**
     * Attached to the ad only inside showAd, just before show, so these events begin with the show
     * call.
     */
    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback()
    {
        @Override
        public void onAdClicked()
        {
            super.onAdClicked();
            sendAdEvent( GamAdapterUtil.AdEvent.CLICKED );
        }

        @Override
        public void onAdDismissedFullScreenContent()
        {
            super.onAdDismissedFullScreenContent();
            sendAdEvent( GamAdapterUtil.AdEvent.CLOSED );
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError e)
        {
            super.onAdFailedToShowFullScreenContent( e );

            AdError adError = null;
            try
            {
                adError = GamAdapterUtil.createAdError( e.getCode(), e.getMessage() );
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
            finally
            {
                if (adError == null)
                {
                    adError = GamAdapterUtil.createAdError( -1, "uncaught error" );
                }

                // Show failures bypass sendAdEvent because AdEvent has no failure value, and the
                // AdError has to be passed along.
                if (mediationInterstitialAdCallback != null)
                {
                    mediationInterstitialAdCallback.onAdFailedToShow( adError );
                }
            }
        }

        @Override
        public void onAdImpression()
        {
            super.onAdImpression();

            sendAdEvent( GamAdapterUtil.AdEvent.IMPRESSION );
        }

        @Override
        public void onAdShowedFullScreenContent()
        {
            super.onAdShowedFullScreenContent();
            sendAdEvent( GamAdapterUtil.AdEvent.OPENED );
        }
    };


    public void load(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback)
    {
        this.mediationAdLoadCallback = mediationAdLoadCallback;

        Context context = mediationInterstitialAdConfiguration.getContext();
        if ( context == null )
        {
            AdError error = GamAdapterUtil.createAdError( GamMediationAdapter.ERROR_CONTEXT_NOT_ACTIVITY,
                    "Google ad manager requires an  context to load ads." );
            sendLoadFailure( error );
            return;
        }

        String adId = null;
        try
        {
            // Same parsing as the banner: "parameter" holds JSON whose "adId" is the ad unit id.
            // Any exception leaves adId null, and a missing key gives "", which the empty check
            // rejects.
            String parameterString = mediationInterstitialAdConfiguration.getServerParameters().getString( "parameter" );
            JSONObject object = new JSONObject( parameterString );

            adId = object.optString( "adId" );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if ( adId == null )
        {
            AdError error = GamAdapterUtil.createAdError( GamMediationAdapter.ERROR_INVALID_SERVER_PARAMETERS,
                    "Google ad manager requires an not null ad Id." );
            sendLoadFailure( error );

            return;
        }

        if ( TextUtils.isEmpty( adId ) )
        {
            AdError error = GamAdapterUtil.createAdError( GamMediationAdapter.ERROR_INVALID_SERVER_PARAMETERS,
                    "Google ad manager requires an not null ad Id." );
            sendLoadFailure( error );
            return;
        }


        AdRequest adRequest = new AdRequest.Builder().build();

        // The loaded ad arrives asynchronously in interstitialAdLoadCallback; nothing is kept from
        // this call itself.
        InterstitialAd.load( context, adId, adRequest, interstitialAdLoadCallback );

    }

    protected void sendAdEvent( GamAdapterUtil.AdEvent event )
    {
        if (mediationInterstitialAdCallback == null)
        {
            return;
        }

        switch (event)
        {

            case OPENED:
                mediationInterstitialAdCallback.onAdOpened();
                break;
            case CLICKED:
                mediationInterstitialAdCallback.reportAdClicked();
                break;
            case CLOSED:
                mediationInterstitialAdCallback.onAdClosed();
                break;
            case IMPRESSION:
                mediationInterstitialAdCallback.reportAdImpression();
                break;
            default:
                break;
        }
    }

    protected void sendLoadFailure( AdError error )
    {
        Log.w( GamMediationAdapter.TAG, error.toString() );
        if ( this.mediationAdLoadCallback != null )
        {
            this.mediationAdLoadCallback.onFailure( error );
        }
    }

    protected void sendLoadSuccess()
    {
        if ( this.mediationAdLoadCallback != null )
        {
            this.mediationInterstitialAdCallback = this.mediationAdLoadCallback.onSuccess( this );
        }
    }


    @Override
    public void showAd(@NonNull Context context)
    {
        try
        {
            // An Activity is required because InterstitialAd.show takes one. Any other context is
            // logged and reported as a show failure.
            if (!(context instanceof Activity))
            {
                AdError error = GamAdapterUtil.createAdError( GamMediationAdapter.ERROR_CONTEXT_NOT_ACTIVITY,
                        "Google Ad Manager Ads requires an Activity context to show ads." );
                Log.e( GamMediationAdapter.TAG, error.toString() );

                if (mediationInterstitialAdCallback != null)
                {
                    mediationInterstitialAdCallback.onAdFailedToShow( error );
                }

                return;
            }

            Activity activity = (Activity) context;

            // Covers a call to show before onAdLoaded has stored an ad.
            if (_interstitialAd == null)
            {
                Log.w( GamMediationAdapter.TAG, "Google Ad Manager received call to show before successfully loading an ad." );
                AdError error = GamAdapterUtil.createAdError( GamMediationAdapter.ERROR_CONTEXT_NOT_ACTIVITY,
                        "Google Ad Manager received call to show before successfully loading an ad." );
                if (mediationInterstitialAdCallback != null)
                {
                    mediationInterstitialAdCallback.onAdFailedToShow( error );
                }

                return;
            }
            // The content callback is set right before show so that open, impression, click and
            // dismiss events reach sendAdEvent.
            _interstitialAd.setFullScreenContentCallback( fullScreenContentCallback );

            _interstitialAd.show( activity );
        }
        catch (Exception exp)
        {
            // Any exception from the steps above, including show itself, is reported with code -1
            // and the exception's message.
            AdError error = GamAdapterUtil.createAdError( -1, exp.getMessage() );

            if (mediationInterstitialAdCallback != null)
            {
                mediationInterstitialAdCallback.onAdFailedToShow( error );
            }

            exp.printStackTrace();
        }

    }
}

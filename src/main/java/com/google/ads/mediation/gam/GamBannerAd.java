/*
 * Loads one Google Ad Manager banner AdView and relays its lifecycle to the mediation layer. load
 * checks the context, reads the ad unit id from the server parameters, then builds the AdView and
 * starts the request. The shared adListener turns AdView callbacks into load success, load failure
 * or ad events. The banner callback used for events exists only after sendLoadSuccess stores what
 * onSuccess returns, so events that arrive earlier are dropped.
 */
package com.google.ads.mediation.gam;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import org.json.JSONObject;

public class GamBannerAd implements MediationBannerAd
{

    /**
     * Stays null until load gets past all of its checks; getView returns this field as it is.
     */
    private AdView adView = null;

    private AdListener adListener = new AdListener()
    {
        @Override
        public void onAdClicked()
        {
            super.onAdClicked();
            sendAdEvent( GamAdapterUtil.AdEvent.CLICKED );
        }

        @Override
        public void onAdClosed()
        {
            super.onAdClosed();
            sendAdEvent( GamAdapterUtil.AdEvent.CLOSED );
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadError)
        {
            super.onAdFailedToLoad( loadError );
            // adError starts as null so the finally block can tell whether building it worked.
            // Either way one failure is reported, with code -1 as the fallback.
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
        public void onAdImpression()
        {
            super.onAdImpression();
            sendAdEvent( GamAdapterUtil.AdEvent.IMPRESSION );
        }

        @Override
        public void onAdLoaded()
        {
            super.onAdLoaded();
            sendLoadSuccess();
        }

        @Override
        public void onAdOpened()
        {
            super.onAdOpened();
            sendAdEvent( GamAdapterUtil.AdEvent.OPENED );
        }
    };

    /**
     * Set at the very start of load, before any validation, so failures found early in load can
     * still be reported through it.
     */
    protected MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback;

    /**
     * Filled only by sendLoadSuccess. It is null before a successful load or if onSuccess returns
     * null, and while it is null sendAdEvent does nothing.
     */
    protected MediationBannerAdCallback mediationBannerAdCallback;

    @NonNull
    @Override
    public View getView()
    {
        return adView;
    }

    public void load(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback)
    {
        this.mediationAdLoadCallback = mediationAdLoadCallback;

        Context context = mediationBannerAdConfiguration.getContext();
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
            // The server parameters carry a JSON string under "parameter". A missing value, bad
            // JSON or any other exception is caught and leaves adId null. For example,
            // {"adId":"x"} yields "x", while {} yields an empty string because optString returns
            // "" for a missing key.
            String parameterString = mediationBannerAdConfiguration.getServerParameters().getString( "parameter" );
            JSONObject object = new JSONObject( parameterString );
            adId = object.optString( "adId" );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // A null here means reading or parsing failed. The empty check below covers JSON that
        // parsed but had no usable adId.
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

        adView = new AdView( context );
        adView.setAdUnitId( adId );
        // The size is fixed to AdSize.BANNER; the configuration's requested size is not used.
        adView.setAdSize( AdSize.BANNER );
        // The listener is attached before loadAd so the result of the load reaches sendLoadSuccess
        // or sendLoadFailure.
        adView.setAdListener( adListener );

        adView.loadAd( adRequest );

    }

    protected void sendAdEvent( GamAdapterUtil.AdEvent event )
    {
        if ( mediationBannerAdCallback == null )
        {
            return;
        }

        switch (event)
        {

            case OPENED:
                mediationBannerAdCallback.onAdOpened();
                break;
            case CLICKED:
                mediationBannerAdCallback.reportAdClicked();
                break;
            case CLOSED:
                mediationBannerAdCallback.onAdClosed();
                break;
            case IMPRESSION:
                mediationBannerAdCallback.reportAdImpression();
                break;
            default:
                break;
        }
    }

    /**
     * Logs at warning level under the adapter tag even when no load callback is set, so failures
     * still show up in the log.
     */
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
            this.mediationBannerAdCallback = this.mediationAdLoadCallback.onSuccess( this );
        }
    }

}

/*
 * Mediation adapter entry point that hands each load request to a new ad object for its format:
 * banner, interstitial or rewarded. Initialization and version reporting are inherited from
 * GamMediationAdapter. Each load method only creates the ad object, keeps it in a field, and
 * passes the configuration and load callback straight to that object's load method.
 */
package com.google.ads.mediation.gam;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public class GamAdapter extends GamMediationAdapter
{
    /**
     * Each format has one field holding the most recently created ad object. A second load of the
     * same format replaces the reference, so only the latest object is kept here.
     */
    private GamBannerAd _gamBannerAd;
    private GamInterstitialAd _gamInterstitialAd;
    private GamRewardedAd _rewardedAd;

    @Override
    public void loadBannerAd( @NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration,
                              @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback)
    {
        // A new object per call gives each load its own callbacks and state instead of reusing an
        // earlier ad's.
        _gamBannerAd = new GamBannerAd();
        _gamBannerAd.load( mediationBannerAdConfiguration, mediationAdLoadCallback );
    }

    @Override
    public void loadInterstitialAd( @NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
                                    @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback)
    {
        _gamInterstitialAd = new GamInterstitialAd();
        _gamInterstitialAd.load( mediationInterstitialAdConfiguration, mediationAdLoadCallback );
    }

    @Override
    public void loadRewardedAd( @NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                                @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback)
    {

        _rewardedAd = new GamRewardedAd();
        _rewardedAd.load( mediationRewardedAdConfiguration, mediationAdLoadCallback );
    }
}

/*
 * Adapts a Google Mobile Ads rewarded ad to the mediation rewarded-ad interface. load reads the ad
 * unit id from the JSON server parameter and starts RewardedAd.load. The load callback then stores
 * the loaded ad and reports success, and the MediationRewardedAdCallback returned by that report
 * becomes the target for all later events. showAd attaches the full-screen callback and shows the
 * stored ad with the reward listener, and those listeners turn each SDK event into one or two
 * mediation calls through sendAdEvent. Events that arrive before a successful load are dropped,
 * because sendAdEvent and the show-failure paths check that callback for null.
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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.json.JSONObject;

public class GamRewardedAd implements MediationRewardedAd {

    /**
     * Set only by onAdLoaded; while it is null, showAd reports a show failure instead of showing.
     */
    private RewardedAd _rewardedAd;


    /**
     * Returned by mediationAdLoadCallback.onSuccess in sendLoadSuccess and null until then, so
     * every event sender checks it before use.
     */
    protected MediationRewardedAdCallback mediationRewardedAdCallback;
    /**
     * Stored at the start of load so the asynchronous load callbacks can report through it later.
     */
    protected MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;


    /**
     * Passed to RewardedAd.load; it routes the outcome into sendLoadFailure or sendLoadSuccess.
     */
    private RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
        /**
         * Called when an ad request failed.
         *
         * @param loadAdError the error that occurred.
         */
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            AdError adError = null;

            try
            {
                // Copies the SDK error's code and message; if that throws, the finally block
                // substitutes code -1, so the load still ends with a failure report.
                adError = GamAdapterUtil.createAdError(loadAdError.getCode(), loadAdError.getMessage()); 
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
            finally {
                if(adError == null)
                    adError = GamAdapterUtil.createAdError(-1, "uncaught error");
                sendLoadFailure(adError);
            }
        }

        /**
         * Called when an ad request loaded an ad.
         *
         * @param rewardedAd the loaded rewarded ad.
         */
        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            // The ad is stored before success is reported, so a showAd call made from the success
            // handler finds it.
            GamRewardedAd.this._rewardedAd = rewardedAd;

            GamRewardedAd.this.sendLoadSuccess();
        }
    };

    /**
     * Attached to the ad just before showing; each SDK full-screen event is mapped to mediation
     * calls.
     */
    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        /**
         * Called when the ad failed to show full screen content.
         *
         * @param adError the error that occurred.
         */
        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            AdError error = null;
            try
            {
                // Same fallback as the load failure: code -1 if the conversion throws, and the
                // error is dropped when no mediation callback exists yet.
                error = GamAdapterUtil.createAdError(adError.getCode(), adError.getMessage());
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            finally {
                if(error == null)
                {
                    error = GamAdapterUtil.createAdError(-1, "uncaught error");
                }

                if(GamRewardedAd.this.mediationRewardedAdCallback != null)
                {
                    GamRewardedAd.this.mediationRewardedAdCallback.onAdFailedToShow(error);
                }
            }
        }

        /**
         * Called when the ad showed the full screen content.
         */
        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            // One SDK show event yields two mediation calls, opened and then video start, in that
            // order.
            GamRewardedAd.this.sendAdEvent(GamAdapterUtil.AdEvent.OPENED);
            GamRewardedAd.this.sendAdEvent(GamAdapterUtil.AdEvent.VIDEO_START);

        }

        /**
         * Called when ad was dismissed from showing full screen content.
         */
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            GamRewardedAd.this.sendAdEvent(GamAdapterUtil.AdEvent.CLOSED);
        }

        /**
         * Called when ad is clicked and triggers a click-through event.
         */
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            GamRewardedAd.this.sendAdEvent(GamAdapterUtil.AdEvent.CLICKED);
        }

        /**
         * Called when the ad recorded an impression.
         */
        @Override
        public void onAdImpression() {
            super.onAdImpression();
            GamRewardedAd.this.sendAdEvent(GamAdapterUtil.AdEvent.IMPRESSION);
        }
    };

    /**
     * Reward is reported before video complete; the SDK's reward item is ignored, and sendAdEvent
     * sends a new GamRewardItem instead.
     */
    private OnUserEarnedRewardListener onUserEarnedRewardListener = new OnUserEarnedRewardListener() {
        /**
         * Called when the user earned the reward for the video ad.
         *
         * @param rewardItem the reward that the user earned after watching the video ad.
         */
        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            GamRewardedAd.this.sendAdEvent(GamAdapterUtil.AdEvent.REWARD);
            GamRewardedAd.this.sendAdEvent(GamAdapterUtil.AdEvent.VIDEO_COMPLETE);
        }
    };

    /**
     * Asynchronously loads an ad from the ad server.
     *
     * @param mediationRewardedAdConfiguration The rewarded ad configuration.
     * @param callback                         The callback to invoke with the result of the ad load process.
     */
    public void load(MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                     MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {


        // Saved before any checks so that even the early failures below reach the caller.
        this.mediationAdLoadCallback = callback;
        Context context = mediationRewardedAdConfiguration.getContext();
        if (context == null) {
            // A null context is reported with the ERROR_CONTEXT_NOT_ACTIVITY code.
            AdError error = GamAdapterUtil.createAdError(GamMediationAdapter.ERROR_CONTEXT_NOT_ACTIVITY, "Google ad manager requires an  context to load ads.");
            sendLoadFailure(error);
            return;
        }

        String gamAdId = null;
        try {
            // The server parameter is a JSON string whose "adId" field holds the unit id; a
            // missing key or bad JSON leaves gamAdId null and falls into the
            // ERROR_INVALID_SERVER_PARAMETERS failure.
            String jsonGamAdId = mediationRewardedAdConfiguration.getServerParameters().getString("parameter");

            JSONObject jsonObject = new JSONObject(jsonGamAdId);
            gamAdId = jsonObject.optString("adId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null and empty ids fail the same way, so the request below only gets a non-empty id.
        if (gamAdId == null) {
            AdError error = GamAdapterUtil.createAdError(GamMediationAdapter.ERROR_INVALID_SERVER_PARAMETERS, "Google ad manager requires an not null ad Id.");
            sendLoadFailure(error);
            return;
        } else {
            if (TextUtils.isEmpty(gamAdId)) {
                AdError error = GamAdapterUtil.createAdError(GamMediationAdapter.ERROR_INVALID_SERVER_PARAMETERS, "Google ad manager requires an not null ad Id.");
                sendLoadFailure(error);
                return;
            }
        }

        //create request
        AdRequest adRequest = new AdRequest.Builder().build();
        // The result arrives later on rewardedAdLoadCallback; load returns without waiting for it.
        RewardedAd.load(context, gamAdId, adRequest, rewardedAdLoadCallback);
    }

    /**
     * Translates one adapter event into the matching mediation callback; nothing is sent until a
     * load has succeeded and the callback exists.
     */
    protected void sendAdEvent(GamAdapterUtil.AdEvent adEvent) {
        if(mediationRewardedAdCallback == null)
            return;

        switch (adEvent) {
            case CLICKED:
                mediationRewardedAdCallback.reportAdClicked();
                break;
            case OPENED:
                mediationRewardedAdCallback.onAdOpened();
                break;
            case CLOSED:
                mediationRewardedAdCallback.onAdClosed();
                break;
            case IMPRESSION:
                mediationRewardedAdCallback.reportAdImpression();
                break;
            case VIDEO_START:
                mediationRewardedAdCallback.onVideoStart();
                break;
            case VIDEO_COMPLETE:
                mediationRewardedAdCallback.onVideoComplete();
                break;
            case REWARD:
                // A new GamRewardItem each time, so the mediation layer sees amount 1 whatever the
                // network granted.
                mediationRewardedAdCallback.onUserEarnedReward(new GamRewardItem());
                break;
        }
    }

    protected void sendLoadFailure(AdError adError) {
        // Logged even when no load callback is registered, so the failure still shows in the log.
        Log.w(GamMediationAdapter.TAG, adError.toString());
        if (mediationAdLoadCallback != null) {
            mediationAdLoadCallback.onFailure(adError);
        }
    }


    protected void sendLoadSuccess() {
        if (mediationAdLoadCallback != null) {
            // onSuccess hands back the callback used for all later show and lifecycle events.
            mediationRewardedAdCallback = mediationAdLoadCallback.onSuccess(this);
        }
    }

    /**
     * Shows the ad to the user.
     *
     * @param context A context to use for rendering the ad UI.
     */
    @Override
    public void showAd(@NonNull Context context) {
        try
        {
            // Showing needs an Activity; any other context fails at once with
            // ERROR_CONTEXT_NOT_ACTIVITY.
            if (!(context instanceof Activity)) {
                AdError adError = GamAdapterUtil.createAdError(GamMediationAdapter.ERROR_CONTEXT_NOT_ACTIVITY, "Google Ad Manager Ads requires an Activity context to show ads.");
                Log.e(GamMediationAdapter.TAG, adError.toString());
                if (mediationRewardedAdCallback != null) {
                    mediationRewardedAdCallback.onAdFailedToShow(adError);
                }
                return;
            }

            Activity activity = (Activity) context;

            // A show before onAdLoaded fails with the same ERROR_CONTEXT_NOT_ACTIVITY code as a
            // wrong context.
            if (_rewardedAd == null) {
                String message = "Google Ad Manager received call to show before successfully loading an ad.";
                Log.w(GamMediationAdapter.TAG, message);

                AdError adError = GamAdapterUtil.createAdError(GamMediationAdapter.ERROR_CONTEXT_NOT_ACTIVITY, message);
                if (mediationRewardedAdCallback != null) {
                    mediationRewardedAdCallback.onAdFailedToShow(adError);
                }
                return;
            } else {
                // The full-screen callback is set before show so that the opened, impression and
                // close events reach this adapter.
                _rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                _rewardedAd.show(activity, onUserEarnedRewardListener);
            }
        } catch (Exception ex) {

            // Any exception while showing becomes a show failure with code -1 and the exception's
            // message.
            AdError adError = GamAdapterUtil.createAdError(-1, ex.getMessage());
            if (mediationRewardedAdCallback != null) {
                mediationRewardedAdCallback.onAdFailedToShow(adError);

            }
            ex.printStackTrace();
        }
    }
}

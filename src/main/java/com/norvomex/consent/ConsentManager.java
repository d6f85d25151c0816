/*
 * Requests consent information from Google's User Messaging Platform and reports to a
 * ConsentCallback whether ads may be requested. requestConsent refreshes the consent info; on
 * success loadAndShowForm shows the form if required and handleFormResult reports canRequestAds,
 * while a failed refresh reports true. The shared consentNotified flag lets only the first of
 * these paths call the callback. Nothing sets it back to false, so later requestConsent calls on
 * the same instance report nothing.
 */
package com.norvomex.consent;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentManager {
    /**
     * Replaced on every requestConsent call and read later by handleFormResult, which reports
     * false if it is still null.
     */
    private ConsentInformation consentInfo;
    private volatile boolean consentNotified = false;

    private void handleFormResult(ConsentCallback callback, FormError formError) {
        // Reports whether ads may be requested, also when the user declines or the form fails.
        if (!consentNotified) {
            consentNotified = true;
            if (callback != null) {
                // The formError is ignored; the answer is canRequestAds at the moment the form
                // closes.
                callback.onConsentResult(consentInfo != null && consentInfo.canRequestAds());
            }
        }
    }

    private void loadAndShowForm(Activity activity, ConsentCallback callback) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity,
                formError -> handleFormResult(callback, formError)
        );
    }

    private void onConsentInfoFailed(ConsentCallback callback, FormError formError) {
        if (formError != null) {
            String message = "load consent info failed:" + formError.getMessage();
        }
        if (callback != null && !consentNotified) {
            consentNotified = true;   // ✅ 防止 failed 重复回调
            callback.onConsentResult(true);
        }
    }

    /** 外部入口 */
    public void requestConsent(Activity activity, ConsentCallback callback) {
        ConsentRequestParameters params =
                new ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build();

        consentInfo = UserMessagingPlatform.getConsentInformation(activity.getApplicationContext());
        // The update runs asynchronously, so the check below reads the stored consent state and
        // can notify before either callback fires; whichever path sets consentNotified first is
        // the only one reported.
        consentInfo.requestConsentInfoUpdate(
                activity,
                params,
                () -> loadAndShowForm(activity, callback),
                formError -> onConsentInfoFailed(callback, formError)
        );

        // ✅ 如果 SDK 初始化时本身就能请求广告，也要回调
        if (callback != null && consentInfo != null && consentInfo.canRequestAds() && !consentNotified) {
            consentNotified = true;
            callback.onConsentResult(true);
        }
    }
}

/*
 * Drives the GAM mediation adapter the way a host would. Each load helper builds a configuration
 * from a server-parameter bundle, calls the adapter with a recording load callback and drains the
 * main looper so results posted to it are in before returning. On success the load callback hands
 * back an ad callback that appends every show event to the shared events list, so the tests
 * compare event sequences in order. The tests cover initialisation and version reporting, loading
 * and showing each of the banner, interstitial and rewarded formats, and the error codes for bad
 * parameters, a missing context and a show without an activity.
 */
package com.google.ads.mediation.gam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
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
import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Plays the mediation host: it builds configurations, loads through the adapter and shows. */
@RunWith(RobolectricTestRunner.class)
public class GamAdapterTest {

    /**
     * Server-parameter JSON with a non-empty adId, the form that loads succeed with in these
     * tests.
     */
    private static final String UNIT = "{\"adId\":\"unit-1\"}";

    private final Context context = RuntimeEnvironment.getApplication();
    private final GamAdapter adapter = new GamAdapter();
    /**
     * Every ad callback handed out by a load appends here, so one test's events from all its ads
     * land in one list in order.
     */
    private final List<String> events = new ArrayList<>();

    /** The host's ad callbacks: each event is written down in order. */
    private class HostAdCallback implements MediationBannerAdCallback, MediationInterstitialAdCallback,
            MediationRewardedAdCallback {
        @Override public void onAdOpened() { events.add("opened"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void reportAdClicked() { events.add("clicked"); }
        @Override public void reportAdImpression() { events.add("impression"); }
        @Override public void onAdFailedToShow(AdError adError) { events.add("failed to show " + adError.getCode()); }
        @Override public void onVideoStart() { events.add("video start"); }
        @Override public void onVideoComplete() { events.add("video complete"); }
        /**
         * An empty reward type prints as two single quotes, as in "reward 1 ''".
         */
        @Override public void onUserEarnedReward(RewardItem item) { events.add("reward " + item.getAmount() + " '" + item.getType() + "'"); }
    }

    /** The host's load callback: keeps the loaded ad or the error. */
    private class HostLoadCallback<A, C> implements MediationAdLoadCallback<A, C> {
        /**
         * Stays null until the adapter calls onSuccess; tests read it directly after the load
         * helper returns.
         */
        A ad;
        /**
         * Stays null unless the adapter reports a failure.
         */
        AdError error;

        @SuppressWarnings("unchecked")
        @Override public C onSuccess(A mediationAd) {
            ad = mediationAd;
            // The unchecked cast holds for every format because HostAdCallback implements all
            // three ad callback interfaces.
            return (C) new HostAdCallback();
        }

        @Override public void onFailure(AdError adError) {
            error = adError;
        }
    }

    private static Bundle serverParameters(String parameter) {
        Bundle bundle = new Bundle();
        // A null parameter leaves the bundle with no "parameter" key, one of the failing cases.
        if (parameter != null) {
            bundle.putString("parameter", parameter);
        }
        return bundle;
    }

    private HostLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadBanner(Context context, String parameter) {
        HostLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback = new HostLoadCallback<>();
        adapter.loadBannerAd(new MediationBannerAdConfiguration(context, serverParameters(parameter)), callback);
        // Runs anything the adapter posted to the main looper, so the callback holds its result
        // before the test reads it.
        ShadowLooper.idleMainLooper();
        return callback;
    }

    private HostLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadInterstitial(Context context, String parameter) {
        HostLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback = new HostLoadCallback<>();
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, serverParameters(parameter)), callback);
        ShadowLooper.idleMainLooper();
        return callback;
    }

    private HostLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadRewarded(Context context, String parameter) {
        HostLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback = new HostLoadCallback<>();
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(context, serverParameters(parameter)), callback);
        ShadowLooper.idleMainLooper();
        return callback;
    }

    private static Activity activity() {
        // setup drives the activity through create, start and resume, giving a live activity to
        // show into.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void initializeReportsSuccessAndVersions() {
        List<String> results = new ArrayList<>();
        InitializationCompleteCallback callback = new InitializationCompleteCallback() {
            @Override public void onInitializationSucceeded() { results.add("succeeded"); }
            @Override public void onInitializationFailed(String error) { results.add(error); }
        };
        adapter.initialize(context, callback, Collections.emptyList());
        // Lets a completion posted to the main looper reach the callback before checking.
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList("succeeded"), results);
        // The adapter's own version must print exactly so, while the SDK version is compared with
        // what MobileAds reports at run time.
        assertEquals("8.1.900", adapter.getVersionInfo().toString());
        assertEquals(MobileAds.getVersion().toString(), adapter.getSDKVersionInfo().toString());
    }

    @Test
    public void bannerLoadsAndGivesItsAdView() {
        HostLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback = loadBanner(context, UNIT);

        assertNull(callback.error);
        // A loaded banner exposes an AdView as its view.
        assertTrue(callback.ad.getView() instanceof AdView);
    }

    @Test
    public void interstitialLoadsAndShows() {
        HostLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback = loadInterstitial(context, UNIT);
        callback.ad.showAd(activity());

        // An interstitial show reports opened, then impression, then closed.
        assertEquals(Arrays.asList("opened", "impression", "closed"), events);
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        HostLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback = loadRewarded(context, UNIT);
        callback.ad.showAd(activity());

        // A rewarded show adds video start before the impression, and the reward before video
        // complete, all between opened and closed.
        assertEquals(Arrays.asList("opened", "video start", "impression", "reward 1 ''", "video complete", "closed"), events);
    }

    @Test
    public void badServerParametersOrNoContextFailTheLoad() {
        // A missing parameter, text that is not JSON and an empty adId each fail every format with
        // code 101; the parameter doubles as the assertion message naming the case.
        for (String parameter : new String[] {null, "not json", "{\"adId\":\"\"}"}) {
            assertEquals(parameter, 101, loadBanner(context, parameter).error.getCode());
            assertEquals(parameter, 101, loadInterstitial(context, parameter).error.getCode());
            assertEquals(parameter, 101, loadRewarded(context, parameter).error.getCode());
        }
        // A null context fails every format with 105 even with valid parameters.
        assertEquals(105, loadBanner(null, UNIT).error.getCode());
        assertEquals(105, loadInterstitial(null, UNIT).error.getCode());
        assertEquals(105, loadRewarded(null, UNIT).error.getCode());
    }

    @Test
    public void showFailsWithoutAnActivityAndIsSilentBeforeALoad() {
        // Showing with the application context, which is not an activity, reports failed to show
        // with code 105.
        loadInterstitial(context, UNIT).ad.showAd(context);
        loadRewarded(context, UNIT).ad.showAd(context);
        // These ads never went through a load, so no host callback was ever handed to them;
        // showing them must not throw and must leave only the two failures in the list.
        new GamInterstitialAd().showAd(activity());
        new GamRewardedAd().showAd(activity());

        assertEquals(Arrays.asList("failed to show 105", "failed to show 105"), events);
    }
}

/*
 * Static entry point for the ad system. initialize fills a shared provider registry from
 * AdInstances, then builds and starts one AdMediator, which supplies the per-type ad units
 * returned by the getters. Lifecycle calls go to the mediator when it exists and always reach the
 * provider registry. The unit getters need initialize to have run first, since mediator is only
 * assigned there.
 */
package com.norvomex.ads;

import android.app.Activity;

import com.norvomex.ads.adapters.AdAdapterRegistry;
import com.norvomex.ads.adapters.DefaultAdAdapterRegistry;
import com.norvomex.config.ConfigCache;
import com.norvomex.ads.mediation.AdMediator;
import com.norvomex.ads.providers.AdController;
import com.norvomex.ads.providers.AdInstances;
import com.norvomex.ads.registry.AdProviderRegistry;
import com.norvomex.ads.units.AdType;
import com.norvomex.ads.units.BannerAd;
import com.norvomex.ads.units.FullScreenAd;
import com.norvomex.ads.units.NativeAd;
import com.norvomex.ads.units.PromoteAd;
import com.norvomex.core.callback.AdCallback;
import com.norvomex.tracking.EventTracker;

import java.util.Set;

public class AdManager {

    /**
     * Shared for the whole process; providers are grouped here by ad type and keyed by name.
     */
    private static final AdProviderRegistry providerRegistry = new AdProviderRegistry();
    private static final AdAdapterRegistry adapterRegistry = new DefaultAdAdapterRegistry();
    private static boolean consent;
    /**
     * Null until initialize first runs; the lifecycle, consent and mute methods check for null,
     * while the unit getters assume it is set.
     */
    private static AdMediator mediator;
    /**
     * Set by the first registration; provider sets passed in later calls are ignored.
     */
    private static boolean providersRegistered;
    /**
     * Keeps repeated initialize calls from building a second mediator or initializing the adapter
     * registry again.
     */
    private static boolean initialized;

    /**
     * 取得横幅广告管理类
     */
    public static BannerAd getBanner() {
        return ((BannerAd) mediator.getAdUnit(AdType.BANNER));
    }

    /**
     * 生命周期相关调节
     */
    public static void onPause(Activity activity) {
        if (mediator != null) {
            mediator.onPause(activity);
        }
        providerRegistry.onPause(activity);
    }

    /**
     * 注册广告提供者并初始化广告调度
     */
    public static void initialize(Activity activity, EventTracker eventTracker, AdCallback mediationCallback) {
        synchronized (AdManager.class) {
            // Registration runs before the check below, so the check passes on the first call; a
            // repeat call registers nothing and skips the mediator block.
            registerProviders2(AdInstances.getAll( (activity)));
            synchronized (AdManager.class) {
                if (!providersRegistered) {
                    throw new IllegalStateException("Before calling this method, providers/adapters must be registered by calling 'registerProviders()' method");
                }
                if (!initialized) {
                    AdAdapterRegistry adapterRegistry2 = adapterRegistry;
                    adapterRegistry2.initialize(activity, eventTracker);
                    // The config cache gets the application context, while the mediator and
                    // adapter registry receive the activity itself.
                    mediator = new AdMediator(activity, new ConfigCache(activity.getApplicationContext()), providerRegistry, eventTracker, adapterRegistry2);
                    mediator.start(null, true);
                    initialized = true;
                }
            }
        }
    }

    /**
     * 注册所有广告提供者
     */
    private static void registerProviders2(Set<AdController> adProviders) {
        synchronized (AdManager.class) {
            synchronized (AdManager.class) {
                // Only the first call stores providers; each provider goes into the group for its
                // own ad type under its name.
                if (!providersRegistered) {
                    for (AdController adProvider : adProviders) {
                        providerRegistry.getProviders(adProvider.getAdType()).put(adProvider.getName(), adProvider);
                    }
                    providersRegistered = true;
                }
            }
        }
    }

    /**
     * 同意
     */
    public static void setConsent(boolean consent) {
        if (mediator != null) {
            mediator.setConsent(consent);
        }
        // Stored even before initialize, so getConsent returns the last value set whether or not a
        // mediator exists.
        AdManager.consent = consent;
    }

    /**
     * 同意
     */
    public static boolean getConsent() {
        return consent;
    }

    /**
     * 取得插屏广告管理类
     */
    public static FullScreenAd getInterstitial() {
        return ((FullScreenAd) mediator.getAdUnit(AdType.INTERSTITIAL));
    }

    /**
     * 生命周期相关调节
     */
    public static void onResume(Activity activity) {
        if (mediator != null) {
            mediator.onResume(activity);
        }
        providerRegistry.onResume(activity);
        // Only onResume reaches the adapter registry; onPause and onDestroy do not.
        adapterRegistry.onResume();
    }

    /**
     * 取得原生广告管理类
     */
    public static NativeAd getNativeAd() {
        return ((NativeAd) mediator.getAdUnit(AdType.NATIVE_AD));
    }

    /**
     * 取得推广广告管理类
     */
    public static PromoteAd getPromote() {
        return ((PromoteAd) mediator.getAdUnit(AdType.PROMOTE));
    }

    /**
     * 生命周期相关调节
     */
    public static void onDestroy(Activity activity) {
        if (mediator != null) {
            mediator.onDestroy(activity);
        }
        providerRegistry.onDestroy(activity);
    }

    /**
     * 取得插屏激励广告管理类
     */
    public static FullScreenAd getRewardedInterstitial() {
        return ((FullScreenAd) mediator.getAdUnit(AdType.REWARDED_INTERSTITIAL));
    }

    /**
     * 取得激励广告管理类
     */
    public static FullScreenAd getRewarded() {
        return ((FullScreenAd) mediator.getAdUnit(AdType.REWARDED));
    }

    /**
     * 是否静音
     */
    public static void setMuted(boolean muted) {
        // Before initialize the mute setting is dropped rather than stored.
        if (mediator != null) {
            mediator.setMuted(muted);
        }
    }
}

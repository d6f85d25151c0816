/*
 * Runs an ad loop on the main handler's thread. Each pass loads a new ad from the factory when
 * there is none or the current one has expired, and otherwise resumes the current ad. It then
 * posts the show to the work handler, starts a one-second timer that checks for expiry, and blocks
 * until expiry, stop() or five minutes. When a load returns null, the loop waits up to 15 seconds
 * on a second condition and tries again. stop() sets the flag, cancels the factory, signals both
 * conditions and pauses the current ad; the lock guards the conditions that the loop, the timer
 * thread and stop() share.
 */
package com.norvomex.loading;

import android.app.Activity;
import android.os.Handler;

import com.norvomex.ads.ad.Ad;
import com.norvomex.ads.ad.AdController;
import com.norvomex.ads.display.AdDisplay;
import com.norvomex.ads.loader.AdFactory;
import com.norvomex.config.LoadConfig;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LoadScheduler {

    private final Handler workHandler;
    private final AdDisplay display;

    private LoadConfig config;
    private final AdFactory factory;
    private Handler mainHandler;
    private Ad currentAd;
    private Ad previousAd;

    /**
     * Written by stop() on the caller's thread and read by the loop, the timer and posted
     * runnables, hence volatile.
     */
    private volatile boolean stopped;
    private boolean pendingReset;
    private volatile boolean loading;
    private final Lock lock;

    /**
     * Signalled when the shown ad expires or on stop, ending the loop's wait for the current ad.
     */
    private final Condition loadedSignal;
    /**
     * Signalled on stop to cut short the retry wait after a failed load.
     */
    private final Condition retrySignal;
    private long lastLoadTime;
    private Timer timer;

    public LoadScheduler(Handler mainHandler, Handler workHandler, AdDisplay display,
                         LoadConfig config, AdFactory factory) {
        this.mainHandler = mainHandler;
        this.workHandler = workHandler;
        this.display = display;
        this.config = config;
        this.factory = factory;
        lock = new ReentrantLock();
        loadedSignal = lock.newCondition();
        retrySignal = lock.newCondition();
    }

    private int getTimeoutMillis() {
        // Converts the configured seconds to milliseconds, for example 30 seconds gives 30000.
        return config.timeoutSeconds * 1000;
    }

    // Polls the ad every second and wakes the loading loop once it has expired.
    private void scheduleAdTimer(Ad ad) {
        // Cancelling the old timer keeps only one expiry poll running, for the ad most recently
        // scheduled.
        if (this.timer != null) {
            timer.cancel();
        }
        this.timer = new Timer("timer");
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ad.getElapsedTime();
                if (isExpired(ad)) {
                    // The timer cancels itself on the first expired tick, so the loop is signalled
                    // once per ad.
                    timer.cancel();
                    // Signalling a Condition requires holding its lock.
                    lock.lock();
                    try {
                        loadedSignal.signal();
                    } finally {
                        lock.unlock();
                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * stopped is checked again when the runnable runs, because stop() may arrive between the post
     * and its execution.
     */
    private void dispatchShow(final Ad ad, final Activity activity, final boolean fromTimer,
                              final boolean resetDisplay) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stopped) return;
                display.showAd(ad, activity, fromTimer);
                if (resetDisplay) display.setNewAdLoaded(true);
            }
        });
    }

    private boolean isExpired(Ad ad) {
        // With a 30 second timeout, an elapsed 29999 ms is not expired and 30000 ms is.
        return ad.getElapsedTime() >= getTimeoutMillis();
    }

    private void setPreviousAd(Ad previousAd) {
        this.previousAd = previousAd;
    }

    public void startLoading(final Activity activity) {
        // Cleared before posting, so a stop() that came before this call does not end the new
        // loop.
        this.stopped = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stopped) return;
                int loopCount = 0;
                loading = true;
                while (!stopped) {
                    loopCount++;
                    // Upper bound on loop iterations
                    if (loopCount > 9999) {
                        loading = false;
                        return;
                    }

                    final Ad ad;
                    boolean newAdLoaded;
                    // An expired ad is dropped here, and kept as the previous ad, so the factory
                    // loads a replacement.
                    if (currentAd == null || isExpired(currentAd)) {
                        setPreviousAd(currentAd);
                        currentAd = null;
                        newAdLoaded = true;
                        LoadScheduler.this.getTimeoutMillis();
                        // The factory may return null; that case skips the show and leads to the
                        // retry wait below.
                        ad = (Ad) factory.loadAd(activity, config, display.getAdListener());
                        lastLoadTime = System.currentTimeMillis();

                    } else {
                        // Reached when the wait ended before expiry, for example at the
                        // five-minute cap with a ten-minute timeout; the same ad is shown again
                        // without flagging it as new.
                        newAdLoaded = false;
                        ad = currentAd;
                        LoadScheduler.this.getTimeoutMillis();
                        ad.getElapsedTime();
                        ad.resume();
                    }

                    // A stop during the load keeps the ad as current without showing it, and the
                    // loop then ends at the while check.
                    if (stopped) {
                        if (ad != null) {
                            if (currentAd != null) setPreviousAd(currentAd);
                            currentAd = ad;
                            display.setNewAdLoaded(false);
                        }
                    } else if (ad != null) {
                        // The timer starts before the wait, so it can wake the loop when this ad
                        // expires.
                        scheduleAdTimer(ad);
                        // When the ad is reused, this records that same object as the previous ad.
                        if (currentAd != null) setPreviousAd(currentAd);
                        currentAd = ad;
                        dispatchShow(ad, activity, false, newAdLoaded);
                        ad.resume();

                        lock.lock();
                        try {
                            // Waits until the ad timer reports expiry or stop() signals, capped at
                            // five minutes per pass; a stop() that came before the lock ends it here.
                            if (!stopped) loadedSignal.await(5, TimeUnit.MINUTES);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            lock.unlock();
                        }
                    }

                    lock.lock();
                    try {
                        // Only a failed load waits here; after 15 seconds, or a stop signal, the
                        // loop goes round and loads again.
                        if (!stopped && ad == null) {
                            retrySignal.await(15000, TimeUnit.MILLISECONDS);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            lock.unlock();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    pendingReset = false;
                }
                loading = false;
            }
        });
    }

    public void setConfig(LoadConfig config) {
        this.config = config;
    }

    public AdController getCurrentAd() {
        return currentAd;
    }

    public Ad getPreviousAd() {
        return previousAd;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void stop() {
        // The flag is set before signalling, so a woken loop sees it and leaves instead of loading
        // again.
        this.stopped = true;
        // Cancels any load in progress so the loop is not held up by the factory.
        factory.cancel();
        lock.lock();
        try {
            this.loadedSignal.signal();
            this.retrySignal.signal();

            AdController currentAd = getCurrentAd();
            if (currentAd != null) {
                currentAd.pause();
            }
        } finally {
            lock.unlock();
        }
    }

}

/*
 * Base for ads shown as a view inside a container: subclasses supply the view, and this class
 * tracks time since the last load with a stopwatch. The stopwatch is restarted on load, and paused
 * and resumed with the host's lifecycle, always after the superclass callback has run. Whether ads
 * are enabled comes from a boolean resource read at construction.
 */
package com.norvomex.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norvomex.ads.model.AdType;
import com.norvomex.ads.util.Stopwatch;

public abstract class Ad<T extends AdController.AdCallback> extends AdController<T> {

    // Same value as ViewGroup.LayoutParams.MATCH_PARENT
    public static int SIZE_FILL = -1;
    // Same value as ViewGroup.LayoutParams.WRAP_CONTENT
    public static int SIZE_WRAP = -2;
    public static int DEFAULT_LIMIT = 50;
    protected ViewGroup container;
    private boolean enabled = true;
    private Stopwatch timer = new Stopwatch(getClass().getSimpleName());

    public Ad(Context context, String placementId, AdType type) {
        super(context, placementId, type);
        // This overrides the field's default of true, so the resource alone decides isEnabled.
        enabled = context.getResources().getBoolean(ads.res.BoolRes.ads_enabled);
    }

    public abstract View getView();

    public int getViewHeight() {
        return -1;
    }

    public int getLimit() {
        return DEFAULT_LIMIT;
    }

    public long getElapsedTime() {
        return timer.getElapsed();
    }

    public boolean isAutoRefresh() {
        return false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * This is an empty hook that subclasses may override to react when placed in a container.
     */
    public void onContainerAttached(ViewGroup container) {
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onResume() {
        super.onResume();
        timer.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        timer.pause();
    }

    @Override
    public void onLoad(Activity activity, AdRequest2 request) {
        super.onLoad(activity, request);
        // Restarting here makes getElapsedTime measure from the latest load rather than from
        // construction.
        timer.restart();
    }

    @Override
    public void onDetach(Activity activity) {
    }

    @Override
    public String getDescription() {
        return null;
    }
}

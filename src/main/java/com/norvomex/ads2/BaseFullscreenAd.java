/*
 * Base for fullscreen ads. show stores the request on the inherited request field and stamps
 * startTime, then hands off to the subclass's doShow and returns its result. release is left to
 * subclasses.
 */
package com.norvomex.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.norvomex.ads.model.AdType;

import java.util.Map;

public abstract class BaseFullscreenAd<T extends AdController.AdCallback> extends AdController<T> {

    public BaseFullscreenAd(Context context, String placementId, AdType type) {
        super(context, placementId, type);
    }

    public boolean show(Activity activity, Map<String, View> viewMap, AdRequest2 request) {
        this.request = request;
        // startTime is stamped before doShow, so it includes the subclass's own show work.
        startTime = System.currentTimeMillis();
        return doShow(activity, viewMap);
    }

    public abstract boolean doShow(Activity activity, Map<String, View> viewMap);

    public abstract void release();

    @Override
    public String getDescription() {
        return null;
    }
}

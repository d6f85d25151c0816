/*
 * Minimal AdController base whose only behaviour is a getDescription that returns null.
 */
package com.norvomex.ads2;

import android.content.Context;

import com.norvomex.ads.model.AdType;

public abstract class BasicAd<T extends AdController.AdCallback> extends AdController<T> {
    public BasicAd(Context context, String placementId, AdType type) {
        super(context, placementId, type);
    }

    @Override
    public String getDescription() {
        return null;
    }
}

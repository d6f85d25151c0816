/*
 * Binds the generic selector base to the REWARDED format, forwarding the handler, context and
 * events to its constructor, and takes each ad's timeout from a nested field of that ad.
 */
package com.norvomex.ads.selectors;

import android.content.Context;
import android.os.Handler;

public class RewardedWaterfallAdSelector extends g<com.norvomex.d.f.c> {

    public RewardedWaterfallAdSelector(Handler handler, Context context, com.norvomex.ads.events.b_2 events) {
        super(com.norvomex.d.g.e.REWARDED, handler, context, events);
    }

    @Override
    protected long getTimeout(com.norvomex.d.f.c ad) {
        return ad.c.a;
    }
}

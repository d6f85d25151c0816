/*
 * Abstract base for analytics trackers: subclasses supply revenue, value, event, purchase, custom
 * and screen logging. They receive EventListener events through onEvent, which ignores them unless
 * overridden. The constructor does not keep the Activity.
 */
package com.norvomex.tracking;

import android.app.Activity;
import android.os.Bundle;

import com.norvomex.events.EventListener;

public abstract class EventTracker implements EventListener {

  public EventTracker(Activity activity) {
  }

  public abstract void logRevenue(float revenue, String currency);

  public abstract void logValue(Bundle bundle, double value);

  public abstract void logEvent(String name, Bundle bundle);

  public abstract void logPurchase(String contentType, String contentId, String currency, float value);

  public abstract void logCustomEvent(String eventName, Bundle args);

  public abstract void logScreenEvent(String screenName, Bundle bundle);

  @Override public void onEvent(int type, Object data) {
  }

}

/*
 * Forwards events and purchases to the AppsFlyer SDK singleton unless disabled, passing it the
 * context stored by setContext. Call setContext before logging, because that stored context is
 * handed over on every call. logEvent2 copies bundle entries into a map, skipping the "ep_now" key
 * and any empty key or value. logPurchase builds the standard revenue, content and currency
 * parameters.
 */
package com.norvomex.tracking.vendor;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker {

  private Context context;
  private boolean disabled = false;

  public void setContext(Context context) {
    this.context = context;
  }

  public void setUserId(String aUserId) {
    // Null and empty ids are ignored, so any id set earlier stays in effect.
    if (aUserId != null && !"".equals(aUserId)) {
      AppsFlyerLib.getInstance().setCustomerUserId(aUserId);
    }
  }

  public void logEvent2(String eventName, Bundle bundle) {
    if (disabled) {
      return;
    }
    Map<String, Object> eventValue = new HashMap<String, Object>();
    if (bundle != null) {
      for (Object element : bundle.keySet()) {
        String key = String.valueOf(element);
        if ("ep_now".equals(key)) {
          continue;
        }
        Object value = bundle.get(key);
        if ("".equals(key) || "".equals(value)) {
          continue;
        }
        eventValue.put(key, value);
      }
    }
    AppsFlyerLib.getInstance().logEvent(context, eventName, eventValue);
  }

  public void logPurchase(String contentType, String contentId, String currency, float revenue) {
    if (disabled) {
      return;
    }
    Map<String, Object> eventValue = new HashMap<String, Object>();
    eventValue.put(AFInAppEventParameterName.REVENUE, revenue);
    if (contentType != null)
      eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, contentType);
    if (contentId != null)
      eventValue.put(AFInAppEventParameterName.CONTENT_ID, contentId);
    if (currency != null) {
      eventValue.put(AFInAppEventParameterName.CURRENCY, currency);
    } else {
      // A missing currency defaults to USD; revenue is put in every case, including 0.
      eventValue.put(AFInAppEventParameterName.CURRENCY, "USD");
    }
    AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.PURCHASE, eventValue);
  }

  public void setDisabled(boolean disabled) {
    this.disabled = disabled;
  }
}

/*
 * Logs events and purchases through an AppEventsLogger created in initialize. Until initialize
 * succeeds, or while disabled, every call does nothing. SDK errors are caught and printed.
 */
package com.norvomex.tracking.vendor;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookTracker {

  private AppEventsLogger logger = null;
  private boolean disabled = false;

  public FacebookTracker() {
  }

  /**
   * Request Facebook logger initialization
   */
  public void initialize(Context context) {
    try {
      logger = AppEventsLogger.newLogger(context);
    } catch (Throwable err) {
      err.printStackTrace();
    }
  }

  public void logEvent(String name, Bundle bundle) {
    if (disabled) {
      return;
    }
    if (logger != null) {
      try {
        logger.logEvent(name, bundle);
      } catch (Throwable err) {
        err.printStackTrace();
      }
    }
  }

  public void logPurchase(String contentType, String contentId, String currency, float revenue) {
    if (disabled) {
      return;
    }
    if (logger != null) {
      try {
        Bundle params = new Bundle();

        if (contentId != null)
          params.putString("fb_content_id", contentId);
        if (contentType != null)
          params.putString("fb_content_type", contentType);

        // The float revenue is converted exactly, so 9.99f becomes 9.98999977111816406250.
        // Currency.getInstance throws for an unknown code, which the catch below absorbs.
        logger.logPurchase(new BigDecimal(revenue), Currency.getInstance(currency != null ? currency : "USD"), params);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void setDisabled(boolean disabled) {
    this.disabled = disabled;
  }
}

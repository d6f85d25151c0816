/*
 * Sends named events to Adjust, adding each bundle entry with a non-empty key and value, plus the
 * optional roleId, as partner parameters. Events are dropped while disabled, or when a country
 * allow-list is set and the default locale's country is not on it. In debug mode the bundle's
 * entries are also written to the error log.
 */
package com.norvomex.tracking.vendor;

import android.os.Bundle;
import android.util.Log;

import com.norvomex.debug.DebugMode;
import com.parfka.adjust.sdk.Adjust;
import com.parfka.adjust.sdk.AdjustEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdjustTracker {
	private boolean disabled = false;
	private String roleId = null;
    private List<String> allowedCountries = null;

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	/**
	 * Logs event to Adjust
	 */
	public void logEvent(String event, Bundle bundle) {
		if (disabled) {
			return;
		}
		// A list that was never set or is empty allows every country; the locale country is a
		// two-letter code such as "US", or empty.
		if (allowedCountries != null && allowedCountries.size() > 0) {
			String country = Locale.getDefault().getCountry();
			if (!allowedCountries.contains(country)) {
				return;
			}
		}
		AdjustEvent adjustEvent = new AdjustEvent(event);
        String adValues = "";
		if (bundle != null) {
			for (Object element : bundle.keySet()) {
				String key = String.valueOf(element);
				Object value = bundle.get(key);
				if ("".equals(key) || "".equals(value)) {
					continue;
				}
				adjustEvent.addPartnerParameter(key, value);
            }
		}
		if (roleId != null) {
			adjustEvent.addPartnerParameter("roleId", roleId);
		}
		Adjust.trackEvent(adjustEvent);
        // Failures while building the debug line are swallowed, so the debug output never affects
        // tracking; the event has already been sent above.
        try {
            if (DebugMode.isEnabled()) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    adValues = adValues + key + ":" + value + ";";
                }
                Log.e("parfka", event + ":" + adValues);
            }
        } catch (Exception ignore) {
        }
	  }

	public void addSessionParameter(String key, String value) {
		Adjust.addSessionPartnerParameter(key, value);

	}

    public void setAllowedCountries(List<String> countries) {
		// A null or empty list leaves the previous allow-list in place; otherwise the given list
		// is copied.
		if(countries != null && countries.size() > 0) {
            allowedCountries = new ArrayList<String>();
            allowedCountries.addAll(countries);
		}
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
}

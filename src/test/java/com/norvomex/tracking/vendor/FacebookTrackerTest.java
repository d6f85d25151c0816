/*
 * Checks FacebookTracker against the Facebook SDK under Robolectric by reading the SDK's app-event
 * log to see which events it created. Setup initialises the SDK before the tracker, then clears
 * the log. createdEvents turns each matching log line into JSON, which the tests check field by
 * field.
 */
package com.norvomex.tracking.vendor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The real Facebook SDK, initialised as an app does; its app-event debug log shows what it got. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTrackerTest {

    private final FacebookTracker tracker = new FacebookTracker();

    @Before
    public void initialiseTheSdk() {
        Application app = RuntimeEnvironment.getApplication();
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.setClientToken("client-token");
        FacebookSdk.sdkInitialize(app);
        // Debug mode plus the APP_EVENTS behaviour make the SDK write the app-event lines that
        // createdEvents reads; without them no event would show up.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        tracker.initialize(app);
        // Drops whatever setup logged, so the counts cover only the test body.
        ShadowLog.clear();
    }

    /** The events that the SDK says it created, as JSON. */
    private static List<JSONObject> createdEvents() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookSDK.AppEvents")) {
            if (item.msg.startsWith("Created app event '")) {
                // The 19 characters skipped are the prefix matched above, quote included, and the
                // last character is the closing quote, which leaves only the JSON object.
                events.add(new JSONObject(item.msg.substring(19, item.msg.length() - 1)));
            }
        }
        return events;
    }

    @Test
    public void eventAndPurchaseReachTheSdk() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("level", "3");
        tracker.logEvent("level_up", bundle);
        tracker.logPurchase("coins", "pack_1", "EUR", 1.5f);

        List<JSONObject> events = createdEvents();
        assertEquals(2, events.size());
        assertEquals("level_up", events.get(0).getString("_eventName"));
        assertEquals("3", events.get(0).getString("level"));
        JSONObject purchase = events.get(1);
        // The purchase arguments land as content type "coins", content id "pack_1", currency "EUR"
        // and value 1.5.
        assertEquals("fb_mobile_purchase", purchase.getString("_eventName"));
        assertEquals("EUR", purchase.getString("fb_currency"));
        assertEquals(1.5, purchase.getDouble("_valueToSum"), 0);
        assertEquals("pack_1", purchase.getString("fb_content_id"));
        assertEquals("coins", purchase.getString("fb_content_type"));
    }

    @Test
    public void disabledTrackerSendsNoEvent() throws Exception {
        tracker.setDisabled(true);
        tracker.logEvent("level_up", new Bundle());

        // The tracker was disabled before logging, so the SDK created no event at all.
        assertEquals(0, createdEvents().size());
    }
}

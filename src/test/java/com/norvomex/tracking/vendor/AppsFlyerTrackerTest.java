package com.norvomex.tracking.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The real AppsFlyer SDK, initialised as an app does. With its debug log on it logs the data it
 * prepares for an in-app event. On the JVM its sending code then fails and holds back every later
 * event, so each test class sees one event and runs in its own JVM (see the pom).
 */
@RunWith(RobolectricTestRunner.class)
public class AppsFlyerTrackerTest {

    /**
     * Must equal the tag the SDK logs under; otherwise nothing matches and preparedEventValue
     * returns null after all its tries.
     */
    private static final String TAG = "AppsFlyer_6.12.2";

    static AppsFlyerTracker initialisedTracker() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        AppsFlyerLib.getInstance().setDebugLog(true);
        AppsFlyerLib.getInstance().init("test-dev-key", null, app);
        AppsFlyerLib.getInstance().start(app);
        AppsFlyerTracker tracker = new AppsFlyerTracker();
        tracker.setContext(app);
        return tracker;
    }

    /** The event values that the SDK prepared for the named event, waiting for its background queue. */
    static JSONObject preparedEventValue(String eventName) throws Exception {
        // 400 tries of 50 ms give the SDK's background queue about 20 seconds before this returns
        // null.
        for (int tries = 0; tries < 400; tries++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TAG)) {
                int start = item.msg.indexOf(": preparing data: {");
                if (start >= 0) {
                    // 18 skips ": preparing data: " so parsing starts at the brace; the JSON must
                    // run to the end of the message.
                    JSONObject data = new JSONObject(item.msg.substring(start + 18));
                    if (eventName.equals(data.optString("eventName"))) {
                        // The event values are a JSON string inside the data, so they are parsed a
                        // second time.
                        return new JSONObject(data.getString("eventValue"));
                    }
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void eventReachesTheSdkWithItsValuesUnlessDisabled() throws Exception {
        AppsFlyerTracker tracker = initialisedTracker();
        // Only one event can show per JVM, so the disabled call must never reach the SDK, or
        // level_up would be held back.
        tracker.setDisabled(true);
        tracker.logEvent2("while_disabled", new Bundle());
        tracker.setDisabled(false);

        Bundle bundle = new Bundle();
        bundle.putString("level", "3");
        // The empty key, the empty value and ep_now must all be dropped: only level may remain.
        bundle.putString("", "no key");
        bundle.putString("empty", "");
        bundle.putLong("ep_now", 1L);
        tracker.logEvent2("level_up", bundle);

        JSONObject values = preparedEventValue("level_up");
        assertNotNull(values);
        assertEquals("{\"level\":\"3\"}", values.toString());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TAG)) {
            assertTrue(item.msg, !item.msg.contains("while_disabled"));
        }
    }
}

/*
 * Logs a purchase through a tracker set up by the shared helper, then reads back the values the
 * SDK logged for af_purchase and checks the currency, revenue, content type and content id.
 */
package com.norvomex.tracking.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs in its own JVM: the SDK shows one event per process here (see AppsFlyerTrackerTest). */
@RunWith(RobolectricTestRunner.class)
public class AppsFlyerTrackerPurchaseTest {

    @Test
    public void purchaseReachesTheSdkInUsdWhenNoCurrencyIsGiven() throws Exception {
        // The currency is null, so the tracker must fill in USD.
        AppsFlyerTrackerTest.initialisedTracker().logPurchase("coins", "pack_1", null, 1.5f);

        // Waits until the SDK has logged the prepared data for the purchase event.
        JSONObject values = AppsFlyerTrackerTest.preparedEventValue("af_purchase");
        assertNotNull(values);
        assertEquals("USD", values.getString("af_currency"));
        // 1.5 is exact in both float and double, so the revenue compares with zero tolerance.
        assertEquals(1.5, values.getDouble("af_revenue"), 0);
        assertEquals("coins", values.getString("af_content_type"));
        assertEquals("pack_1", values.getString("af_content_id"));
    }
}

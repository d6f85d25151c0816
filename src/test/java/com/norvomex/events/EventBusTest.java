/*
 * Checks the event bus: listeners get only events of the id they registered for, registering the
 * same listener twice warns and still delivers once, and cleared or unknown ids reach no one.
 */
package com.norvomex.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    private final EventBus bus = new EventBus();
    private final List<String> told = new ArrayList<>();
    /**
     * Records each delivery as "id:data", so null data shows as "1:null".
     */
    private final EventListener listener = (eventId, data) -> told.add(eventId + ":" + data);

    @Test
    public void listenerGetsEventsOfItsIdOnly() {
        bus.addListener(1, listener);
        bus.dispatchEvent(1, "a");
        // No listener is registered for id 2, so this event is dropped.
        bus.dispatchEvent(2, "b");
        bus.dispatchEvent(1, null);

        assertEquals(Arrays.asList("1:a", "1:null"), told);
    }

    @Test
    public void listenerAddedTwiceIsToldOnceWithAWarning() {
        bus.addListener(1, listener);
        // The repeated registration is ignored apart from a warning.
        bus.addListener(1, listener);
        bus.dispatchEvent(1, "a");

        assertEquals(Collections.singletonList("1:a"), told);
        // Exactly one warning is logged under this tag, at WARN level, naming eventId=1.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("com.norvomex.f.c");
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertTrue(logs.get(0).msg, logs.get(0).msg.endsWith("already exist") && logs.get(0).msg.contains("eventId=1"));
    }

    @Test
    public void clearedOrUnknownIdsReachNoOne() {
        // Dispatching to an id nobody listens to must not throw.
        bus.dispatchEvent(7, "nobody listens");
        bus.addListener(1, listener);
        bus.addListener(2, listener);
        // Clearing removes the listeners of every id, not only one.
        bus.clearListeners();
        bus.dispatchEvent(1, "a");
        bus.dispatchEvent(2, "b");

        assertEquals(Collections.emptyList(), told);
    }
}

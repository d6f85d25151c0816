package com.norvomex.events;

/**
 * A listener interface to be implemented by objects that need to know about when a certain event has fired.
 */
public interface EventListener {

    /**
     * Callback for when an event has been received
     *
     * @param eventId the event to mark
     * @param data    the data to provide for any more detail about this event
     */
    void onEvent(int eventId, Object data);
}

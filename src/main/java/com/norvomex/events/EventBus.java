/*
 * Dispatches events synchronously, by integer id, to listeners stored in a ListenerRegistry.
 * getInstance lazily creates one shared bus, while the public constructors create independent
 * buses, each with its own registry. Listeners run on the caller's thread in the iteration order
 * of a HashSet.
 */
package com.norvomex.events;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Set;

/**
 * Simple event bus implementation for Android.
 *
 * 此类负责事件的分发
 */
public class EventBus {
    // 单例
    private static EventBus instance;

    private final ListenerRegistry registry;

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public EventBus() {
        this(new Handler());
    }

    public EventBus(Handler handler) {
        registry = new ListenerRegistry();
    }

    /**
     * @param eventId  事件id
     * @param listener 事件监听者，会在发生该类事件的时候通知
     */
    public void addListener(int eventId, EventListener listener) {
        registry.addListener(eventId, listener);
    }

    /**
     * 事件通知
     *
     * @param eventId 事件id
     * @param data    事件携带的数据
     */
    public void dispatchEvent(final int eventId, final Object data) {
        Set<EventListener> listeners = registry.getListeners(eventId);
        // Events with no registered listeners are dropped silently.
        if (listeners != null && !listeners.isEmpty()) {
            // Iterating a copy lets a listener register others or clear the registry during
            // onEvent without disturbing this loop; newly added listeners are first called on the
            // next dispatch.
            for (EventListener listener : new ArrayList<>(listeners)) {
                // 同步通知
                listener.onEvent(eventId, data);
            }
        }
    }


    /**
     * 清空事件监听者
     */
    public void clearListeners() {
        registry.clear();
    }
}

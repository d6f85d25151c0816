/*
 * Maps each event id to a HashSet of listeners, creating the set on the first add for that id. A
 * duplicate registration, judged by equals, is ignored and logged as a warning. getListeners
 * returns the live set, or null for an unknown id, so callers must check for null and copy the set
 * before iterating.
 */
package com.norvomex.events;

import com.norvomex.util.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ListenerRegistry {
	// 事件监听者注册表，通过 eventId 作为索引，存放事件监听者
	private final Map<Integer, Set<EventListener>> listeners = new HashMap<>();

	// 获取一类事件的监听者
	public Set<EventListener> getListeners(int eventId) {
		return listeners.get(eventId);
	}

	public void clear() {
		listeners.clear();
	}

	// 把事件监听者放入注册表中
	public void addListener(int eventId, EventListener listener) {
		Set<EventListener> currentListeners = listeners.get(eventId);
		if (currentListeners == null) {
			currentListeners = new HashSet<>();
			listeners.put(eventId, currentListeners);
		}

		if (!currentListeners.add(listener)) {
			Logger.warning(TAG, "Listener %s for eventId=%s already exist", listener, eventId);
		}
	}

	private static final String TAG = "com.norvomex.f.c";

}

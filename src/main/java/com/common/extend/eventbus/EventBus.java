package com.common.extend.eventbus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus, on greenrobot's EventBus: a subscriber registers a named handler method
 * for an event type, and unregistering an event type drops every subscriber registered for it.
 */
public class EventBus {

    private static final EventBus sDefault = new EventBus();

    private final de.greenrobot.event.EventBus mBus = new de.greenrobot.event.EventBus();
    private final Map<Class<?>, List<Object>> mSubscribers = new HashMap<>();

    public static EventBus getDefault() {
        return sDefault;
    }

    public synchronized void register(Object subscriber, String methodName, Class<?> eventType) {
        mBus.register(subscriber, methodName, eventType);
        if (!mSubscribers.containsKey(eventType)) {
            mSubscribers.put(eventType, new ArrayList<>());
        }
        mSubscribers.get(eventType).add(subscriber);
    }

    public synchronized void unregister(Class<?> eventType) {
        List<Object> subscribers = mSubscribers.remove(eventType);
        if (subscribers != null) {
            for (Object subscriber : subscribers) {
                mBus.unregister(subscriber, eventType);
            }
        }
    }

    public void post(Object event) {
        mBus.post(event);
    }

    public void postSticky(Object event) {
        mBus.postSticky(event);
    }
}

package com.lc.shechipin.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Static access to the default EventBus.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Delivered to every registered receiveEvent; not kept as a sticky event. The parameter is
     * written `? extends Object` on purpose: Kotlin reads it as Event<out Any>, which lets
     * `sendEvent(Event(325))` infer the type argument and still accepts an Event<String>.
     */
    public static void sendEvent(Event<? extends Object> event) {
        EventBus.getDefault().post(event);
    }
}

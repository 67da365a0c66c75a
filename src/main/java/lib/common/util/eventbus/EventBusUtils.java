/*
 * Forwards to the single RxBus instance, so every caller shares one subscription list; each
 * register needs a matching unregister to stop delivery.
 */
package lib.common.util.eventbus;

import com.tortetix.utilone.rxbus.RxBus;

/**
 * Registers an object's @Subscribe methods with the app's event bus, and removes them again.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        RxBus.get().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        RxBus.get().unregister(subscriber);
    }
}

/*
 * Keeps one process-wide list of subscriptions, one for each annotated method of each registered
 * object, and routes posts to them. register walks the object's class chain by reflection and
 * stores the target, the method and its tag strings. post matches each subscription on tag and
 * parameter type, then queues the call on the main looper, where the subscription is checked again
 * before it runs. unregister drops every subscription of a target by identity, so an object must
 * unregister before it stops receiving events. The list is copy-on-write, so a post running
 * alongside register or unregister walks a stable snapshot.
 */
package com.tortetix.utilone.rxbus;

import android.os.Handler;
import android.os.Looper;

import com.tortetix.utilone.rxbus.annotation.Subscribe;
import com.tortetix.utilone.rxbus.annotation.Tag;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tag-based event bus: register(this) finds the @Subscribe methods, post(tag, event) calls every
 * registered method whose tags contain tag and whose parameter accepts the event.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus get() {
        return INSTANCE;
    }

    /**
     * Registers every @Subscribe method of the object, superclasses included. Registering the
     * same object twice is ignored.
     */
    public void register(Object target) {
        // Identity, not equals, decides what counts as a duplicate, and any existing subscription
        // of the target ends the call.
        for (Subscriber subscriber : subscribers) {
            if (subscriber.target == target) {
                return;
            }
        }
        // The loop stops before Object, so Object's own methods are never scanned.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || method.getParameterTypes().length != 1) {
                    continue;
                }
                // Lets private subscriber methods be invoked.
                method.setAccessible(true);
                List<String> tags = new ArrayList<>();
                for (Tag tag : subscribe.tags()) {
                    tags.add(tag.value());
                }
                // A method with no tags is still stored, but it matches no post.
                subscribers.add(new Subscriber(target, method, tags));
            }
        }
    }

    public void unregister(Object target) {
        for (Subscriber subscriber : subscribers) {
            // Removing inside the loop is allowed because the copy-on-write iterator walks the
            // snapshot taken when the loop began.
            if (subscriber.target == target) {
                subscribers.remove(subscriber);
            }
        }
    }

    /**
     * Delivery is queued on the main thread (EventThread.MAIN_THREAD, the only thread callers
     * ask for); a subscriber unregistered before its turn gets nothing.
     */
    public void post(String tag, Object event) {
        for (Subscriber subscriber : subscribers) {
            // Tags match by String equals. An event of the wrong type for the method is skipped
            // here rather than failing in invoke, and a null event never matches because
            // isInstance(null) is false.
            if (subscriber.tags.contains(tag) && subscriber.accepts(event)) {
                mainHandler.post(() -> {
                    // Checked again when the queued call runs, because unregister may have
                    // happened between post and delivery. contains uses identity, since Subscriber
                    // keeps Object's equals.
                    if (subscribers.contains(subscriber)) {
                        subscriber.invoke(event);
                    }
                });
            }
        }
    }

    private static final class Subscriber {
        final Object target;
        final Method method;
        final List<String> tags;

        Subscriber(Object target, Method method, List<String> tags) {
            this.target = target;
            this.method = method;
            this.tags = tags;
        }

        boolean accepts(Object event) {
            return method.getParameterTypes()[0].isInstance(event);
        }

        void invoke(Object event) {
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                // Both failures surface on the main thread inside the handler callback: unchecked
                // causes are rethrown as they are and checked ones are wrapped.
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}

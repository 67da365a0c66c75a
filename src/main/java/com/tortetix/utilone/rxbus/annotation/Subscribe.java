/*
 * Retained at runtime so RxBus can read it by reflection when an object registers; tags holds the
 * tag strings a method listens to.
 */
package com.tortetix.utilone.rxbus.annotation;

import com.tortetix.utilone.rxbus.thread.EventThread;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-argument method of a registered object as receiver of the events posted under its
 * tags.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    /**
     * An empty array means no post ever calls the method.
     */
    Tag[] tags() default {};

    EventThread thread() default EventThread.MAIN_THREAD;
}

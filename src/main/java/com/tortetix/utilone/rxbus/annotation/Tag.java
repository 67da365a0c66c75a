/*
 * Carries one tag string inside @Subscribe.tags; the empty @Target allows it only as a value
 * nested in another annotation.
 */
package com.tortetix.utilone.rxbus.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the events a subscriber method receives.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Tag {
    String value();
}

/*
 * Two analytics actions, each with an integer flag: IDENTIFY is 1 and DETACH is 2.
 */
package com.tortetix.janalytics.value;

public enum JanalyticsEnum {

    IDENTIFY(1), DETACH(2);

    public int flag;

    JanalyticsEnum(final int flag) {
        this.flag = flag;
    }
}

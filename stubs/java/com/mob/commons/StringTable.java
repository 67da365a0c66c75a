// Stand-in for MobSDK (com.mob): the SDK's table of hidden strings; this stand-in holds none and decodes nothing.
package com.mob.commons;

public class StringTable {

    public static String get(int index) {
        return null;
    }
}

/*
 * Holds the one focus size the guide overlay offers.
 */
package com.tortetix.library.guide.materialintroview.shape;

/**
 * How much of the target the guide overlay highlights.
 */
public enum Focus {
    MINIMUM
}

/*
 * Holds the one highlight position the guide overlay offers.
 */
package com.tortetix.library.guide.materialintroview.shape;

/**
 * Where on the target the guide overlay's highlight sits.
 */
public enum FocusGravity {
    CENTER
}

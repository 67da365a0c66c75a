/*
 * Holds the one highlight shape the guide overlay offers.
 */
package com.tortetix.library.guide.materialintroview.shape;

/**
 * Shape of the guide overlay's highlight.
 */
public enum ShapeType {
    CIRCLE
}

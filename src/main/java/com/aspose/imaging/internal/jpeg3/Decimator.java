package com.aspose.imaging.internal.jpeg3;

/**
 * Produces a reduced two-dimensional sample array from the given one.
 */
public interface Decimator {
    short[][] decimate(short[][] component);
}

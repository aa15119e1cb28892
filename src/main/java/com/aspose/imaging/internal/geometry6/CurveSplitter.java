/*
 * Splits a curve at a parameter value into a pair of curve arrays.
 */
package com.aspose.imaging.internal.geometry6;

public interface CurveSplitter {
    CurvePair splitAt(float t_value);
}

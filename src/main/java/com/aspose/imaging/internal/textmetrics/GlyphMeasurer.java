/*
 * Measures character ranges and finds where a width limit breaks a line.
 */
package com.aspose.imaging.internal.textmetrics;

public interface GlyphMeasurer {

    float getAdvanceBetween(int start, int end);

    int getLineBreakIndex(int start, float width);
}

/*
 * Converts a run of source bytes described by one RenderSettings into target bytes described by
 * another, and returns an int.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.bytes.RenderSettings;

public interface PixelConverter {
    int convertPixels(RenderSettings sourceState, byte[] source, int srcOffset, int length, int maxRow, int maxColumn, RenderSettings targetState, byte[] target, int color);
}

/*
 * Read-only accessors for a size, a rectangle, a bits-per-pixel count and a component count that
 * together describe a pixel layout.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.Size2;

public interface PixelFormatInfo {
    Size2 getPixelFormat();

    Rectangle2 getColorData();

    int getBitsPerPixel();

    int getComponentCount();
}

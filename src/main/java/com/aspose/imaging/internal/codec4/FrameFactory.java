/*
 * Builds a PixelRaster from a SubStream source, image options and an explicit width and height;
 * implementations decide how the source is read.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.bytes.ImageOptionsBase2;
import com.aspose.imaging.internal.bytes.PixelRaster;
import com.aspose.imaging.internal.bytes.SubStream;

public interface FrameFactory {
    PixelRaster createFrame(SubStream source, ImageOptionsBase2 opts, int width, int height);
}

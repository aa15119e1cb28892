/*
 * Creates a PixelRaster from a SubStream source and PixelColorSettings; unlike FrameFactory, it
 * takes colour settings instead of options and a size.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.PixelRaster;
import com.aspose.imaging.internal.bytes.SubStream;

public interface TransformFactory {
    PixelRaster createTransform(SubStream source, PixelColorSettings settings);
}

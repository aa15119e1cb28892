package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Rectangle;

/**
 * Defines an interface for ARGB32 pixel loaders that expose a fixed bounding rectangle.
 */
public interface BoundedPixelLoader extends IRasterImageArgb32PixelLoader
{
    /**
     * Gets the rectangle that bounds the pixel data.
     */
    Rectangle getBounds2();
}

package com.aspose.imaging.internal.gif;

import com.aspose.imaging.system.io.Stream;

/**
 * Defines GIF file block functionality.
 */
public interface GifBlock2
{
    /**
     * Implementations write the block's own encoded bytes at the stream's current position.
     */
    void writeTo(Stream stream);
}

package com.aspose.imaging.internal.gif;

import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

/**
 * Declares an functionality contract for GIF building elements reading.
 */
public interface GifOpener
{
    /**
     * Determines whether the specified data can be used to create a GIF block with this opener.
     *
     * @param data The data stream.
     * @return <c>true</c> if this opener can create a block based on the specified data; otherwise <c>false</c> .
     */
    boolean canOpen(SubStream data);

    /**
     * Returns specified data stream as a GIF block.
     *
     * @param data          The data stream.
     * @param globalPalette The globalPalette palette.
     * @return The decoded GIF block.
     */
    GifBlock2 open(SubStream data, ColorPaletteAccess globalPalette);
}

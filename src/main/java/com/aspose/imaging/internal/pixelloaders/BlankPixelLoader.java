/*
 * Delivers zero-filled ARGB32 buffers, one sized to each region, to the wrapped consumer through
 * BufferedPixelLoader.saveRegion, so each region arrives as pixel value 0.
 */
package com.aspose.imaging.internal.pixelloaders;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.allocation.BufferFactory;

/**
 * Blank out image's data
 */
public class BlankPixelLoader extends BufferedPixelLoader {
    public BlankPixelLoader(IPartialArgb32PixelLoader loader, BufferFactory options) {
        super(loader, options);
    }

    @Override
    public long getByteCount() {
        // Counts 4 bytes per pixel in the inherited region sizes.
        return 4;
    }

    @Override
    protected int[] createBuffer(Rectangle selection) {
        return new int[selection.getWidth() * selection.getHeight()];
    }
}

package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.system.io.Stream;

/**
 * Provides font data for a font manager.
 * 
 */
public abstract class FontSource2 {
    /**
     * Gets font data as a stream.
     *
     * @return Font data stream.
     */
    public abstract Stream getStream();

    /**
     * Gets font data length.
     * Use isAvailable before calling this method, to make sure font data is really available.
     *
     */
    public abstract int getLength();

    /**
     * Gets a value indicating whether font data is available.
     *
     * @return         <b>true</b> if font data is available; otherwise, <b>false</b>.
     */
    public abstract boolean isAvailable();
}

package com.aspose.imaging.internal.font4;

import com.aspose.imaging.system.io.Stream;

/**
 * Abstract font data provider; isAvailable should be checked before opening or sizing.
 */
public abstract class FontSource {


    /**
     * Opens a stream for reading the font data.
     *
     * @return the font data stream
     */
    public abstract Stream openStream();

    public abstract int getLength();

    public abstract boolean isAvailable();
}

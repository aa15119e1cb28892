package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

/**
 * Stores array data in a ByteBuffer and restores it from there.
 */
public abstract class SaverLoader {
    /**
     * The package-private constructor keeps subclasses inside this package.
     */
    SaverLoader() {}

    /**
     * Save the specified value in the specified ByteBuffer (buffer).
     *
     * @param value  The value to save in buffer.
     * @param buffer The buffer to write the value into.
     */
    public abstract void save(Object value, ByteBuffer buffer);

    /**
     * Load the specified value from the specified ByteBuffer (buffer).
     *
     * @param value  The value to load from buffer into.
     * @param buffer The buffer to read the value from.
     */
    public abstract void load(Object value, ByteBuffer buffer);
};

package com.aspose.imaging.internal.pixels;

/**
 * Base for unpackers that expand packed samples to one output byte per sample, holding the grid
 * size and whether values stay raw or are scaled to 0-255.
 */
abstract class BitUnpacker {
    protected final int rowCount;
    protected final boolean raw;
    protected final int columnCount;

    protected BitUnpacker(int columnCount, int rowCount, boolean raw) {
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        this.raw = raw;
    }

    public abstract byte[] unpack(byte[] imageData);
}

/*
 * Collects bytes into an array of fixed size, filled front to back by successive write calls.
 * position marks the next free index.
 */
package com.aspose.slides.internal.emfplus;

public final class FixedByteBuffer {
    private final byte[] buffer;
    private int position;

    /**
     * A negative size throws NegativeArraySizeException. A size of 0 makes the very first write
     * throw, since the buffer already counts as full.
     */
    public FixedByteBuffer(int size) {
        this.buffer = new byte[size];
        this.position = 0;
    }

    /**
     * Returns the internal array itself, including any part not yet written.
     */
    public final byte[] getBuffer() {
        return buffer;
    }

    // Appends the bytes and reports whether the buffer is now full.
    public final boolean write(byte[] buffer) {
        // Once the buffer is full, every further write throws, even with an empty array.
        if (position >= this.buffer.length) {
            throw new com.aspose.slides.internal.exceptions.ImageFormatException("Buffer is filled yet.");
        }
        // Rejects an oversized write as a whole, before any bytes are copied.
        if ((position + buffer.length) > this.buffer.length) {
            throw new com.aspose.slides.internal.exceptions.ImageFormatException("Too much data.");
        }
        com.aspose.slides.ms.System.BlockCopyHelper.copyBytes(buffer, 0, this.buffer, position, buffer.length);
        position += buffer.length;
        // Example: with size 8, writing 5 bytes returns false and then writing 3 returns true.
        // Writing 1 more byte after that throws.
        return position == this.buffer.length;
    }
}

package com.aspose.imaging.internal.helpers;

/**
 * Public entry points that delegate to the buffering in ByteBufferBase.
 */
public class ByteBufferWriter extends ByteBufferBase {
    /**
     *  flush all buffered data<br>
     */
    public void flush() {
        super.flushBuffer();
    }

    /**
     *  write bytes<br>
     */
    public void write(byte[] b, int offset, int count) {
        super.writeBuffer(b, offset, count);
    }

    /**
     * copy bytes to byte array<br>
     */
    public byte[] toByteArray() {
        // Returns the base buffer as given by getBuffer.
        return super.getBuffer();
    }
}

/*
 * Packs variable-length codes into bytes most significant bit first and writes each full byte to a
 * sink, inserting a zero byte after every 0xFF.
 */
package com.aspose.slides.internal.codec2;

public class JpegBitWriter {
    private final ByteSink output;
    private int bitBuffer;
    private int bitCount;

    public JpegBitWriter(ByteSink output) {
        this.output = output;
        bitCount = 0;
        bitBuffer = 0;
    }

    public final ByteSink getOutput() {
        return output;
    }

    /**
     * Pending bits sit from bit 23 downward. Writing value 5 in 3 bits and then 0x1F in 5 bits
     * fills one byte, 0xBF, which is emitted.
     */
    public final void writeBits(int value, int length) {
        if (length == 0) {
            throw new com.aspose.slides.exceptions.Exception("Attempt to write 0 bits");
        }
        
        int v = value;
        int p = bitCount;
        
        v = (((int)v) & ((1 << length) - 1));
        p += length;
        int buffer = (((int)v) << (24 - p)) | (((int)bitBuffer));
        while (p >= (1 << 3)) {
            int d = (((buffer) >> 16) & 0xff);
            writeByte((byte) d);
            if (d == 255) {
                //Insert 0 byte to not confuse real FF byte with FF jpeg marker
                writeByte((byte) 0);
            }

            buffer <<= 8;
            p -= (1 << 3);
        }
        
        bitBuffer = buffer;
        bitCount = p;
    }

    public final void writeByte(byte b) {
        this.output.writeByte(b);
    }

    /**
     * Pads any partial byte with one bits and emits it, then drops the surplus bits.
     */
    public final void flush() {
        int align = 8 - 1;
        writeBits(((1 << align) - 1), align);
        bitBuffer = 0;
        bitCount = 0;
    }
}

/*
 * Reads and writes one bit per value, most significant bit first within each byte, stepping to the
 * next byte after bit 0.
 */
package com.aspose.slides.internal.rasterio;

public class BitBuffer extends PackedBuffer {
    private int bitIndex = 7;

    public BitBuffer(int width, int stride, byte[] buffer) {
        super(width, stride, buffer); }

    @Override
    public void writeValue(byte value) {
        // Bits are ORed in, so a write is exact only on a zeroed buffer with a value of 0 or 1.
        buffer[index] |= value << bitIndex;
        --bitIndex;
        if (bitIndex == -1) {
            bitIndex = 7;
            index++;
        }
    }

    @Override
    public byte readValue() {
        byte res = (byte) ((buffer[index] >> bitIndex) & 0x1);
        --bitIndex;
        if (bitIndex == -1) {
            bitIndex = 7;
            index++;
        }
        return res;
    }

    @Override
    public void nextRow() {
        // If width is multiple of 8, no need for padding
        bitIndex = 7;
        if (width % 8 == 0) index += stride;
        else index += stride + 1;
    }
}

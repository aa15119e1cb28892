package com.aspose.slides.internal.rasterio;

/**
 * Packs two 4-bit values per byte, high nibble first.
 */
public class NibbleBuffer extends PackedBuffer {
    private boolean highNibble = true;

    public NibbleBuffer(int width, int stride, byte[] buffer) {
        super(width, stride, buffer); }

    @Override
    public void writeValue(byte value) {
        /* write high nibble or low nibbles */
        if (highNibble) buffer[index] = (byte) ((value & 0xF) << 4);
        else {
            // The high-nibble write has already cleared the low bits, so ORing is enough here.
            buffer[index] |= (value & 0xF);
            index++;
        }
        highNibble = !highNibble;
    }

    @Override
    public byte readValue() {
        byte res;
        byte b = buffer[index];
        if (highNibble) //read high nibble
            res = (byte) ((b >> 4) & 0xF);
        else {
            //read low nibble
            res = (byte) (b & 0xF);
            index++;
        }
        highNibble = !highNibble; // switch odd to even and otherwise;
        return res;
    }

    @Override
    public void nextRow() {
        // A half-used byte is skipped along with the row padding
        if (!highNibble) index += stride + 1;
        else index += stride;
        highNibble = true;
    }
}

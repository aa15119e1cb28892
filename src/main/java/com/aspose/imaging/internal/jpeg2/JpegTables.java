package com.aspose.imaging.internal.jpeg2;

/**
 * Sample-range lookup tables.
 */
public final class JpegTables {
    /**
     * Initializes a new instance of the {@link JpegTables} class.
     */
    private JpegTables() {
    }

    /**
     * Creates the byte lookup table. Relative to the table offset,
     * entries 0x00-0xFF map to themselves, 0x100-0x27F to 0xFF and 0x280-0x3FF to 0x00.
     *
     * @return The sample buffer
     */
    public static SampleBuffer createByteTable() {
        SampleBuffer byteTable = new SampleBuffer();
        // The table has 1408 entries, and the length is set to the offset 0x100 where the identity
        // range starts.
        byte[] pb = new byte[1280 + 128];
        int idx = 0x100;
        byteTable.setLength(idx);
        for (int I = 0x00; I <= 0xff; I++) {
            pb[idx + I] = (byte) I;
        }

        idx += 0x80;
        for (int I = 0x80; I < 0x200; I++) {
            pb[idx + I] = (byte) 0xFF;
        }

        // The zero range that follows is already zero, because Java arrays are zero-filled; this
        // loop keeps the layout explicit.
        idx += 0x200;
        for (int i = 0; i < 0x200 - 0x80; i++) {
            pb[idx + i] = (byte) 0x00;
        }

        byteTable.setBytes(pb);
        byteTable.setShorts((short[]) null);
        return byteTable;
    }

    /**
     * Creates the 12-bit lookup table. Relative to the table offset,
     * entries 0x000-0xFFF map to themselves, 0x1000-0x27FF to 0xFFF and 0x2800-0x3FFF to 0x000.
     *
     * @return The sample buffer
     */
    public static SampleBuffer createShortTable() {
        SampleBuffer shortTable = new SampleBuffer();
        shortTable.setLength(0x1000);

        // The table has 22528 entries, with the identity range starting at offset 0x1000.
        short[] ps = new short[22528];
        int idx = 0x1000;
        for (int I = 0x0000; I <= 0xfff; I++) {
            ps[idx + I] = (short) I;
        }

        idx += 0x800;
        for (int I = 0x0800; I < 0x2000; I++) {
            ps[idx + I] = (short) 0x0fff;
        }

        idx += 0x2000;
        for (int i = 0; i < 0x2000 - 0x800; i++) {
            ps[idx + i] = 0x0000;
        }

        shortTable.setBytes((byte[]) null);
        shortTable.setShorts(ps);
        return shortTable;
    }
}

package com.aspose.imaging.internal.bmp;

import com.aspose.imaging.internal.file.BinaryStreamWriter;

/**
 * Bitmap File Header
 */
public class BitmapFileHeader {
    /**
     * The size in bytes of the BITMAPFILEHEADER
     */
    public static final int HEADER_SIZE = 14;

    /**
     * The file type
     */
    private short signature = 0x4d42;

    /**
     * The size, in bytes, of the bitmap file.
     */
    private int fileSize;

    /**
     * Reserved; must be zero.
     */
    private short reserved1;

    /**
     * Reserved; must be zero.
     */
    private short reserved2;

    /**
     * The offset, in bytes, from the beginning of the
     * BITMAPFILEHEADER structure to the bitmap bits.
     */
    private int dataOffset;

    /**
     * Gets the file type.
     *
     * @return The file type.
     */
    public final short getSignature() {
        // The default value 0x4d42 is written low byte first as 0x42 0x4d, the ASCII characters
        // "BM".
        return this.signature;
    }

    /**
     * Sets the file type.
     * @param value  The file type.
     */
    public final void setSignature(short value) {
        this.signature = value;
    }

    /**
     * Gets the size, in bytes, of the bitmap file.
     *
     * @return The size, in bytes, of the bitmap file.
     */
    public final int getFileSize() {
        return this.fileSize;
    }

    /**
     * Sets the size, in bytes, of the bitmap file.
     * @param value The size, in bytes, of the bitmap file.
     */
    public final void setFileSize(int value) {
        this.fileSize = value;
    }

    /**
     * Gets the one 16bit of the reserved field.
     *
     * @return The one 16bit of the reserved field.
     */
    public final short getReserved1() {
        return this.reserved1;
    }

    /**
     * Sets the one 16bit of the reserved field.
     * @param value The one 16bit of the reserved field.
     */
    public final void setReserved1(short value) {
        this.reserved1 = value;
    }

    /**
     * Gets the second 16bit of the reserved field.
     *
     * @return The second 16bit of the reserved field.
     */
    public final short getReserved2() {
        return this.reserved2;
    }

    /**
     * Sets the second 16bit of the reserved field.
     * @param value The second 16bit of the reserved field.
     */
    public final void setReserved2(short value) {
        this.reserved2 = value;
    }

    /**
     * Gets the offset, in bytes, from the beginning of the
     * BITMAPFILEHEADER structure to the bitmap bits.
     *
     * @return The offset, in bytes, from the beginning of the
     * BITMAPFILEHEADER structure to the bitmap bits.
     */
    public final int getDataOffset() {
        return this.dataOffset;
    }

    /**
     * Sets the offset, in bytes, from the beginning of the
     * BITMAPFILEHEADER structure to the bitmap bits.
     * @param value The offset, in bytes, from the beginning of the
     * BITMAPFILEHEADER structure to the bitmap bits.
     */
    public final void setDataOffset(int value) {
        this.dataOffset = value;
    }

    /**
     * Writes BitmapFileHeader to the image stream.
     *
     * @param writer The writer.
     */
    public final void writeTo(BinaryStreamWriter writer) {
        // This writes the same field order as writeHeaderTo, 2+4+2+2+4 = 14 bytes, assuming the
        // writer uses the same widths.
        writer.writeShort(this.signature);
        writer.writeInt(this.fileSize);
        writer.writeShort(this.reserved1);
        writer.writeShort(this.reserved2);
        writer.writeInt(this.dataOffset);
    }

    /**
     * Writes the bitmap file header to a raw byte array at the current position.
     */
    public final void writeHeaderTo(byte[] data, int[] pos) {
        // The field order must match writeTo; the total of 14 bytes matches HEADER_SIZE, and pos
        // advances by that amount.
        BmpEncoder.writeShort(data, pos, signature);
        BmpEncoder.writeInt(data, pos, fileSize);
        BmpEncoder.writeShort(data, pos, reserved1);
        BmpEncoder.writeShort(data, pos, reserved2);
        BmpEncoder.writeInt(data, pos, dataOffset);
    }
}

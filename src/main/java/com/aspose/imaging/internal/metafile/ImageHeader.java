/*
 * Holds an image's width, height, bit depth and raw byte data as plain mutable fields, with no
 * checks on any value.
 */
package com.aspose.imaging.internal.metafile;

public final class ImageHeader {
    private int width;
    private int height;
    private short bitDepth;
    private byte[] data;

    /**
     * Package-private, so only code in this package can create a header.
     */
    ImageHeader() {
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public short getBitDepth() {
        return this.bitDepth;
    }

    public void setBitDepth(short value) {
        this.bitDepth = value;
    }

    public byte[] getData() {
        return this.data;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show through getData.
     */
    public void setData(byte[] value) {
        this.data = value;
    }
}

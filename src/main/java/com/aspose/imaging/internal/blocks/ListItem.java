/*
 * Holds one entry of ItemListBlock: an int offset and a type byte, written as five bytes.
 */
package com.aspose.imaging.internal.blocks;

public final class ListItem {
    /**
     * Matches the per-item byte count ItemListBlock uses, four for the offset and one for the
     * type.
     */
    public static final int SIZE = 5;

    private int offset;
    private byte type;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int value) {
        offset = value;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte value) {
        type = value;
    }
}

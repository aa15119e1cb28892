/*
 * Reads a fixed placeable-metafile prefix of a key, a handle, a bounding box, units per inch and a
 * reserved value, and rejects it unless its stored checksum matches. The bounding box then gives
 * the size through hasArea and getBounds.
 */
package com.aspose.imaging.internal.emf2;

public class WmfPlaceableHeader {
    private long key;
    private short handle;
    private short left;
    private short top;
    private short right;
    private short bottom;
    private short unitsPerInch;
    private long reserved;
    private short checksum;

    public void readFrom(com.aspose.imaging.internal.file.DataInput input) {
        this.key = input.readUInt32();
        this.handle = input.readInt16();
        this.left = input.readInt16();
        this.top = input.readInt16();
        this.right = input.readInt16();
        this.bottom = input.readInt16();
        this.unitsPerInch = input.readInt16();
        this.reserved = input.readUInt32();
        this.checksum = input.readInt16();
        // A mismatch throws after every field has been assigned, so the object keeps the values it
        // read.
        validateChecksum();
    }

    // The checksum is the XOR of all preceding 16-bit words of the header.
    private void validateChecksum() {
        // The 32-bit key and reserved values each count as two separate words, their low and high
        // 16-bit halves.
        short checkSum =
            (short) (((((((((((0 ^ (short) (this.key & 0x0000FFFFL)) ^ (short) ((this.key
                & 0xFFFF0000L) >> 16)) ^ this.handle) ^ this.left) ^ this.top) ^ this.right) ^ this.bottom)
                ^ this.unitsPerInch) ^ (short) (this.reserved & 0x0000FFFFL)) ^ (short) ((this.reserved
                & 0xFFFF0000L) >> 16)));
        if (checkSum != this.checksum) {
            throw new com.aspose.imaging.internal.Exceptions.InvalidOperationException(
                "Metafile checksum is invalid.");
        }
    }

    boolean hasArea() {
        // Shorts are widened to int before subtracting, so nothing overflows: left -32768 and
        // right 32767 give 65535. A zero or negative extent on either axis returns false.
        return (this.right - this.left) > 0 && (this.bottom - this.top) > 0;
    }

    public com.aspose.imaging.internal.graphics.RectangleD getBounds() {
        // The origin is always 0,0; only width and height come from the box.
        return new com.aspose.imaging.internal.graphics.RectangleD(0.0f, 0.0f,
            (float) this.right - this.left, (float) this.bottom - this.top);
    }

    public int getUnitsPerInch() {
        return this.unitsPerInch;
    }
}

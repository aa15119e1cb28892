/*
 * Reads an 18-byte structure and keeps only the 16-bit word at byte offset 10, which getValue
 * returns unsigned.
 */
package com.aspose.imaging.internal.emf2;

class WmfWordValue {
    private int value;

    void readFrom(com.aspose.imaging.internal.file.DataInput input) {
        input.readUInt16();
        input.readUInt16();
        input.readUInt16();
        input.readUInt32();
        this.value = input.readUInt16();
        input.readUInt32();
        input.readUInt16();
    }

    int getValue() {
        return this.value & 0xFFFF;
    }
}

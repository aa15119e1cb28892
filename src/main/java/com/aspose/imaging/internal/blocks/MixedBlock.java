/*
 * Stores a short type, a byte level, an int offset and a short extra under resource id 10000,
 * written as one fixed ten-byte record.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class MixedBlock extends ResourceBlock {
    private short type;
    private byte level;
    private int offset;
    private short extra;

    public MixedBlock() {
        setResourceId((short) 10000);
    }

    @Override
    public int getDataSize() {
        // Two bytes for type, one for level, one zero pad byte, four for offset and two for extra.
        return 10;
    }

    @Override
    public int getPayloadSize() {
        return 5;
    }

    public short getType() {
        return type;
    }

    public void setType(short value) {
        type = value;
    }

    public byte getLevel() {
        return level;
    }

    public void setLevel(byte value) {
        level = value;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int value) {
        offset = value;
    }

    public short getExtra() {
        return extra;
    }

    public void setExtra(short value) {
        extra = value;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        writer.write(BigEndianReader.getBytes(type));
        writer.writeByte(level);
        // A pad byte with no backing field; without it the offset would start at byte 3 and the
        // record would be nine bytes, no longer matching the size of 10.
        writer.writeByte((byte) 0);
        writer.write(BigEndianReader.getBytes(offset));
        writer.write(BigEndianReader.getBytes(extra));
    }
}

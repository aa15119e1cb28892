/*
 * Writes a short kind followed by three floats x, y and z under resource id 1062, a fixed 14-byte
 * record.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class Vector3Block extends ResourceBlock {
    private short kind;
    private float x;
    private float y;
    private float z;

    public Vector3Block() {
        setResourceId((short) 1062);
    }

    @Override
    public int getDataSize() {
        // Two bytes for the kind plus four for each of the three floats.
        return 14;
    }

    @Override
    public int getPayloadSize() {
        return 7;
    }

    public short getKind() {
        return kind;
    }

    public void setKind(short value) {
        kind = value;
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
    }

    public float getZ() {
        return z;
    }

    public void setZ(float value) {
        z = value;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        // Kind comes first, then x, y and z; this order fixes their offsets at 0, 2, 6 and 10.
        writer.write(BigEndianReader.getBytes(kind));
        writer.write(BigEndianReader.getBytes(x));
        writer.write(BigEndianReader.getBytes(y));
        writer.write(BigEndianReader.getBytes(z));
    }
}

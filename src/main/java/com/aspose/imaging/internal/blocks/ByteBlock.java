/*
 * Holds one raw byte under resource id 1041; that byte is the whole data, so getDataSize is fixed
 * at 1.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class ByteBlock extends ResourceBlock {
    private byte value;

    public ByteBlock() {
        setResourceId((short) 1041);
    }

    @Override
    public int getDataSize() {
        return 1;
    }

    @Override
    public int getPayloadSize() {
        return 5;
    }

    public byte getValue() {
        return value;
    }

    public void setValue(byte value) {
        this.value = value;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        // Written as is, with no conversion or prefix.
        writer.writeByte(value);
    }
}

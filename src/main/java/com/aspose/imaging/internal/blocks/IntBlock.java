/*
 * Stores a single int under resource id 1044 and writes it as the four bytes from
 * BigEndianReader.getBytes, the size getDataSize reports.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class IntBlock extends ResourceBlock {
    private int value;

    public IntBlock() {
        setResourceId((short) 1044);
    }

    @Override
    public int getDataSize() {
        return 4;
    }

    @Override
    public int getPayloadSize() {
        return 5;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        // The value is the block's whole data, with no prefix.
        writer.write(BigEndianReader.getBytes(value));
    }
}
